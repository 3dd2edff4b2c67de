/*
 * Holds one brand's ID, a requested flag and a timestamp, each field tagged with a short key
 * through d_2; the flag only ever moves from false to true through b(), while c() overwrites the
 * timestamp.
 */
package com.huawei.android.hms.ppskit;

import com.huawei.openalliance.ad.ppskit.annotations.d_2;

public class BrandData {

    /**
     * Brand ID
     */
    @d_2(a = "bi")
    private String brandId;

    /**
     * Whether the brand has been requested
     */
    @d_2(a = "rq")
    private boolean isRequest;

    /**
     * Boxed, so it stays null and e() returns null on an instance built with the no-argument
     * constructor until c() is called.
     */
    @d_2(a = "ts")
    private Long timestamp;

    public BrandData() {
    }

    public BrandData(String brandId, long timestamp, boolean isRequest) {
        this.brandId = brandId;
        this.isRequest = isRequest;
        this.timestamp = timestamp;
    }

    /**
     * Returns the brand ID.
     */
    public final String a() {
        return brandId;
    }

    /**
     * Marks the brand as requested.
     */
    public final void b() {
        this.isRequest = true;
    }

    /**
     * Sets the timestamp.
     *
     * @param timestamp new timestamp
     */
    public final void c(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns whether the brand has been requested.
     */
    public final boolean d() {
        return isRequest;
    }

    /**
     * Returns the timestamp.
     */
    public final Long e() {
        return timestamp;
    }
}
