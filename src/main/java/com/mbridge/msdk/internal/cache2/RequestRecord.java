/*
 * Tracks one keyed request: the sources asking for it, reference and retry counts, loaded, failed
 * and expired flags, and the campaign it produced, stamped with its creation time.
 */
package com.mbridge.msdk.internal.cache2;

import com.mbridge.msdk.foundation.entity.CampaignEntity;

import java.util.HashSet;

public final class RequestRecord {
    public final String key;
    public final HashSet sources = new HashSet<>();
    public int refCount;
    public int retryCount;
    public CampaignEntity campaign;
    public boolean failed;
    public boolean loaded;
    public boolean expired;
    public String tag;
    public final long createdAt = System.currentTimeMillis();

    public RequestRecord(String key, String source) {
        this.key = key;
        // A new record starts with one reference, belonging to the source passed in.
        ++this.refCount;
        this.sources.add(source);
    }
}
