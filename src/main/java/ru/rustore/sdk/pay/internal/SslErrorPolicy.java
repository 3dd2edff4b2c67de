/*
 * Decides how a WebView reacts to a TLS certificate error. An error carrying only the untrusted
 * flag may proceed if the server certificate, paired with one pinned certificate, forms a path
 * that PKIX validation accepts against the verifier's trust anchors. Otherwise the URL's host and
 * the primary error are logged to the crash reporter as an IllegalStateException, and the load is
 * cancelled.
 */
package ru.rustore.sdk.pay.internal;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SslErrorPolicy {
    @NotNull
    public final CertificateVerifier certificateStore;
    @NotNull
    public final CrashLogger crashReporter;

    public SslErrorPolicy(@NotNull CertificateVerifier certificateStore, @NotNull CrashLogger crashReporter) {
        this.certificateStore = certificateStore;
        this.crashReporter = crashReporter;
    }

    public final void onReceivedSslError(@NotNull SslErrorHandler handler, @Nullable SslError error) {
        CertificateVerifier verifier = this.certificateStore;

        // Only an untrusted-certificate error can be accepted, and only if the chain validates against a pinned certificate
        if (error != null &&
            error.hasError(3) &&
            !error.hasError(2) &&
            !error.hasError(1) &&
            !error.hasError(0) &&
            !error.hasError(4) &&
            !error.hasError(5)) {

            SslCertificate sslCertificate = error.getCertificate();

            // The server certificate's encoded bytes are read back from the saved-state bundle;
            // when the bundle holds none, the pin check is skipped and the error ends in cancel.
            Bundle bundle = SslCertificate.saveState(sslCertificate);
            byte[] bArray = bundle.getByteArray("x509-certificate");

            if (bArray != null) {
                try {
                    // The verifier throws GeneralSecurityException without declaring it
                    if (false) {
                        throw (GeneralSecurityException) null;
                    }
                    ByteArrayInputStream bais = new ByteArrayInputStream(bArray);
                    X509Certificate x509 = verifier.parseCertificate(bais);

                    // Pins are tried in list order, and the first two-certificate chain that
                    // validates sets anyMatch and ends the search.
                    List pinsList = (List) verifier.pins.getValue();
                    boolean anyMatch = false;

                    for (Object pinElement : pinsList) {
                        X509Certificate pinCert = (X509Certificate) pinElement;

                        // A validation failure for one pin is caught inside the loop, so one
                        // mismatching pin does not stop the others from being tried.
                        try {
                            // The chain lists the server certificate first and the pinned
                            // certificate second as its issuer, which is the order a CertPath runs
                            // from the end entity toward the anchor.
                            X509Certificate[] certArray = {x509, pinCert};
                            Object certificateFactoryHolder = verifier.certificateFactory.getValue();
                            CertificateFactory factory = (CertificateFactory) certificateFactoryHolder;

                            List certList = android.support.v4.media.b_2.u(certArray);
                            CertPath certPath = factory.generateCertPath(certList);

                            Set trustAnchors = (Set) verifier.hashes.getValue();
                            PKIXParameters pkixParams = new PKIXParameters(trustAnchors);
                            // With revocation checking off, validation consults no revocation
                            // lists or OCSP responders and uses only the chain and the anchors.
                            pkixParams.setRevocationEnabled(false);

                            CertPathValidator validator = CertPathValidator.getInstance("PKIX");
                            validator.validate(certPath, pkixParams);

                            anyMatch = true;
                            break;
                        } catch (GeneralSecurityException e) {
                            // Continue checking
                        }
                    }

                    if (anyMatch) {
                        handler.proceed();
                        return;
                    }
                } catch (GeneralSecurityException e) {
                    // Ignore parse error
                }
            }
        }

        // The host is needed only for the log message; a malformed URL gives a null host rather
        // than an exception.
        String hostName = null;
        if (error != null) {
            String urlString = error.getUrl();
            if (urlString != null) {
                Object host;
                try {
                    URL parsedUrl = new URL(urlString);
                    host = parsedUrl.getHost();
                } catch (Throwable e) {
                    host = new kotlin.n_2(e);
                }
                hostName = (String) (host instanceof kotlin.n_2 ? null : host);
            }
        }

        CrashLogger logger = this.crashReporter;

        String primaryError = null;
        if (error != null) {
            // The primary error is logged as its numeric code; with a null error, both fields
            // appear as "null" in the message through string concatenation.
            primaryError = String.valueOf(error.getPrimaryError());
        }

        String message = "WebView ssl error cancelled: primaryError=" + primaryError + ", host=" + hostName;
        IllegalStateException exception = new IllegalStateException(message);
        logger.getClass();
        ru.ok.tracer.lite.crash.report.a_2.a(logger.tracer, exception);

        // cancel runs on each path that returns normally without having called proceed, so the
        // page load stops after the report is logged.
        handler.cancel();
    }
}
