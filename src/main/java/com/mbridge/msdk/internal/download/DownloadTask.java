/*
 * Tracks one download's settings, progress and lifecycle state, and sends started and failed
 * notifications. Progress fields are volatile because they are written and read across threads.
 * State changes go through a compare-and-set loop in which state 5 is final. notifyStarted and
 * notifyFailed each schedule follow-up work on the default policy and post a DownloadEvent to the
 * monitor's Handler. release hands the task back to the shared Dispatcher queue.
 */
package com.mbridge.msdk.internal.download;

import android.os.Handler;

import com.google.android.play.core.hsdp.service.p_2;
import com.google.android.play.core.hsdp.service.t;
import com.mbridge.msdk.foundation.download.database.DatabaseWriteTask;
import com.mbridge.msdk.internal.model.DownloadItem;
import com.mbridge.msdk.internal.event.DownloadEvent;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.device.GpuInfo;
import com.mbridge.msdk.internal.candidate.MultiHandler;
import com.mbridge.msdk.thrid.okhttp.f0;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadTask {
    public final long id;
    public volatile long duration;
    public final char tag;
    public final byte priority;
    public final DownloadItem info;
    public volatile int status = 0;
    public final long size;
    public volatile androidx.compose.ui.graphics.f handle;
    public final long startTime;
    public int errorCode;
    public String url;
    public volatile f0 call;
    public final int retries;
    public PriorityTask future;
    /**
     * Starts at 9; 5 is terminal, as setState and the notify methods enforce.
     */
    public final AtomicInteger state = new AtomicInteger(9);
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public volatile long bytesDownloaded = 0;

    public DownloadTask(DownloadTaskBuilder b) {
        this.priority = b.priority;
        this.startTime = b.timeout;
        this.id = b.timestamp;
        this.info = b.info;
        this.size = b.size;
        this.handle = b.handle;
        this.retries = b.retries;
        this.tag = (char) b.tag;
    }

    /**
     * Clearing the handle first means any later TaskAction for this task finds it null and skips
     * the work.
     */
    public static void release(DownloadTask t) {
        t.handle = null;
        Dispatcher.executor.onFinished(t);
    }

    /**
     * Retries compareAndSet until it wins, so concurrent writers cannot lose a transition. Once
     * the state is 5, only 5 may be written again: from 5, setState(4) returns with the state
     * unchanged.
     */
    public final void setState(int newState) {
        while (true) {
            int currentState = this.state.get();
            if (currentState == 5 && newState != 5) {
                return;
            }
            if (this.state.compareAndSet(currentState, newState)) {
                return;
            }
        }
    }

    public final void notifyStarted(DownloadItem item) {
        // A task already in state 5 sends no further notifications.
        if (this.state.get() == 5) {
            return;
        }
        DownloadSettings.defaultPolicy.submitTask(new TaskAction(this, (byte) 1));
        GpuInfo monitor = (GpuInfo) HttpClientProvider.getInstance().context;
        // The start event uses status 2 and stamps both time fields with the current clock.
        DownloadEvent event = DownloadEvent.create(item.key, item.resourceUrl, System.currentTimeMillis(), 0, System.currentTimeMillis(), this.bytesDownloaded, this.duration, 0, this.url, 2, "", item.extra, item.tag);
        ((Handler) monitor.worker).post(new p_2(monitor, event, false, (byte) 17));
    }

    public final void notifyFailed(DownloadItem item, MultiHandler handler) {
        if (this.state.get() == 5) {
            return;
        }
        // State 4 is recorded before the database write and the failure event are scheduled; if a
        // concurrent change reached 5 first, setState leaves it at 5.
        setState(4);
        DownloadSettings.defaultPolicy.submitTask(new DatabaseWriteTask(this, item, handler, (byte) 4));
        ((Exception) handler.target).getMessage();
        int defaultValue = Defaults.DEFAULT_VALUE;
        GpuInfo monitor = (GpuInfo) HttpClientProvider.getInstance().context;
        // Unlike the start event, this one carries the item's creation time and retry count, with
        // status 4.
        DownloadEvent event = DownloadEvent.create(item.key, item.resourceUrl, item.createTime, 0, 0, this.bytesDownloaded, this.duration, item.retryCount, this.url, 4, "", item.extra, item.tag);
        ((Handler) monitor.worker).post(new t(monitor, event, false, (byte) 13));
    }
}
