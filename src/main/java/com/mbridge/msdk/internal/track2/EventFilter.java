/*
 * Callback that decides whether an event record may be tracked; true accepts it.
 */
package com.mbridge.msdk.internal.track2;

public interface EventFilter {
    boolean accept(EventRecord record);
}
