/*
 * Runs one DownloadTask on a worker thread and turns the outcome of DownloadTask2.execute into a
 * notification. Unless the state is 7 it reports the start, sets state 0 and runs execute. It then
 * maps the result: null, or a result with no flag set, becomes a failure; b sets state 1, posts a
 * finished record and queues a t action; c is reported as the failure itself; and a queues a
 * cancel action only once.
 */
package com.mbridge.msdk.internal.download;

import android.os.Handler;

import androidx.core.os.b_2;

import com.google.android.play.core.hsdp.service.t;
import com.mbridge.msdk.internal.candidate.MultiHandler;
import com.mbridge.msdk.internal.device.GpuInfo;
import com.mbridge.msdk.internal.item.DownloadItem;
import com.mbridge.msdk.internal.record.DownloadEvent;

public final class DownloadRunnable implements Runnable {
    public volatile DownloadTask task;
    public final byte priority;
    public final int maxRetries;
    public volatile DownloadItem currentItem;

    public DownloadRunnable(DownloadTask downloadTask) {
        this.task = downloadTask;
        this.priority = downloadTask.priority;
        this.maxRetries = downloadTask.retries;
    }

    @Override
    public final void run() {
        b_2 result;
        try {
            // Assigned first so the catch block can report against it; if it is still null there,
            // task.info is used instead.
            this.currentItem = this.task.info;
            if (this.task.state.get() != 7) {
                this.task.notifyStarted(this.currentItem);
            }

            this.task.setState(0);
            DownloadTask runningTask = this.task;
            DownloadItem runningItem = this.currentItem;
            GpuInfo engine = (GpuInfo) HttpClientProvider.getInstance().engine;
            result = (new DownloadTask2(runningTask, runningItem, engine)).execute();
        } catch (Throwable error) {
            error.getMessage();

            try {
                DownloadItem failedItem = this.currentItem != null ? this.currentItem :
                        this.task.info;
                MultiHandler failure = new MultiHandler(new Exception(error),
                        (byte) 16);
                this.task.notifyFailed(failedItem, failure);
            } catch (Throwable secondaryError) {
                secondaryError.getMessage();
                this.task.setState(4);
                Dispatcher.executor.release(this.task);
            }

            return;
        }

        if (result == null) {
            this.task.notifyFailed(this.currentItem,
                    new MultiHandler(new Exception("download task returned null response"),
                            (byte) 16));
        } else if (result.b) {
            DownloadTask finishedTask = this.task;
            DownloadItem finishedItem = this.currentItem;
            // A cancel that arrived after execute returned skips the state change and the finished
            // record.
            if (finishedTask.state.get() != 5) {
                finishedTask.setState(1);
                GpuInfo engine = (GpuInfo) HttpClientProvider.getInstance().engine;
                // The record gets status 1 and the current time, with byte counts taken from the
                // task rather than from the file.
                DownloadEvent record = DownloadEvent.create(finishedItem.url,
                        finishedItem.filePath,
                        finishedItem.extraKey,
                        finishedItem.extraValue,
                        System.currentTimeMillis(),
                        finishedTask.bytesDownloaded,
                        finishedTask.duration,
                        finishedItem.progress,
                        finishedTask.costTime,
                        1,
                        finishedItem.resourceType,
                        finishedItem.resourceId,
                        finishedItem.groupId);
                ((Handler) engine.handler).post(new t(engine, record, false, (byte) 13));
                DownloadSettings.defaultPolicy.g(new t(finishedTask, finishedItem, false, (byte) 10));
            }
        } else if ((MultiHandler) result.c != null) {
            this.task.notifyFailed(this.currentItem,
                    (MultiHandler) result.c);
        } else {
            boolean canceled = result.a;
            if (canceled) {
                // compareAndSet ensures the cancel TaskAction is queued at most once, even if
                // cancellation is reported more than once.
                if (!this.task.cancelled.compareAndSet(false, true)) {
                    return;
                }

                DownloadSettings.defaultPolicy.g(new TaskAction(
                        this.task,
                        (byte) 0));
            } else {
                this.task.notifyFailed(this.currentItem,
                        new MultiHandler(new Exception("download task returned response with no terminal state"),
                                (byte) 16));
            }
        }

    }
}
