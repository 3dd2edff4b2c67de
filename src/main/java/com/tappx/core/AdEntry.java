/*
 * Abstract per-ad record; its delayMillis values set the wait before the next refresh, and its
 * price starts at zero.
 */
package com.tappx.core;

public abstract class AdEntry {
    public String adId = "";
    public byte formatType;
    public float price;
    public byte priority;

    public long delayMillis;
    public ErrorInfo primaryTracker;
    public ErrorInfo secondaryTracker;
    public ErrorInfo clickTracker;
    public ErrorInfo impressionTracker;

    public AdEntry() {
        this.price = 0.0f;
    }
}
