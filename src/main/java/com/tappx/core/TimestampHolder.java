/*
 * Immutable holder for one millisecond time value, fixed at construction.
 */
package com.tappx.core;

public final class TimestampHolder {
    public final long timeMillis;

    public TimestampHolder(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
