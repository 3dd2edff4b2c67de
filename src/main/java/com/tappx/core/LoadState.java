/*
 * Plain mutable holder for a label, start and end times, a retry count, a message and an extras
 * map that always exists.
 */
package com.tappx.core;

import java.util.HashMap;

public final class LoadState {
    public String label;
    public long startTime;
    public long endTime;
    public int retryCount;
    public String message;

    public final HashMap extras = new HashMap();
}
