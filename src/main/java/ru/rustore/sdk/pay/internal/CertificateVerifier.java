/*
 * Turns an encoded certificate stream into an X509Certificate, using a CertificateFactory held in
 * a Lazy and read on first use. It also holds the certificate chain and trusted-issuer lists it
 * was built with, plus two more Lazy values whose initializers receive this instance. The input
 * stream goes to the same helper on both success and failure, and the failure is passed along when
 * parsing throws. Checked exceptions such as CertificateException leave through sneakyThrow
 * without being declared.
 */
package ru.rustore.sdk.pay.internal;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class CertificateVerifier {
    @NotNull public final ArrayList certificateChain;
    @NotNull public final ArrayList trustedIssuers;
    @NotNull public final kotlin.Lazy certificateFactory = kotlin.a_2.d(CertificateFactoryInitializer.INSTANCE);
    @NotNull public final kotlin.Lazy hashes;
    @NotNull public final kotlin.Lazy pins;

    public CertificateVerifier(@NotNull ArrayList arrayList, @NotNull ArrayList arrayList2) {
        this.certificateChain = arrayList;
        this.trustedIssuers = arrayList2;
        this.hashes = new kotlin.q_2(new HashesInitializer(this));
        this.pins = new kotlin.q_2(new PinsInitializer(this));
    }

    /**
     * Reads one certificate from the stream's current position. The cast assumes the factory
     * produces X.509 certificates and throws ClassCastException otherwise.
     */
    public final X509Certificate parseCertificate(ByteArrayInputStream byteArrayInputStream) {
        try {
            X509Certificate certificate;
            try {
                Object value = this.certificateFactory.getValue();
                value.getClass();
                Certificate generateCertificate = ((CertificateFactory) value).generateCertificate(byteArrayInputStream);
                generateCertificate.getClass();
                certificate = (X509Certificate) generateCertificate;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // Closes the stream, keeping the original failure as the cause.
                    com.facebook.appevents.internal.d_2.g(byteArrayInputStream, th);
                }
            }
            // On the success path this is the same call as in the failure path, given null because
            // there is no failure to attach.
            com.facebook.appevents.internal.d_2.g(byteArrayInputStream, null);
            return certificate;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
