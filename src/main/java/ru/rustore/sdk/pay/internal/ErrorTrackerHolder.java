/*
 * Holds one TracerHolder reference in a final field.
 */
package ru.rustore.sdk.pay.internal;

public final class ErrorTrackerHolder {
    public final TracerHolder errorTracker;

    public ErrorTrackerHolder(TracerHolder errorTracker) {
        this.errorTracker = errorTracker;
    }
}
