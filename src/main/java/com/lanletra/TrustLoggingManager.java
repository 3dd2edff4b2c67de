/*
 * X509TrustManager that defers client and server chain checks to the platform's default trust
 * manager and logs "Not Trusted" when that manager rejects a chain. Checks are skipped when the
 * chain is null or App.trustOverride is set. A rejection is rethrown as an IllegalStateException
 * wrapping the CertificateException, so callers get an unchecked error.
 */
package com.lanletra;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustLoggingManager implements X509TrustManager {
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        if (chain == null || App.trustOverride != null) {
            return;
        }

        try {
            platformTrustManager().checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            com.mbridge.msdk.config.component.log.a_2.k("Not Trusted");
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        if (chain == null || App.trustOverride != null) {
            return;
        }

        try {
            platformTrustManager().checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            com.mbridge.msdk.config.component.log.a_2.k("Not Trusted");
            throw new IllegalStateException(e);
        }
    }

    /**
     * Initialising the default TrustManagerFactory with a null KeyStore loads the system trust
     * store. The first X509TrustManager it lists is returned, and this is rebuilt on every check.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when the factory lists no X509TrustManager.
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
