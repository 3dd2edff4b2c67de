/*
 * Serializable settings for one creative. Duration and fullscreen are fixed at construction. The
 * counters start at zero, priority at 2, the retry limit at 3, and label and url at null; all of
 * these stay mutable.
 */
package com.tappx.ads;

import java.io.Serializable;

public final class AdCreative implements Serializable
{
    public int retryCount = 0;
    public int errorCount = 0;

    public byte priority = 2;
    public byte maxRetries = 3;

    public String label = null;
    public String url = null;

    public final boolean fullscreen;
    public final int duration;

    public AdCreative(int duration, boolean fullscreen)
    {
        this.fullscreen = fullscreen;
        this.duration = duration;
    }
}
