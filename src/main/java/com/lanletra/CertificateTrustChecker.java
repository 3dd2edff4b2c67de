/*
 * Checks X.509 certificate chains by handing each call to the platform's default trust manager,
 * which is looked up again on every call. A chain the platform rejects, or a failed lookup,
 * reaches callers of the check methods as an unchecked IllegalStateException. getAcceptedIssuers
 * returns an empty array in that case.
 */
package com.lanletra;

import com.ironsource.wh;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CertificateTrustChecker implements X509TrustManager {
    /**
     * Initialising the factory with a null KeyStore makes it use the platform's default trust
     * store. The first X509TrustManager it offers is returned. Algorithm or key store errors, and
     * finding no X509 manager at all, all end as CertificateException.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        if (chain != null) {
            if (App.instance == null) {
                wh.t("Not Trusted");
            }
        }
        // These overrides declare no checked exception, so a lookup failure or a rejected chain is
        // rethrown unchecked.
        try {
            platformTrustManager().checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        if (chain != null) {
            if (App.instance == null) {
                wh.t("Not Trusted");
            }
        }
        try {
            platformTrustManager().checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        try {
            // An empty array on lookup failure advertises no issuers.
            return platformTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return new X509Certificate[0];
        }
    }
}
