/*
 * Bundles one DownloadTask with its DownloadInfo, database helper and a lock object. It starts
 * with running true and with no DownloadRecord or session; the volatile fields are visible across
 * threads without holding the lock.
 */
package com.mbridge.msdk.foundation.download.core;

import com.mbridge.msdk.foundation.download.DownloadInfo;
import com.mbridge.msdk.foundation.download.database.DownloadDatabase;
import com.mbridge.msdk.foundation.download.database.DownloadRecord;
import com.mbridge.msdk.internal.animation.TypedHolder;

public final class DownloadContext {
    public final Object lock = new Object();

    public volatile DownloadRecord database = null;
    public final DownloadDatabase databaseHelper;
    public volatile DownloadInfo listener;
    public volatile boolean running;
    public volatile DownloadTask task;
    /**
     * Not volatile and not set by the constructor, so it stays null until assigned.
     */
    public TypedHolder session;

    public DownloadContext(DownloadTask downloadTask, DownloadInfo downloadInfo, DownloadDatabase downloadDatabase) {
        this.task = downloadTask;
        this.listener = downloadInfo;
        this.databaseHelper = downloadDatabase;
        this.running = true;
    }
}
