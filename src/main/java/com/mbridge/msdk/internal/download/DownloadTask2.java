/*
 * Decides whether a download item can be reused from disk or must be fetched, and if it must be
 * fetched, performs one HTTP request for it. execute first waits up to 10 seconds for the engine's
 * handler to look up a stored DownloadEvent into cachedInfo, then compares that record against the
 * file on disk and the item's requiredPercent. A record whose file passes the check marks the item
 * complete and queues a database write. Anything else goes to a DownloadConnection that builds a
 * ranged request, resumes through a stored ETag when one exists, and hands the response to
 * saveResponse. The task state is checked again at each blocking step, so a state of 5 ends the
 * run with the result's a flag set rather than an error.
 */
package com.mbridge.msdk.internal.download;

import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.k0;
import androidx.compose.runtime.l1;
import androidx.core.os.b_2;

import com.google.android.play.core.hsdp.service.t;
import com.mbridge.msdk.config.component.load.downloader.DownloadProgress;
import com.mbridge.msdk.foundation.download.database.DatabaseWriteTask;
import com.mbridge.msdk.internal.codec.CodecAndSqlHelper;
import com.mbridge.msdk.internal.connection.DownloadConnection;
import com.mbridge.msdk.internal.device.GpuInfo;
import com.mbridge.msdk.internal.item.DownloadItem;
import com.mbridge.msdk.internal.record.DownloadEvent;
import com.mbridge.msdk.internal.util.Util;
import com.mbridge.msdk.thrid.okhttp.b0;
import com.mbridge.msdk.thrid.okhttp.f0;
import com.mbridge.msdk.thrid.okhttp.s;
import com.mbridge.msdk.thrid.okhttp.u;
import com.mbridge.msdk.thrid.okhttp.z;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class DownloadTask2 {
    public volatile DownloadTask task;
    public volatile DownloadItem item;
    public final GpuInfo context;
    public final Object lock = new Object();
    /**
     * Starts null and is read right after the lookup wait in execute; if it is still null there,
     * execute goes straight to the network path.
     */
    public volatile DownloadEvent cachedInfo = null;
    /**
     * Set to false under lock once execute stops waiting for the lookup, whether the lookup
     * finished, timed out or was interrupted.
     */
    public volatile boolean active = true;

    public DownloadTask2(DownloadTask downloadTask,
            DownloadItem downloadItem,
            GpuInfo downloadEngine) {
        this.task = downloadTask;
        this.item = downloadItem;
        this.context = downloadEngine;
    }

    /**
     * Returns a b_2 whose a flag DownloadRunnable treats as cancellation and whose b flag it
     * treats as success; failures are passed to b_2.a as exceptions.
     */
    public final b_2 execute() {
        final String CID = this.task.info.url;
        // Checked before any work, so a task already in state 5 touches neither the stored record
        // nor the network.
        if (this.task.state.get() == 5) {
            b_2 canceled = new b_2();
            canceled.a = true;
            return canceled;
        } else {
            // A requiredPercent of 0 is treated as unset and replaced with 100, so by default the
            // value from c.a must reach 100 for reuse.
            if (this.item.requiredPercent == 0) {
                this.item.requiredPercent = 100;
            }

            // Look up the stored record on the engine's handler and wait for the callback.
            CountDownLatch latch = new CountDownLatch(1);
            GpuInfo engine = this.context;
            String itemKey = this.item.resourceId;
            androidx.media3.exoplayer.analytics.e_2 callback =
                    new androidx.media3.exoplayer.analytics.e_2(this, latch, (byte) 24);
            ((Handler) engine.handler).post(new androidx.appcompat.view.menu.f(engine,
                    callback,
                    itemKey,
                    CID,
                    (byte) 19));

            try {
                // The return value of await is ignored: after 10 seconds execution simply
                // continues, and a lookup that has not finished leaves cachedInfo null, which
                // forces a fresh download.
                latch.await(10L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupt is handled like a timeout: the method goes on with whatever
                // cachedInfo holds at that point.
                e.getMessage();
                latch.countDown();
            } finally {
                // Cleared under lock on every path, so code that checks active while holding the
                // same lock can tell that execute has stopped waiting.
                synchronized (this.lock) {
                    this.active = false;
                }
            }

            DownloadTask callNative = this.task;
            DownloadEvent defaultVal = this.cachedInfo;
            DownloadItem RID = this.item;
            b_2 response;
            // With no stored record the response stays null, and the check further down routes
            // that case to the network path.
            if (defaultVal == null) {
                response = null;
            } else {
                response = new b_2();
                File file = new File(RID.filePath);
                // When the file check fails, duration is reset to 0 and b is false, so the network
                // path below starts its Range at 0 and sends no If-Range.
                if (!android.support.v4.media.session.b_2.m(file)) {
                    callNative.duration = 0L;
                    response.b = false;
                } else {
                    CodecAndSqlHelper.getInstance();
                    // fileLength stays 0 if reading the length throws.
                    long fileLength = 0L;
                    if (android.support.v4.media.session.b_2.m(file)) {
                        try {
                            fileLength = file.length();
                        } catch (Exception exception) {
                        }
                    }

                    long userLen = defaultVal.totalLength;
                    // Record and disk disagree. For example, a record total of 1000 with 600 bytes
                    // on disk gives the task bytesDownloaded 1000 and duration 600, and a rebuilt
                    // record carrying the file's last-modified time is posted to
                    // HttpClientProvider's engine handler.
                    if (userLen > 0L && fileLength != userLen) {
                        long fileSize = file.length();
                        long lastModifiedTime = file.lastModified();
                        callNative.bytesDownloaded = defaultVal.totalLength;
                        callNative.duration = file.length();
                        DownloadEvent pvModel = DownloadEvent.create(defaultVal.url,
                                file.getAbsolutePath(),
                                defaultVal.extraKey,
                                defaultVal.extraValue,
                                lastModifiedTime,
                                defaultVal.totalLength,
                                defaultVal.downloadedLength,
                                defaultVal.progress,
                                defaultVal.costTime,
                                defaultVal.status,
                                defaultVal.resourceType,
                                defaultVal.resourceId,
                                defaultVal.groupId);
                        GpuInfo recordEngine = (GpuInfo) HttpClientProvider.getInstance().engine;
                        ((Handler) recordEngine.handler).post(new t(recordEngine, pvModel, false, (byte) 13));
                        // Whether those 600 bytes are enough depends on c.a(1000, 600) reaching
                        // requiredPercent, so a file can be reused without matching the record
                        // exactly.
                        response.b = com.bumptech.glide.c.a(defaultVal.totalLength,
                                fileSize) >= RID.requiredPercent;
                    } else {
                        // Lengths agree, or the record has no total. With a total of 0, the
                        // record's downloadedLength becomes duration instead of the file length:
                        // total 0 and downloadedLength 300 give bytesDownloaded 0 and duration
                        // 300.
                        callNative.bytesDownloaded = userLen;
                        callNative.duration = userLen != 0L ? fileLength :
                                defaultVal.downloadedLength;
                        response.b = com.bumptech.glide.c.a(defaultVal.totalLength,
                                fileLength) >= RID.requiredPercent;
                    }
                }
            }

            // Only a non-null response with b set takes the reuse branch, and in that case
            // cachedInfo is known to be non-null because a response is only built from a record.
            boolean fileRight = response == null;
            if (!fileRight && response.b) {
                if (this.item != null) {
                    this.item.complete = true;
                    this.item.totalLength = this.task.bytesDownloaded;
                    this.item.resourceType = this.cachedInfo.resourceType;
                    this.item.extraKey = this.cachedInfo.extraKey;
                    this.item.extraValue = this.cachedInfo.extraValue;
                    // Progress is recomputed from the task byte counts set above, not copied from
                    // the record.
                    this.item.progress = com.bumptech.glide.c.a(this.task.bytesDownloaded,
                            this.task.duration);
                }

                DownloadTask currentTask = this.task;
                DownloadItem currentItem = this.item;
                // State is checked twice, before the progress is built and again right before
                // queueing, so a cancel arriving in between drops the database write.
                if (currentTask.state.get() != 5) {
                    long constantVal = currentTask.duration;
                    long defaultVal2 = currentTask.bytesDownloaded;
                    int currentVal2 = com.bumptech.glide.c.a(defaultVal2,
                            constantVal);
                    DownloadProgress progressVal2 = new DownloadProgress(constantVal,
                            defaultVal2,
                            currentVal2);
                    if (currentTask.state.get() != 5) {
                        // The write is handed to the shared defaultPolicy through g instead of
                        // running on this thread.
                        DownloadSettings.defaultPolicy.g(new DatabaseWriteTask(
                                currentTask,
                                currentItem,
                                progressVal2,
                                (byte) 5));
                    }
                }

                return response;
            } else {
                if (this.item != null) {
                    // Completion is cleared before the network path, so a failed or cancelled
                    // fetch never leaves the item marked complete.
                    this.item.complete = false;
                }

                DownloadTask taskVal = this.task;
                DownloadEvent infoVal = this.cachedInfo;
                DownloadItem itemVal = this.item;
                // The connection carries the task, record and item, along with the result and the
                // streams that the finally block closes; a fresh result is attached before any
                // check.
                DownloadConnection client = new DownloadConnection(taskVal, infoVal, itemVal);
                client.result = new b_2();
                b_2 response1;
                if (taskVal.state.get() == 5) {
                    response1 = (b_2) client.result;
                    response1.a = true;
                    return response1;
                } else {
                    long userLength = taskVal.bytesDownloaded;
                    long defaultTotal = taskVal.duration;
                    String fileForDownload = ((DownloadItem) client.item).filePath;
                    // A non-zero duration equal to bytesDownloaded, such as 2048 and 2048, means
                    // the earlier bookkeeping saw the whole file. If that file still exists, its
                    // .etag sidecar is deleted and success is returned without a request; if it is
                    // gone, the code falls through and downloads it again.
                    if (defaultTotal != 0L && userLength == defaultTotal) {
                        if (TextUtils.isEmpty(fileForDownload)) {
                            ((b_2) client.result).a(new IOException("file path is empty"));
                            return (b_2) client.result;
                        }

                        if ((new File(((DownloadItem) client.item).filePath)).exists()) {
                            if (!TextUtils.isEmpty(fileForDownload)) {
                                try {
                                    (new File(fileForDownload.concat(".etag"))).delete();
                                } catch (Exception exception2) {
                                }
                            }

                            response1 = (b_2) client.result;
                            response1.b = true;
                            return response1;
                        }
                    }

                    DownloadItem clientItem = (DownloadItem) client.item;
                    String requestUrl = clientItem.url;
                    // The task's tag, id, startTime and size fields supply this download's client
                    // timeouts, all in milliseconds.
                    long recordedBytes2 = taskVal.tag;
                    long confBytes2 = taskVal.id;
                    long retryCountVal2 = taskVal.startTime;
                    long backoffVal2 = taskVal.size;
                    // Without a stored ETag a partial file cannot be resumed, so start over.
                    if (defaultTotal > 0L
                            && TextUtils.isEmpty(DownloadConnection.readEtag(fileForDownload))) {
                        client.resetFile(fileForDownload);
                        // Zeroing defaultTotal after resetFile makes both the Range start and the
                        // If-Range check below treat the file as empty.
                        defaultTotal = 0L;
                    }

                    // Built from defaultTotal with the "bytes=" prefix and "-" suffix of an
                    // open-ended HTTP range, so an existing partial file is continued from its
                    // stored length.
                    String rangeVal = l1.i(defaultTotal, "bytes=", "-");
                    u clientAuxVal;
                    androidx.datastore.preferences.a_2 httpRequest;
                    try {
                        // A client of its own is built from the shared one so that this task's
                        // timeouts can be set on it.
                        u sharedClient = HttpClientProvider.getInstance()
                                .getClient();
                        s builder = new s(sharedClient);
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        builder.a(confBytes2, unit);
                        builder.c(retryCountVal2, unit);
                        builder.d(backoffVal2, unit);
                        // A negative tag is raised to 0 before Util.checkDuration validates it as
                        // the timeout.
                        long callTimeout = Math.max(0L, recordedBytes2);
                        builder.u_2 = Util.checkDuration("timeout",
                                callTimeout,
                                unit);
                        builder.t = true;
                        clientAuxVal = new u(builder);
                        com.mbridge.msdk.thrid.okhttp.b_2 cacheBuilder =
                                new com.mbridge.msdk.thrid.okhttp.b_2();
                        cacheBuilder.b = true;
                        com.mbridge.msdk.thrid.okhttp.c cacheControl =
                                new com.mbridge.msdk.thrid.okhttp.c(cacheBuilder);
                        androidx.compose.ui.text.android.d_2 request =
                                new androidx.compose.ui.text.android.d_2((byte) 22);
                        request.K(requestUrl);
                        String cacheValue = cacheControl.toString();
                        boolean emptyVal = cacheValue.isEmpty();
                        k0 responseVal = (k0) request.e;
                        // An empty cache-control string removes the header instead of sending an
                        // empty value.
                        if (emptyVal) {
                            responseVal.z("Cache-Control");
                        } else {
                            responseVal.A("Cache-Control", cacheValue);
                        }

                        // If-Range is sent only when resuming with a stored ETag, so the server
                        // returns the range only while the resource still matches that tag and
                        // otherwise sends the full body.
                        if (defaultTotal > 0L) {
                            String etag = DownloadConnection.readEtag(fileForDownload);
                            emptyVal = TextUtils.isEmpty(etag);
                            if (!emptyVal) {
                                ((k0) request.e)
                                        .z(
                                                "If-Range");
                                ((k0) request.e)
                                        .j(
                                                "If-Range",
                                                etag);
                            }
                        }

                        ((k0) request.e).z(
                                "Connection");
                        ((k0) request.e)
                                .j("Connection",
                                        "close");
                        ((k0) request.e).z(
                                "Range");
                        ((k0) request.e)
                                .j("Range",
                                        rangeVal);
                        ((k0) request.e).z(
                                "User-Agent");
                        ((k0) request.e)
                                .j("User-Agent",
                                        "okhttp/3.12.13/MAL_17.2.31");
                        // Any exception while building the client or the request is recorded on
                        // the result with b false, and no call is made.
                        httpRequest = request.u();
                    } catch (Exception e) {
                        ((b_2) client.result).a(e);
                        response1 =
                                (b_2) client.result;
                        response1.b = false;
                        return response1;
                    }

                    // The call is stored on the task while the request runs; the finally block
                    // clears it only if it still refers to this call, so a newer call stored in
                    // the meantime is kept.
                    f0 call = clientAuxVal.a(httpRequest);
                    taskVal.call = call;
                    z httpResponse = null;

                    try {
                        // Checked just before executing, so a cancel that arrived during setup
                        // cancels the call before it starts.
                        if (taskVal.state.get() == 5) {
                            call.cancel();
                            response1 = (b_2) client.result;
                            response1.a = true;
                            return response1;
                        }

                        httpResponse = call.d();
                        // Checked again after the blocking d() call, so a cancel during the
                        // request is reported through a instead of the response being processed.
                        if (taskVal.state.get() == 5) {
                            response1 = (b_2) client.result;
                            response1.a = true;
                            return response1;
                        }

                        // A response whose h field is null is treated as an I/O failure.
                        if (httpResponse.h == null) {
                            ((b_2) client.result).a(new IOException(
                                    "response is null"));
                            return (b_2) client.result;
                        }

                        int statusVal = httpResponse.d;
                        // Any status outside 200 to 299 fails. A 416 also resets the local file,
                        // so the next attempt does not send the same unsatisfiable offset again.
                        if (!(statusVal >= 200 && statusVal < 300)) {
                            if (statusVal == 416) {
                                "416 range not satisfiable, url=".concat(requestUrl);
                                client.resetFile(fileForDownload);
                            }

                            ((b_2) client.result).a(new IOException(
                                    "responseCode " + statusVal));
                            return (b_2) client.result;
                        }

                        // saveResponse replaces client.result with its own outcome.
                        client.result = client.saveResponse(fileForDownload,
                                httpResponse,
                                statusVal);
                    } catch (Exception e) {
                        ((b_2) client.result).a(e);
                    } finally {
                        // The finally block runs on every exit from the try, including the early
                        // returns above, and httpResponse may still be null here if d() threw.
                        android.support.v4.media.session.b_2.j((InputStream) client.inputStream);
                        android.support.v4.media.session.b_2.d(
                                (com.google.firebase.remoteconfig.internal.h_2) client.writer);
                        android.support.v4.media.session.b_2.h(httpResponse);
                        android.support.v4.media.session.b_2.i((b0) client.sink);
                        // The call is cancelled unless call.c.d is already set.
                        if (!call.c.d) {
                            call.cancel();
                        }

                        DownloadTask owner = (DownloadTask) client.task;
                        if (owner.call == call) {
                            owner.call = null;
                        }
                    }

                    // Holds either the result from saveResponse or the one that received the
                    // caught exception.
                    return (b_2) client.result;
                }
            }
        }
    }
}
