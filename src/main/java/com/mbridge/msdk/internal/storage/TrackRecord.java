/*
 * Mutable holder of five tracking fields, each at its Java default until set.
 */
package com.mbridge.msdk.internal.storage;

public final class TrackRecord {
    public long startTime;
    public int errorCode;
    public long endTime;
    public String message;
    public int retryCount;
}
