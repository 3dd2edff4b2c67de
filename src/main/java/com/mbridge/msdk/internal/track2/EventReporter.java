/*
 * Moves stored events from the SQLite event_table to the network in batches. reportPending reads
 * up to batchSize rows in state 0 or 3, marks them state 1 and lowers pendingCount. It then builds
 * request params from the batch plus shared common params and queues one request on a lazily built
 * sender, whose ReportCallback is given the timer handler. startTimer runs a HandlerThread whose
 * handler receives messages 5 and 1. restoreState, run once per instance, returns rows stranded in
 * state 1 to state 3 and seeds pendingCount from the database.
 */
package com.mbridge.msdk.internal.track2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.appcompat.widget.x;
import androidx.core.provider.l_2;

import com.google.android.gms.internal.ads.bj0;
import com.mbridge.msdk.internal.batch.EventBatch;
import com.mbridge.msdk.internal.callback.ReportCallback;
import com.mbridge.msdk.internal.database.EventDatabase;
import com.mbridge.msdk.internal.delivery.ResponseDelivery;
import com.mbridge.msdk.internal.candidate.RequestQueue;
import com.tappx.ads.n1;
import com.tappx.ads.q9;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class EventReporter {

    /**
     * Created in startTimer and null until then; each ReportCallback receives it.
     */
    public androidx.localbroadcastmanager.content.a_2 handler;

    public HandlerThread handlerThread;

    public final AtomicInteger activeCount = new AtomicInteger(0);

    /**
     * Running count of unreported rows, seeded once from the database in restoreState and reduced
     * by each fetched batch size.
     */
    public final AtomicInteger pendingCount = new AtomicInteger(0);

    /**
     * Guards the one-time steps of restoreState.
     */
    public final Object lock = new Object();

    public boolean timerNotStarted = true;

    public long lastReportTime = 0L;

    /**
     * These one-shot flags are checked under lock so that restoreState's reset and count seeding
     * each run at most once.
     */
    public volatile boolean resetDone = false;

    public volatile boolean countAdded = false;

    public final EventDatabase database;

    public final int batchSize;

    public final int reportIntervalMs;

    public final int retryLimit;

    public final TrackContext trackContext;

    /**
     * A negative batchSize falls back to 50 while zero is kept as is; a negative interval or retry
     * limit is clamped to 0, e.g. a reportInterval of -100 becomes 0.
     */
    public EventReporter(TrackContext config) {
        this.database = config.getDatabase();
        this.batchSize = config.getConfig().batchSize < 0 ? 50 : config.getConfig().batchSize;
        this.reportIntervalMs = Math.max(config.getConfig().reportInterval, 0);
        this.retryLimit = Math.max(config.getConfig().retryLimit, 0);
        this.trackContext = config;
    }

    /**
     * Static, and takes the reporter explicitly. Fetching rows and marking them state 1 are two
     * separate transactions, each under the database lock, with the lock released between them.
     */
    public static void reportPending(EventReporter eventReporter) {
        EventDatabase eventDatabase = eventReporter.database;
        int limit = eventReporter.batchSize;
        boolean hasPriorityEvent = false;
        ArrayList list = null;
        synchronized (eventDatabase.lock) {
            SQLiteOpenHelper helper = (com.bytedance.gmm.gmm.f) eventDatabase.helper;
            SQLiteDatabase writableDatabase;
            try {
                // If the database cannot be opened, the read is skipped and list stays null.
                writableDatabase = helper.getWritableDatabase();
            } catch (Exception e10) {
                writableDatabase = null;
            }
            if (!EventDatabase.isUnavailable(writableDatabase)) {
                Cursor cursor = null;
                try {
                    EventDatabase.beginTransaction(writableDatabase);
                    // New (0) and failed (3) events, highest priority first
                    cursor = writableDatabase.query("event_table", null, "state = ? OR state = ?",
                            new String[]{String.valueOf(0), String.valueOf(3)}, null, null,
                            "priority DESC", String.valueOf(limit));
                    list = io.ktor.util.pipeline.k_2.o(cursor);
                    EventDatabase.setTransactionSuccessful(writableDatabase);
                } catch (Exception e10) {
                } finally {
                    // endTransaction in finally closes the transaction even after an error,
                    // rolling it back when setTransactionSuccessful was not reached.
                    EventDatabase.endTransaction(writableDatabase);
                    io.ktor.util.pipeline.k_2.i(cursor);
                }
            }
        }
        // When k_2.l(list) is true, nothing is marked or sent.
        if (io.ktor.util.pipeline.k_2.l(list)) {
            return;
        }
        EventDatabase stateDatabase = eventReporter.database;
        synchronized (stateDatabase.lock) {
            if (!io.ktor.util.pipeline.k_2.l(list)) {
                SQLiteDatabase writableDatabase;
                try {
                    writableDatabase = ((com.bytedance.gmm.gmm.f) stateDatabase.helper).getWritableDatabase();
                } catch (Exception e10) {
                    writableDatabase = null;
                }
                if (!EventDatabase.isUnavailable(writableDatabase)) {
                    try {
                        EventDatabase.beginTransaction(writableDatabase);
                        // Mark the fetched events as being reported (state 1)
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            QueuedEvent queuedEvent = (QueuedEvent) list.get(i);
                            ContentValues values = new ContentValues();
                            values.put("state", Integer.valueOf(1));
                            // Each row is matched by uuid, with one update per event inside the
                            // same transaction.
                            writableDatabase.update("event_table", values, "uuid = ?", new String[]{queuedEvent.uuid});
                        }
                        EventDatabase.setTransactionSuccessful(writableDatabase);
                    } catch (Exception e10) {
                    } finally {
                        EventDatabase.endTransaction(writableDatabase);
                    }
                }
            }
        }
        // Drops by the fetched count, e.g. 120 pending and a 50-row batch leave 70.
        eventReporter.pendingCount.addAndGet(-list.size());
        try {
            // If checkState throws, the batch stays in state 1 unsent; restoreState's reset can
            // later move such rows back to state 3.
            eventReporter.trackContext.checkState();
        } catch (IllegalStateException e10) {
            return;
        }
        TrackContext context = eventReporter.trackContext;
        // The sender is built once per context under a class-wide lock, using threadCount (2 when
        // not positive), the configured timeouts and the report URL.
        if (context.sender == null) {
            synchronized (TrackContext.class) {
                if (context.sender == null) {
                    context.sender = new bj0(context.getConfig().threadCount <= 0 ? 2 : context.getConfig().threadCount,
                            context.getConfig().connectTimeout, context.getConfig().readTimeout,
                            context.getConfig().reportUrl);
                }
            }
        }
        bj0 sender = context.sender;
        // The callback is replaced on every run so that it carries this reporter and its current
        // handler.
        sender.b = new ReportCallback(eventReporter.handler, eventReporter, (byte) 20);
        HashMap params = new HashMap<>();
        try {
            TrackContext paramsContext = eventReporter.trackContext;
            // Copies the configured params builder into the context on first use.
            if (paramsContext.paramsBuilder == null) {
                paramsContext.paramsBuilder = paramsContext.getConfig().paramsBuilder;
            }
            TrackContext commonContext = eventReporter.trackContext;
            JSONObject commonParams = commonContext.commonParams;
            if (commonParams == null) {
                commonParams = new JSONObject();
                commonContext.commonParams = commonParams;
            }
            // If k throws or returns null, the batch fails with "params is null".
            params = com.google.android.material.shape.f.k(list, commonParams);
        } catch (Exception e10) {
            params = null;
        }
        EventBatch batch = new EventBatch(list, (byte) 21);
        if (!io.ktor.util.pipeline.k_2.l(list)) {
            int size = list.size();
            // hasPriorityEvent becomes true as soon as any wrapped event has state 1, and is
            // passed to sender.a when the request is built.
            for (int i = 0; i < size; i++) {
                QueuedEvent queuedEvent = (QueuedEvent) list.get(i);
                if (queuedEvent != null && queuedEvent.event.state == 1) {
                    hasPriorityEvent = true;
                    break;
                }
            }
        }
        if (params == null) {
            ReportCallback callback = (ReportCallback) sender.b;
            if (callback != null) {
                try {
                    callback.onFailure(batch, "params is null");
                } catch (Exception e10) {
                }
            }
            return;
        }
        try {
            // The request queue is built on the first send with sender.f threads, or 4 when that
            // value is not positive.
            if ((RequestQueue) sender.e == null) {
                n1 network = new n1((android.adservices.topics.a_2) ((x) sender.c).d);
                ResponseDelivery delivery = new ResponseDelivery((ThreadPoolExecutor) sender.h, (byte) 19);
                int threads = sender.f <= 0 ? 4 : sender.f;
                q9 retryPolicy = new q9((byte) 28);
                RequestQueue requestQueue = new RequestQueue(network, delivery, threads, retryPolicy);
                sender.e = requestQueue;
                int poolSize = requestQueue.poolSize;
                if (requestQueue.executor == null) {
                    try {
                        // If poolSize is rejected (a value below 1 makes the constructor throw),
                        // the pool falls back to a fixed 5 threads, and the executor is left null
                        // if that also fails.
                        requestQueue.executor = new ThreadPoolExecutor(poolSize, poolSize, 100L, TimeUnit.MILLISECONDS,
                                new LinkedBlockingQueue(), new l_2((byte) 17),
                                new ThreadPoolExecutor.DiscardPolicy());
                    } catch (Throwable e10) {
                        try {
                            requestQueue.executor = new ThreadPoolExecutor(5, 5, 100L, TimeUnit.MILLISECONDS,
                                    new LinkedBlockingQueue(), new l_2((byte) 17),
                                    new ThreadPoolExecutor.DiscardPolicy());
                        } catch (Exception e11) {
                            requestQueue.executor = null;
                        }
                    }
                }
            }
            // Any exception while building or queueing the request is passed to the callback as a
            // failure with its message.
            ReportRequest request = sender.a(batch, params, hasPriorityEvent);
            ((RequestQueue) sender.e).add(request);
        } catch (Exception e10) {
            ReportCallback callback = (ReportCallback) sender.b;
            if (callback != null) {
                callback.onFailure(batch, e10.getMessage());
            }
        }
    }

    /**
     * Each call starts a new thread named report_timer. It posts message 5 after 5 seconds and
     * message 1 after reportIntervalMs; the handler decides what each message does.
     */
    public final void startTimer() {
        (handlerThread = new HandlerThread("report_timer")).start();
        androidx.localbroadcastmanager.content.a_2 messageHandler = new androidx.localbroadcastmanager.content.a_2(
                handlerThread.getLooper(), this, (byte) 11);
        this.handler = messageHandler;
        messageHandler.sendMessageDelayed(Message.obtain(messageHandler, 5), 5000L);
        Handler timerHandler = this.handler;
        timerHandler.sendMessageDelayed(Message.obtain(timerHandler, 1), reportIntervalMs);
        timerNotStarted = false;
    }

    /**
     * The reset runs before the pending count is read. Each flag is set before its work, so a
     * failure inside still blocks a second attempt.
     */
    public final void restoreState() {
        synchronized (lock) {
            if (!resetDone) {
                resetDone = true;
                resetReportingEvents();
            }
            if (!countAdded) {
                countAdded = true;
                int count = database.getPendingCount();
                pendingCount.addAndGet(count);
            }
        }
    }

    // Events left in the reporting state (1) are moved back to the failed state (3)
    public final void resetReportingEvents() {
        // All rows in state 1 are updated in one transaction under the database lock; if the
        // database cannot be opened, the update is skipped.
        EventDatabase eventDatabase = database;
        synchronized (eventDatabase.lock) {
            SQLiteOpenHelper helper = (com.bytedance.gmm.gmm.f) eventDatabase.helper;
            SQLiteDatabase writableDatabase = null;
            try {
                writableDatabase = helper.getWritableDatabase();
            } catch (Exception e10) {
            }
            if (!EventDatabase.isUnavailable(writableDatabase)) {
                try {
                    EventDatabase.beginTransaction(writableDatabase);
                    ContentValues values = new ContentValues();
                    values.put("state", Integer.valueOf(3));
                    values.put("report_error_message", "update from reporting");
                    writableDatabase.update("event_table", values, "state = ?", new String[]{String.valueOf(1)});
                    EventDatabase.setTransactionSuccessful(writableDatabase);
                } catch (Exception e10) {
                } finally {
                    EventDatabase.endTransaction(writableDatabase);
                }
            }
        }
    }
}
