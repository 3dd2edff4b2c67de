/*
 * Public mutable fields holding timing, size, retry and status data for one tracked item;
 * implements Cacheable.
 */
package com.mbridge.msdk.internal.track;

import com.mbridge.msdk.internal.request.Cacheable;

public final class TrackInfo implements Cacheable
{
    public int errorCode;
    public int endTime;
    public int size;
    public int startTime;
    public String label;
    public int retryCount;
    public int status;
}
