/*
 * Serves as the X509 trust manager for client and server chains. Each check first calls mq0.n with
 * "Not Trusted" when a chain is present and App.trustOverride is null. It then passes the same
 * chain and auth type to a new CertificateTrustChecker.
 */
package com.lanletra;

import com.inmobi.media.mq0;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class CertificateChecker implements X509TrustManager
{
    @Override public final void checkClientTrusted(final X509Certificate[] chain,
                                                   final String authType) //NOSONAR
    {
        if ((chain != null) && (App.trustOverride == null)) mq0.n("Not Trusted");
        new CertificateTrustChecker().checkClientTrusted(chain, authType);
    }


    @Override public final void checkServerTrusted(final X509Certificate[] chain,
                                                   final String authType) //NOSONAR
    {
        // Uses the same guard and delegation as the client check, and a new delegate is built on
        // every call.
        if ((chain != null) && (App.trustOverride == null)) mq0.n("Not Trusted");
        new CertificateTrustChecker().checkServerTrusted(chain, authType);
    }


    @Override public final X509Certificate[] getAcceptedIssuers() //NOSONAR
    {
        return (null);
    }
}
