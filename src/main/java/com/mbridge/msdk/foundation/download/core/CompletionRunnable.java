/*
 * Delivers a download's final outcome to the task's callback. Type 0 reports success and then
 * frees the task's slot in the shared queue, so the next waiter for the same cache key can start;
 * any other type reports an error. Exceptions from the callback or from release are caught and not
 * rethrown, so the posting thread keeps running.
 */
package com.mbridge.msdk.foundation.download.core;

import com.mbridge.msdk.foundation.download.DownloadInfo;
import com.mbridge.msdk.internal.logging.LogSettings;

public final class CompletionRunnable implements Runnable {
    public final byte type;
    public final DownloadTask task;
    public final DownloadInfo listener;

    public CompletionRunnable(DownloadTask task, DownloadInfo downloadInfo, byte type) {
        this.type = type;
        this.task = task;
        this.listener = downloadInfo;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0 :
                try {
                    if (this.task.listener != null) {
                        this.task.listener.onSuccess(this.listener);
                    }
                    DownloadTask downloadTask = this.task;
                    // Both references are cleared before release, so a later completion for this
                    // task finds no callback to call.
                    downloadTask.holder = null;
                    downloadTask.listener = null;
                    DownloadQueue downloadQueue = DownloadHolder.queue;
                    downloadQueue.release(downloadTask);
                    return;
                } catch (Exception exception) {
                    exception.getMessage();
                    int logLevel = LogSettings.level;
                    return;
                }
            default :
                try {
                    if (this.task.listener != null) {
                        // The error path leaves the task registered as running; only success calls
                        // release.
                        this.task.listener.onError(this.listener);
                        return;
                    }
                    return;
                } catch (Exception exception) {
                    exception.getMessage();
                    int logLevel = LogSettings.level;
                    return;
                }
        }
    }
}
