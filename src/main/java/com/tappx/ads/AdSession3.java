/*
 * Groups the Executors2, AdRequestManager and AdTracker that are used together, along with a start
 * time that callers set later.
 */
package com.tappx.ads;

public final class AdSession3 {

    public final Executors2 slot;

    public final AdRequestManager renderer;

    public final AdTracker tracker;

    public long startTime;

    public AdSession3(Executors2 slot, AdRequestManager renderer, AdTracker tracker) {
        this.slot = slot;
        this.renderer = renderer;
        this.tracker = tracker;
    }
}
