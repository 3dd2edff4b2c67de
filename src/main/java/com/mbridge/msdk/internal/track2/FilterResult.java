/*
 * Immutable cached verdict on whether an event name may be tracked.
 */
package com.mbridge.msdk.internal.track2;

public final class FilterResult {

    public final boolean allowed;

    public FilterResult(boolean allowed) {
        this.allowed = allowed;
    }
}
