/*
 * Accepts a TLS hostname only when it matches the host of the stored URL. Mode 0 compares ignoring
 * case, and any other mode demands an exact, case-sensitive match.
 */
package ru.rustore.sdk.metrics.internal;

import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import kotlin.text.StringsKt;

public final class HostnameMatcher implements HostnameVerifier {
    public final byte mode;
    public final URL url;

    public HostnameMatcher(URL url, byte mode) {
        this.mode = mode;
        this.url = url;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        switch (this.mode) {
            case (byte) 0:
                return StringsKt.equals(hostname, url.getHost(), true)
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            default:
                return hostname.equals(url.getHost())
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
