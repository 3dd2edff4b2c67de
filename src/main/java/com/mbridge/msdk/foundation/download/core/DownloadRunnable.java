/*
 * Runs one download task on a worker thread: run() posts a start callback, marks the task started,
 * loads its info and the shared database, then asks getDownloadResult() for an outcome and posts
 * the matching callback to the shared executor. getDownloadResult() first looks up the stored
 * record for the task's cache key, waiting up to ten seconds, and checks the cached file on disk
 * against that record. A complete cached file skips the network entirely. Otherwise it builds a
 * per-download HTTP client and a ranged GET request, runs it synchronously and lets
 * NetworkDownloader write the body and settle the result. Diagnostic key/value entries gather in a
 * TypedHolder session and are sent through TypedDelegate on the early-success paths.
 */
package com.mbridge.msdk.foundation.download.core;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.appcompat.app.k0;
import androidx.compose.runtime.l1;
import androidx.core.provider.m_2;
import androidx.media3.exoplayer.audio.u;

import com.facebook.appevents.iap.d0;
import com.facebook.appevents.ml.f;
import com.google.android.play.core.hsdp.service.p_2;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.download.DownloadInfo;
import com.mbridge.msdk.foundation.download.DownloadProgress;
import com.mbridge.msdk.foundation.download.DownloadResult;
import com.mbridge.msdk.foundation.download.database.DownloadDatabase;
import com.mbridge.msdk.foundation.download.database.DownloadRecord;
import com.mbridge.msdk.foundation.download.resource.FlagProvider;
import com.mbridge.msdk.internal.animation.TypedHolder;
import com.mbridge.msdk.internal.cache.ComponentHolder;
import com.mbridge.msdk.internal.codec2.RequestSettings;
import com.mbridge.msdk.internal.codec2.SharedInstances;
import com.mbridge.msdk.internal.dispatch.TaggedDispatcher;
import com.mbridge.msdk.internal.e3.TypedDelegate;
import com.mbridge.msdk.internal.interceptor.TrackingInterceptor;
import com.mbridge.msdk.internal.listops.PendingQueue;
import com.mbridge.msdk.internal.network2.HostMatchVerifier;
import com.mbridge.msdk.internal.util.Util;
import com.mbridge.msdk.thrid.okhttp.f0;
import com.mbridge.msdk.thrid.okhttp.s;
import com.mbridge.msdk.thrid.okhttp.z;
import com.mbridge.msdk.tracker.network.TrackingRequest;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadRunnable implements Runnable {
    /**
     * Handed to callback runnables on the shared executor; run() writes status 2, 4 and 6 here,
     * and checks status 5 and 8 to skip callbacks.
     */
    public volatile DownloadTask task;
    /**
     * Stays null until run() copies task.info into it, so getDownloadResult() must only be called
     * from run().
     */
    public volatile DownloadInfo downloadInfo;
    /**
     * Copied from the task's id and sequence once at construction; these do not follow later
     * changes to the task field.
     */
    public final int taskId;
    public final int priority;
    /**
     * Set in run() from DownloadUtils before getDownloadResult() runs, which passes it on as the
     * record store.
     */
    public DownloadDatabase database;

    public DownloadRunnable(DownloadTask downloadTask) {
        this.task = downloadTask;
        this.taskId = downloadTask.id;
        this.priority = downloadTask.sequence;
    }

    /**
     * Returns null only when the task URL is empty, which makes run() return without any final
     * callback. Otherwise it takes the cache path or the network path and returns a result with
     * success, alreadyDone or a payload that run() maps to a callback.
     */
    private DownloadResult getDownloadResult() {
        String uuid = this.task.url;
        DownloadInfo downloadInfo = this.downloadInfo;
        if (TextUtils.isEmpty(uuid)) {
            androidx.media3.extractor.mp3.d_2.i("必须指定 cacheDirectoryPathInternal");
            return null;
        }
        DownloadTask downloadTask = this.task;
        // The URL becomes the task name, which is used below as the directory argument for the
        // cached file and as the trace key for record updates.
        downloadTask.name = uuid;
        downloadInfo.filePath = u.t(downloadTask.name).append(downloadInfo.fileName).toString();
        DownloadUtils.getInstance().getLogger().logStatus();
        DownloadTask downloadTask2 = this.task;
        DownloadInfo downloadInfo2 = this.downloadInfo;
        DownloadDatabase downloadDatabase = this.database;
        DownloadContext downloadContext = new DownloadContext(downloadTask2, downloadInfo2, downloadDatabase);
        downloadContext.session = new TypedHolder((byte) 14);
        // The session records the task state under "rc" before any branch, so every report carries
        // it.
        downloadContext.session.putEntry("rc", String.valueOf(downloadContext.task.state));

        String str = downloadContext.task.cacheKey;
        DownloadResult result;
        // Status 5 ends the call at once with alreadyDone, before the database is touched.
        if (downloadContext.task.status == 5) {
            result = new DownloadResult();
            result.alreadyDone = true;
            return result;
        } else {
            downloadContext.listener.getClass();
            String trace = downloadContext.task.name;
            CountDownLatch latch = new CountDownLatch(1);
            // The lookup runs asynchronously; ComponentHolder gets the context and the latch, and
            // the code below reads downloadContext.database afterwards, so the lookup is expected
            // to fill it before counting down.
            downloadDatabase.query(str, trace, new ComponentHolder(false, downloadContext, latch));
            // Wait up to 10 seconds for the stored record lookup
            try {
                latch.await(10L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                DownloadUtils.getInstance().getLogger().logStatus();
                // If interrupted, the latch is released here and "qt" marks the lookup as cut
                // short; the method then goes on with whatever record is present.
                latch.countDown();
                downloadContext.session.putEntry("qt", "true");
            } finally {
                // Clears the running flag under the context lock whether the wait finished, timed
                // out or was interrupted.
                synchronized (downloadContext.lock) {
                    downloadContext.running = false;
                }
            }
            String string;
            // A stored record with a positive file length marks the request as a resumed
            // breakpoint ("1"); no record or zero length gives "2".
            if (downloadContext.database != null && downloadContext.database.fileLength > 0L) {
                string = "1";
            } else {
                string = "2";
            }

            downloadContext.task.setHeader("resumed_breakpoint", string);
            DownloadTask task = downloadContext.task;
            DownloadRecord record = downloadContext.database;
            DownloadDatabase dbHelper = downloadContext.databaseHelper;
            DownloadInfo info = downloadContext.listener;
            TypedHolder session = downloadContext.session;
            TypedHolder sessionFinal = session == null ? new TypedHolder((byte) 14) : session;
            // With no stored record the result stays null, which sends control to the network path
            // below.
            if (record == null) {
                result = null;
            } else {
                DownloadResult downloadResult = new DownloadResult();
                String name = task.name;
                String fileName = info.fileName;
                String fullPath = androidx.core.provider.d_2.o(name, fileName);
                File cachedFile = new File(fullPath);
                // Cached file check failed: totals are reset, the stored record is removed by
                // cache key and "ffr" is "d", so the download restarts over the network.
                if (!d0.p(cachedFile, name, fileName)) {
                    sessionFinal.putEntry("ffr", "d");
                    task.totalBytes = 0L;
                    dbHelper.remove(str);
                    downloadResult.success = false;
                    result = downloadResult;
                } else {
                    FlagProvider.getInstance().getClass();
                    // The length stays 0 if reading it throws, which then counts as a mismatch
                    // with any nonzero stored length.
                    long fileLength = 0;
                    if (d0.p(cachedFile, name, fileName)) {
                        try {
                            fileLength = cachedFile.length();
                        } catch (Exception e) {
                        }
                    }
                    sessionFinal.putEntry("ffs", String.valueOf(fileLength));
                    sessionFinal.putEntry("fts", String.valueOf(record.downloadedBytes));
                    sessionFinal.putEntry("fds", String.valueOf(record.fileLength));
                    long length = record.fileLength;
                    // Disk size differs from the stored length. Example: record says 1000 bytes
                    // with 800 downloaded and the file holds 800; with the default header the
                    // file's 800 becomes the total.
                    if (fileLength != length) {
                        boolean doUseFileReal = false;
                        try {
                            // The header defaults to "true"; if parsing throws, doUseFileReal
                            // stays false and the cached file is discarded.
                            doUseFileReal = Boolean.parseBoolean(task.getHeader("do_us_fi_re", "true"));
                        } catch (Exception e) {
                            DownloadUtils.getInstance().getLogger().logStatus();
                        }

                        sessionFinal.putEntry("ffr", "c " + doUseFileReal);
                        DownloadUtils.getInstance().getLogger().logStatus();
                        if (doUseFileReal) {
                            task.downloadedBytes = record.downloadedBytes;
                            task.totalBytes = fileLength;
                            // The rewritten record keeps every stored field but replaces
                            // downloaded bytes and file length with the task's values.
                            DownloadRecord updated = DownloadRecord.create(record.id, record.url, record.dirPath,
                                    record.eTag, record.mimeType, record.fileName, task.downloadedBytes, fileLength,
                                    record.sequence, record.retryCount, record.extra);
                            ((DownloadDatabase) DownloadUtils.getInstance().database).updateRecord(updated, task.name);
                            result = downloadResult;
                            // Success needs f.F of downloaded and total bytes to reach 100; in the
                            // example above f.F(800, 800) decides it.
                            downloadResult.success = f.F(record.downloadedBytes, task.totalBytes) >= 100;
                        } else {
                            // Without the real-file option the record and the file are both
                            // dropped and the totals reset to zero.
                            task.totalBytes = 0L;
                            task.downloadedBytes = 0L;
                            dbHelper.remove(str);
                            FlagProvider.getInstance().getClass();
                            FlagProvider.deleteRecursively(cachedFile);
                            result = downloadResult;
                            downloadResult.success = false;
                        }
                    } else {
                        // Lengths agree: the stored counts are adopted, and the result code is
                        // copied only when f.F reaches 100 ("a"); otherwise "b" falls through to
                        // the network with the adopted counts.
                        task.downloadedBytes = record.downloadedBytes;
                        task.totalBytes = length;
                        if (f.F(task.downloadedBytes, length) >= 100) {
                            sessionFinal.putEntry("ffr", "a");
                            downloadResult.code = record.code;
                            result = downloadResult;
                            downloadResult.success = true;
                        } else {
                            sessionFinal.putEntry("ffr", "b");
                            result = downloadResult;
                            downloadResult.success = false;
                        }
                    }
                }
            }

            // Cache hit: header "cache" is "1", the info is flagged as cached, and no request is
            // made.
            if (d0.B(result) && result.success) {
                downloadContext.task.setHeader("cache", "1");
                if (downloadContext.listener != null) {
                    downloadContext.listener.cached = true;
                    downloadContext.listener.getClass();
                }

                DownloadTask task3 = downloadContext.task;
                DownloadInfo info3 = downloadContext.listener;
                // A progress callback is posted with the adopted totals unless the task reached
                // status 5; the status is read again just before posting.
                if (task3.status != 5) {
                    long totalBytes = downloadContext.task.totalBytes;
                    long downloadedBytes = downloadContext.task.downloadedBytes;
                    int progress = f.F(downloadedBytes, totalBytes);
                    DownloadProgress downloadProgress = new DownloadProgress(totalBytes, downloadedBytes, progress);
                    if (task3.status != 5) {
                        Runnable listener = new p_2(task3, info3, downloadProgress);
                        ((ThreadPoolExecutor) ((com.google.firebase.crashlytics.internal.network.a_2) DownloadExecutors.executor.provider).c_3)
                                .execute(listener);
                    }
                }

                record = downloadContext.database;
                // The stored record is rebuilt with the task's downloaded bytes and the retry
                // count raised by one, then saved under the task name.
                downloadContext.database = DownloadRecord.create(
                        record.id,
                        record.url,
                        record.dirPath,
                        record.eTag,
                        record.mimeType,
                        record.fileName,
                        downloadContext.task.downloadedBytes,
                        record.fileLength,
                        record.sequence,
                        record.retryCount + 1,
                        record.extra
                );
                downloadContext.databaseHelper.updateRecord(downloadContext.database, trace);
                downloadContext.session.putEntry("rfc", "true");
                session = downloadContext.session;
                session.getClass();
                // The session report is sent only on this cache-hit return, after "rfc" is set to
                // "true".
                new TypedDelegate(session).sendReport();
                return result;
            } else {
                // Network path: header "cache" is "2" and "rfc" is "false".
                downloadContext.session.putEntry("rfc", "false");
                downloadContext.task.setHeader("cache", "2");
                if (downloadContext.listener != null) {
                    downloadContext.listener.cached = false;
                }
                DownloadTask task4 = downloadContext.task;
                DownloadRecord record4 = downloadContext.database;
                DownloadDatabase dbHelper4 = downloadContext.databaseHelper;
                DownloadInfo info4 = downloadContext.listener;
                session = downloadContext.session;
                TypedHolder sessionParam = session == null ? new TypedHolder((byte) 14) : session;
                NetworkDownloader downloader = new NetworkDownloader(task4, record4, dbHelper4, info4, sessionParam);
                result = new DownloadResult();
                downloader.result = result;
                // Status 5 is checked again because it can change while the lookup was pending.
                if (task4.status == 5) {
                    result.alreadyDone = true;
                    return result;
                }
                long downloadedBytes = task4.downloadedBytes;
                long totalBytes = task4.totalBytes;
                // Progress, total and downloaded bytes are recorded before any request so the
                // report shows the starting point.
                sessionParam.putEntry("dcr", String.valueOf(f.F(downloadedBytes, totalBytes)));
                sessionParam.putEntry("ddb", String.valueOf(totalBytes));
                sessionParam.putEntry("dtb", String.valueOf(downloadedBytes));
                // Nonzero and equal counts, such as 500 of 500 adopted from the record, count as
                // finished without a request; two zeros fall through so a fresh task still
                // downloads.
                if (downloadedBytes != 0L && totalBytes != 0L && downloadedBytes == totalBytes) {
                    sessionParam.putEntry("de", "t=c");
                    new TypedDelegate(sessionParam).sendReport();
                    result = downloader.result;
                    result.success = true;
                    return result;
                }
                String fileName = downloader.info.fileName;
                String scene = "un_known";
                String name = task4.name;
                String cacheKey = task4.cacheKey;
                String url = downloader.info.url;
                // A tracking request already on the task is reused; a new one is created only if
                // none exists.
                if ((downloader.trackingRequest = task4.trackingRequest) == null) {
                    RequestSettings settings = SharedInstances.settings;
                    settings.getClass();
                    boolean trackRequest = true;
                    try {
                        // If reading the setting throws, tracking stays enabled.
                        trackRequest = settings.getBoolean("request_track", true, true);
                    } catch (Exception e) {
                    }
                    if (trackRequest && !TextUtils.isEmpty(url)) {
                        DownloadTask ownerTask = downloader.task;
                        LinkedList pending = PendingQueue.items;
                        String downloadScene = ownerTask.getHeader("download_scene", "");
                        // The "download_scene" header names the scene, falling back to "un_known"
                        // when it is empty.
                        String sceneName = !TextUtils.isEmpty(downloadScene) ? downloadScene : scene;
                        (downloader.trackingRequest = new TrackingRequest(sceneName, "GET")).url = url;
                        // Stored back on the task so later runs of the same task reuse this
                        // tracking request.
                        downloader.task.trackingRequest = downloader.trackingRequest;
                    }
                }
                DownloadTask timing = downloader.task;
                long timeout = timing.timeout;
                long connectTimeout = timing.connectTimeout;
                long readTimeout = timing.readTimeout;
                long writeTimeout = timing.writeTimeout;
                // Time in milliseconds between enqueueing and this point, measured on the
                // elapsed-realtime clock.
                long queueTime = SystemClock.elapsedRealtime() - timing.enqueueTime;
                TrackingRequest tracking = downloader.trackingRequest;
                if (tracking != null) {
                    tracking.callTimeout = timeout;
                    tracking.connectTimeout = connectTimeout;
                    tracking.readTimeout = readTimeout;
                    tracking.writeTimeout = writeTimeout;
                    // Copies the task's timeouts onto the tracking request and records the queue
                    // phase before the call starts.
                    tracking.phase = "queue";
                    downloader.trackingRequest.recordQueueTime(queueTime);
                }
                Locale locale = Locale.ENGLISH;
                // The Range header value is built by l1.i from totalBytes with the "bytes=" prefix
                // and "-" suffix.
                String range = l1.i(totalBytes, "bytes=", "-");
                com.mbridge.msdk.thrid.okhttp.u client;
                androidx.datastore.preferences.a_2 request;
                try {
                    // A new client is derived from the shared one for each download, so the
                    // per-task timeouts and verifier apply only to this call.
                    com.mbridge.msdk.thrid.okhttp.u baseClient = DownloadUtils.getInstance().getHttpClient();
                    baseClient.getClass();
                    s builder = new s(baseClient);
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    builder.a(connectTimeout, unit);
                    builder.l = new HostMatchVerifier(url);
                    builder.c(readTimeout, unit);
                    builder.d(writeTimeout, unit);
                    // A negative call timeout is clamped to 0 before validation.
                    builder.u_2 = Util.checkDuration("timeout", Math.max(0L, timeout), unit);
                    TrackingInterceptor interceptor = new TrackingInterceptor(downloader.trackingRequest, (byte) 1);
                    // The dispatcher wraps an interceptor tied to the tracking request, so the
                    // call's phases are recorded on it.
                    builder.f = new TaggedDispatcher(interceptor, (byte) 23);
                    builder.t = true;
                    client = new com.mbridge.msdk.thrid.okhttp.u(builder);
                    com.mbridge.msdk.thrid.okhttp.b_2 cacheBuilder = new com.mbridge.msdk.thrid.okhttp.b_2();
                    cacheBuilder.b = true;
                    com.mbridge.msdk.thrid.okhttp.c cacheControl = new com.mbridge.msdk.thrid.okhttp.c(cacheBuilder);
                    androidx.compose.ui.text.android.d_2 requestBuilder = new androidx.compose.ui.text.android.d_2((byte) 22);
                    requestBuilder.K(url);
                    String cacheValue = cacheControl.toString();
                    boolean empty = cacheValue.isEmpty();
                    k0 headers = (k0) requestBuilder.e;
                    // An empty Cache-Control string removes the header rather than sending an
                    // empty value.
                    if (empty) {
                        headers.z("Cache-Control");
                    } else {
                        headers.A("Cache-Control", cacheValue);
                    }
                    ((k0) requestBuilder.e).j("Connection", "close");
                    ((k0) requestBuilder.e).j("Range", range);
                    ((k0) requestBuilder.e).z("User-Agent");
                    ((k0) requestBuilder.e).j("User-Agent", "okhttp/3.12.13/MAL_17.2.31");
                    request = requestBuilder.u();
                } catch (Exception e) {
                    downloader.handleError(name, cacheKey, e);
                    result = downloader.result;
                    result.success = false;
                    return result;
                }
                downloader.session.putEntry("ht", ((com.mbridge.msdk.thrid.okhttp.p_2) request.c_3).d);
                downloader.session.putEntry("url", url);
                // The call runs synchronously on this worker thread.
                f0 call = client.a(request);
                z response = null;
                // After a successful write the initial result object is returned
                boolean useLatest = false;
                try {
                    response = call.d();
                    // A response with no body is treated as an error and the downloader's result
                    // is returned.
                    if (response.h == null) {
                        downloader.result.setException(new IOException("response is null"));
                        useLatest = true;
                    } else {
                        int responseCode = response.d;
                        if (downloader.trackingRequest != null) {
                            downloader.trackingRequest.responseCode = responseCode;
                        }
                        downloader.session.putEntry("drc", String.valueOf(responseCode));
                        // Any status outside 200–299 sets an IOException on the result.
                        if (response.d < 200 || response.d >= 300) {
                            downloader.result.setException(new IOException("responseCode " + responseCode));
                            result = downloader.result;
                        } else {
                            downloader.eTag = response.a("ETag", "");
                            // Only 2xx responses reach writeResponse, after the ETag header is
                            // saved (empty when absent).
                            downloader.result = downloader.writeResponse(fileName, name, cacheKey, response, responseCode);
                        }
                    }
                } catch (Exception e) {
                    downloader.handleError(name, cacheKey, e);
                    useLatest = true;
                } finally {
                    // Every stream, the response and the random-access file are closed on all
                    // paths, including after exceptions.
                    d0.k(downloader.inputStream);
                    d0.l(downloader.outputStream);
                    d0.m(response);
                    d0.n(downloader.randomAccessFile);
                    // The call is cancelled unless its c.d flag is already set, then the
                    // downloader finishes.
                    if (!call.c.d) {
                        call.cancel();
                    }
                    downloader.finish();
                }
                // The downloader's current result is returned after an exception or a missing
                // body; otherwise the local result is returned.
                return useLatest ? downloader.result : result;
            }
        }
    }

    @Override
    public final void run() {
        DownloadUtils.getInstance().getLogger().logStatus();
        // The start callback is skipped for status 8 and status 5.
        if (this.task.status != 8) {
            DownloadTask task = this.task;
            DownloadInfo downloadInfo = this.task.info;
            if (task.status != 5) {
                Runnable listener = new CompletionRunnable(task, downloadInfo, (byte) 1);
                ((ThreadPoolExecutor) ((com.google.firebase.crashlytics.internal.network.a_2) DownloadExecutors.executor.provider).c_3)
                        .execute(listener);
            }
        }

        // Status 2 is set only after the start callback has been posted.
        this.task.status = 2;
        DownloadUtils.getInstance().getLogger().logStatus();
        this.downloadInfo = this.task.info;
        this.database = (DownloadDatabase) DownloadUtils.getInstance().database;
        DownloadResult downloadResult = getDownloadResult();
        // A null result ends the run with no final callback.
        if (downloadResult == null) {
            return;
        }
        // Success sets status 4 and posts the completion callback unless the task has reached
        // status 5.
        if (downloadResult.success) {
            if (downloadResult.code == 1) {
                this.downloadInfo.getClass();
            }

            DownloadTask task = this.task;
            DownloadInfo downloadInfo = this.downloadInfo;
            if (task.status != 5) {
                task.status = 4;
                ((ThreadPoolExecutor) ((com.google.firebase.crashlytics.internal.network.a_2) DownloadExecutors.executor.provider).c_3)
                        .execute(new p_2(task, downloadInfo, false, (byte) 10));
            }
        } else if (((DatabaseHelper) downloadResult.payload) != null) {
            DownloadTask task = this.task;
            DownloadInfo downloadInfo = this.downloadInfo;
            DatabaseHelper databaseHelper = (DatabaseHelper) downloadResult.payload;
            if (task.status != 5) {
                task.status = 6;
                ((ThreadPoolExecutor) ((com.google.firebase.crashlytics.internal.network.a_2) DownloadExecutors.executor.provider).c_3)
                        .execute(new m_2(task, downloadInfo, databaseHelper, (byte) 29));
            }
        } else if (downloadResult.alreadyDone) {
            DownloadTask task = this.task;
            DownloadInfo downloadInfo = this.downloadInfo;
            ((ThreadPoolExecutor) ((com.google.firebase.crashlytics.internal.network.a_2) DownloadExecutors.executor.provider).c_3)
                    .execute(new CompletionRunnable(task, downloadInfo, (byte) 0));
        }
    }
}
