/*
 * Holds the one shared DownloadQueue that tasks are submitted to and released from.
 */
package com.mbridge.msdk.foundation.download.core;

public abstract class DownloadHolder {
    public static final DownloadQueue queue = new DownloadQueue((byte) 0);
}
