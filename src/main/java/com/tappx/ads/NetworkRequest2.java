/*
 * Two kinds of request share this class, and the constructor picks one. Kind 1 fetches a plain URL
 * with callbacks and a retry policy of (0, 1.0f). Kind 0 replays a ResponseBody2 using its URL,
 * method and body, with no callbacks, priority 1 and a retry policy of (0, 0.0f). Each override
 * switches on kind to answer for its variant.
 */
package com.tappx.ads;

import java.io.Serializable;
import java.util.TreeMap;

public final class NetworkRequest2 extends NetworkRequest {
    public final byte kind;
    public final Serializable payload;

    public NetworkRequest2(String url, com.mbridge.msdk.video.signal.impl.a_2 signalCallback, com.mbridge.msdk.video.signal.impl.a_2 errorListener) {
        super(signalCallback, errorListener);
        this.kind = (byte) 1;
        this.payload = url;
        this.retryPolicy = new RetryPolicy(0, 1.0f);
    }

    public NetworkRequest2(ResponseBody2 responseBody) {
        super(null, null);
        this.kind = (byte) 0;
        this.payload = responseBody;
        this.retryPolicy = new RetryPolicy(0, 0.0f);
        this.priority = 1;
    }

    @Override
    public final ComponentHolder parseResponse(com.google.android.datatransport.cct.b_2 response) {
        switch (this.kind) {
            case 0:
                return new ComponentHolder((Object) null);
            default:
                // Kind 0 always returns an empty holder. Kind 1 does so only on status 200, and
                // otherwise wraps RetryEvent(5).
                return response.c == 200 ? new ComponentHolder((Object) null) : new ComponentHolder(new RetryEvent(5), (byte) 26);
        }
    }

    @Override
    public final byte[] getBody() {
        switch (this.kind) {
            case 0:
                String body = ((ResponseBody2) this.payload).body;
                // A null body is sent as an empty array, not as no body. getBytes uses the
                // platform default charset.
                if (body != null) {
                    return body.getBytes();
                } else {
                    return new byte[0];
                }
            default:
                return null;
        }
    }

    @Override
    public final TreeMap getHeaders() {
        switch (this.kind) {
            case 0:
                // Neither kind adds headers, and the map compares header names ignoring case.
                return new TreeMap(String.CASE_INSENSITIVE_ORDER);
            default:
                return new TreeMap(String.CASE_INSENSITIVE_ORDER);
        }
    }

    @Override
    public final int getMethod() {
        switch (this.kind) {
            case 0:
                // Only method 1 is passed through. Every other value becomes 2, which is also the
                // fixed method for kind 1.
                return ((ResponseBody2) this.payload).method != 1 ? 2 : 1;
            default:
                return 2;
        }
    }

    @Override
    public final String getUrl() {
        switch (this.kind) {
            case 0:
                return ((ResponseBody2) this.payload).url;
            default:
                return (String) this.payload;
        }
    }
}
