/*
 * Request with no body, two retries and gzip encoding headers. Its response is parsed into
 * RequestStats and given an absolute expiry time. Any exception while parsing becomes an
 * ErrorException with code 3, wrapped in the same result type instead of being thrown.
 */
package com.tappx.core;

import com.google.android.datatransport.cct.b_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c;

import java.util.TreeMap;
import java.util.logging.Logger;

public final class GzipNetworkRequest extends AbstractRequest {
    /**
     * All six constants are decrypted once, when the class loads.
     */
    public static final String FIRST_CONSTANT = CipherHelper.decrypt("7lAm3cGZz4MMRzfjNT4s5w");
    public static final String SECOND_CONSTANT = CipherHelper.decrypt("4Z1p2VUaFh9SAWYDUwLnXQ");
    public static final String THIRD_CONSTANT = CipherHelper.decrypt("WzSy6jsUSuXuoVg1+m4oRWU6BoVrdPrcG2iu5tcTpJUN6XUaBZTjcG8KAA5RcDUo");

    public static final String FOURTH_CONSTANT = CipherHelper.decrypt("etxBc7UoPU810uyoZf6JMA");
    public static final String FIFTH_CONSTANT = CipherHelper.decrypt("iBtzzz04ypQgatJHIsuj8w");
    public static final String SIXTH_CONSTANT = CipherHelper.decrypt("AysxpX05kZ12OnTdkiR7Pw");


    public GzipNetworkRequest(ResultCallback2 requestCallback, ResultListener complete) {
        super(requestCallback, complete);
    }

    @Override
    public final int getMaxRetries() {
        return 2;
    }

    @Override
    public final byte[] getBody() {
        return null;
    }

    @Override
    public final TreeMap getHeaders() {
        // Case-insensitive ordering so header lookups match regardless of letter case.
        TreeMap headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        headers.put("Content-Encoding", "gzip");
        headers.put("Accept-Encoding", "gzip");
        return headers;
    }

    @Override
    public final c execute(b_2 response) {
        try {
            String.valueOf(response.d);
            getUrl();
            Logger logger = TappxLog.logger;
            RequestStats requestStats = ResponseCodeJson.parse(response.b());
            // ttlMillis is relative, so adding the current time gives an absolute deadline: a ttl
            // of 60000 at time 1000 gives 61000.
            long expiresAt = System.currentTimeMillis() + requestStats.ttlMillis;
            requestStats.expiresAt = expiresAt;
            return new c(requestStats);
        } catch (Exception e) {
            ErrorException error = new ErrorException(3);
            return new c(error);
        }
    }
}
