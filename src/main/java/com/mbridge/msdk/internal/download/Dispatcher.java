/*
 * Holds the single DownloadQueue, created once when the class loads, that every released
 * DownloadTask reports to.
 */
package com.mbridge.msdk.internal.download;

import com.mbridge.msdk.foundation.download.core.DownloadQueue;

public abstract class Dispatcher {
    public static final DownloadQueue executor;

    static {
        DownloadQueue queue = new DownloadQueue((byte) 1);
        executor = queue;
    }

}
