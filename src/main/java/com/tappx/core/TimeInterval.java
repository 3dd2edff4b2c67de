/*
 * Final start and end times in milliseconds, with no check that the end comes after the start.
 */
package com.tappx.core;

public final class TimeInterval {
    public final long startMillis;
    public final long endMillis;

    public TimeInterval(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
