/*
 * Keeps one manager per non-empty id in a static map; each manager owns a TrackContext holding the
 * Android context, config, executor holder and disabled flag. trackEvent filters an event, stamps
 * a "ts" time into its JSON and queues a DatabaseWriteTask, while dispatchReport queues an
 * ActionRunnable. Both use the same lazily built single-thread executor, so writes and dispatches
 * run one at a time in submission order. ensureInitialized retries initialization while disabled
 * and makes sure the shared session id exists.
 */
package com.mbridge.msdk.internal.track2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.provider.l_2;

import com.mbridge.msdk.foundation.download.database.DatabaseWriteTask;
import com.mbridge.msdk.internal.dispatch2.ActionRunnable;
import com.mbridge.msdk.internal.executor.ExecutorHolder;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class TrackManager {

    public static final ConcurrentHashMap instances = new ConcurrentHashMap<>();

    public final TrackContext trackContext;

    public TrackManager(String id, Context context, TrackConfig config) {
        this.trackContext = new TrackContext(id, this);
        this.trackContext.context = context;
        this.trackContext.config = config;
    }

    public static TrackManager getInstance(String id, Context context, TrackConfig config) {
        // A null or empty id gives null, so callers must check the result.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        ConcurrentHashMap concurrentHashMap = instances;
        TrackManager trackManager = (TrackManager) concurrentHashMap.get(id);
        if (trackManager == null) {
            trackManager = new TrackManager(id, context, config);
            TrackManager existing = (TrackManager) concurrentHashMap.putIfAbsent(id, trackManager);
            if (existing != null) {
                trackManager = existing;
            }
        }
        return trackManager;
    }

    /**
     * An empty name is always rejected. With a filter, its verdict decides; if the filter throws,
     * control falls through to the name test.
     */
    public final boolean isTrackable(EventRecord recordEvent) {
        String str = recordEvent.name;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        EventFilter eventFilter = this.trackContext.getConfig().eventFilter;
        if (eventFilter != null) {
            try {
                return eventFilter.accept(recordEvent);
            } catch (Exception unused) {
            }
        }
        // Reached only with a non-empty name, so this is true when there is no filter or the
        // filter threw.
        return !TextUtils.isEmpty(str);
    }

    public final void dispatchReport() {
        ActionRunnable actionRunnable = new ActionRunnable(this, (byte) 3);
        try {
            TrackContext context = this.trackContext;
            // The second null check inside the class-wide lock stops a thread that waited on the
            // lock from replacing a holder another thread just built.
            if (context.executorHolder == null) {
                synchronized (TrackContext.class) {
                    if (context.executorHolder == null) {
                        context.executorHolder = new ExecutorHolder();
                    }
                }
            }
            ExecutorHolder holder = context.executorHolder;
            synchronized (holder) {
                if ((ThreadPoolExecutor) holder.executor == null) {
                    // One thread and an unbounded queue run tasks strictly in order; DiscardPolicy
                    // silently drops a task only when the pool rejects it, as after shutdown.
                    holder.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
                            new l_2((byte) 15), new ThreadPoolExecutor.DiscardPolicy());
                }
            }
            if (!((ThreadPoolExecutor) holder.executor).isShutdown()) {
                ((ThreadPoolExecutor) holder.executor).execute(new com.bumptech.glide.load.engine.a_2(actionRunnable, (byte) 7));
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Does nothing while disabled or when isTrackable rejects the event. Otherwise it makes sure
     * the record has a JSON payload and queues the write behind any earlier writes and dispatches.
     */
    public final void trackEvent(EventRecord eventRecord) {
        if (this.trackContext.disabled || !isTrackable(eventRecord)) {
            return;
        }
        JSONObject jSONObject = eventRecord.data;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
            eventRecord.data = jSONObject;
        }
        // A caller-supplied ts is kept, e.g. {"ts":5} stays 5.
        if (!jSONObject.has("ts")) {
            try {
                jSONObject.put("ts", System.currentTimeMillis());
            } catch (Exception e10) {
                Log.e("TrackManager", "trackEvent error", e10);
            }
        }
        DatabaseWriteTask writeTask = new DatabaseWriteTask(this, eventRecord, jSONObject, (byte) 11);
        try {
            TrackContext context = this.trackContext;
            if (context.executorHolder == null) {
                synchronized (TrackContext.class) {
                    if (context.executorHolder == null) {
                        context.executorHolder = new ExecutorHolder();
                    }
                }
            }
            ExecutorHolder holder = context.executorHolder;
            synchronized (holder) {
                if ((ThreadPoolExecutor) holder.executor == null) {
                    holder.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
                            new l_2((byte) 15), new ThreadPoolExecutor.DiscardPolicy());
                }
            }
            if (!((ThreadPoolExecutor) holder.executor).isShutdown()) {
                ((ThreadPoolExecutor) holder.executor).execute(new com.bumptech.glide.load.engine.a_2(writeTask, (byte) 7));
            }
        } catch (Exception unused) {
        }
    }

    /**
     * The id is static on TrackContext, so all managers share one, created here on the first call
     * when it is empty.
     */
    public final String getSessionId() {
        if (TextUtils.isEmpty(TrackContext.sessionId)) {
            return TrackContext.sessionId = UUID.randomUUID().toString();
        }
        return TrackContext.sessionId;
    }

    /**
     * While enabled, this only makes sure a session id exists. While disabled, and only when
     * context and config are set, it runs the initializer: success clears disabled and creates a
     * missing session id, and an exception keeps the manager disabled.
     */
    public final void ensureInitialized() {
        if (!this.trackContext.disabled) {
            getSessionId();
            return;
        }
        TrackContext context = this.trackContext;
        if (context.context != null && context.config != null) {
            try {
                context.getInitializer().initialize();
                context.disabled = false;
                if (TextUtils.isEmpty(TrackContext.sessionId)) {
                    TrackContext.sessionId = UUID.randomUUID().toString();
                }
            } catch (Exception unused) {
                context.disabled = true;
            }
        }
    }
}
