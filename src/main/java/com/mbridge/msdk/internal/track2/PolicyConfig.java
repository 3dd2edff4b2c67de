/*
 * Holds the numeric limits for batching, interval, minimum count, retries, cache size and expiry,
 * each with a default, plus references to a reporter, uploader, supplier and event filter. The
 * copy constructor copies every field, but the object fields are copied as references, so both
 * configs share the same collaborators.
 */
package com.mbridge.msdk.internal.track2;

import androidx.appcompat.widget.x;

import com.google.android.material.shape.f;
import com.google.firebase.heartbeatinfo.e_2;

public final class PolicyConfig {
    public x reporter;
    public e_2 supplier;
    public int batchSize = 50;
    public int intervalMillis = 15000;
    public int minCount = 1;
    public int maxRetries = 2;
    public int cacheLimit = 50;
    // 7 days in milliseconds
    public int expiryMillis = 604800000;
    public f uploader;
    public EventFilter eventFilter;

    public PolicyConfig() {
    }

    public PolicyConfig(PolicyConfig other) {
        this.batchSize = other.batchSize;
        this.intervalMillis = other.intervalMillis;
        this.minCount = other.minCount;
        this.maxRetries = other.maxRetries;
        this.cacheLimit = other.cacheLimit;
        this.expiryMillis = other.expiryMillis;
        this.reporter = other.reporter;
        this.uploader = other.uploader;
        this.supplier = other.supplier;
        this.eventFilter = other.eventFilter;
    }
}
