/*
 * Bundles one network response (URL, status code, headers, parsed header metadata, a source object
 * and two ad slots) into a holder whose fields never change after construction.
 */
package com.mbridge.msdk.internal.request;

import com.applovin.impl.sdk.ad.e_2;
import com.mbridge.msdk.internal.header.HeaderInfo;

import java.util.Collections;
import java.util.Map;

public final class ResponseHolder {
    public final String url;
    public final int statusCode;
    public final e_2 ad;
    public final e_2 fallbackAd;
    public final Cacheable source;
    public final Map headers;
    public final HeaderInfo metadata;

    public ResponseHolder(Cacheable source, Map headers, HeaderInfo metadata, String url, int statusCode, e_2 ad, e_2 fallbackAd) {
        this.source = source;
        // A null header map becomes an empty map, so readers never need a null check; otherwise
        // callers get a read-only view of the given map.
        this.headers = headers == null ? Collections.emptyMap() : Collections.unmodifiableMap(headers);
        this.metadata = metadata;
        this.url = url;
        this.statusCode = statusCode;
        this.ad = ad;
        this.fallbackAd = fallbackAd;
    }

    /**
     * Produces a copy with the source cleared; headers, metadata, url and status code carry over
     * unchanged.
     */
    public final ResponseHolder withoutSource() {
        return new ResponseHolder(null, this.headers, this.metadata, this.url, this.statusCode, this.ad, this.fallbackAd);
    }
}
