/*
 * One class plays three unrelated roles, chosen by which constructor runs and recorded in type.
 * Built from a config, a status and a callback, enqueue either reports an empty-URL error through
 * the callback or builds a request, checks free memory and hands it to a shared dispatcher that
 * drains its queue into a thread pool. Built from a name, a handler, a function and a scope,
 * getValue acts as a read-only property delegate that builds one preferences store per instance on
 * first access. Built from a builder object, it holds a request's method, URL, headers, body and
 * tags, which toBuilder copies back and toString prints.
 */
package androidx.datastore.preferences;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.k0;
import androidx.compose.foundation.c0;
import androidx.datastore.core.i0;
import androidx.datastore.core.n0;

import com.inmobi.media.xz;
import com.mbridge.msdk.internal.codec2.l0;
import com.mbridge.msdk.thrid.okhttp.o_2;
import com.mbridge.msdk.thrid.okhttp.p_2;
import com.mbridge.msdk.thrid.okhttp.x;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

public final class a_2 implements kotlin.properties.ReadOnlyProperty {

    // Tells which of the three constructors built this instance (0, 1 or 2).
    public final byte type;
    /**
     * Holds the config for type 1, the name string for type 0 and the method string for type 2.
     */
    public final Object method;
    /**
     * Holds the status for type 1, the handler passed to the store for type 0 and the URL for type
     * 2.
     */
    public final Object response;
    /**
     * Holds the callback for type 1, the function producing the migration list for type 0 and the
     * wrapped headers for type 2.
     */
    public final Object builder;
    /**
     * Not final because only types 0 and 2 set it here; for type 1 it stays null unless assigned,
     * and enqueue passes whatever it holds to the request.
     */
    public Object body;
    /**
     * Holds the tracker taken from the status for type 1, a private lock object for type 0 and the
     * unmodifiable tags map for type 2.
     */
    public final Object headers;
    /**
     * Volatile so the unlocked first read in getValue sees a fully built store; for type 1 it
     * keeps the request most recently built by enqueue.
     */
    public volatile Object instance;

    public a_2(com.mbridge.msdk.internal.k1.a_2 config, com.mbridge.msdk.internal.p0.a_2 status,
            com.google.firebase.remoteconfig.internal.h_2 callback) {
        this.type = 1;
        this.method = config;
        this.response = status;
        this.builder = callback;
        this.headers = status.g;
    }

    /**
     * The new Object stored in headers serves only as the lock for getValue.
     */
    public a_2(String uuid,
            com.mbridge.msdk.nativex.view.mbfullview.c view,
            kotlin.jvm.functions.Function1 consume,
            kotlinx.coroutines.CoroutineScope scope) {
        this.type = 0;
        this.method = uuid;
        this.response = view;
        this.builder = consume;
        this.body = scope;
        this.headers = new Object();
    }

    /**
     * The tags are copied into a LinkedHashMap, which keeps insertion order, and wrapped
     * unmodifiable, so later edits to the builder's map do not reach this request; an empty map
     * shares EMPTY_MAP.
     */
    public a_2(androidx.compose.ui.text.android.d_2 requestBuilder) {
        this.type = 2;
        this.response = (p_2) requestBuilder.d;
        this.method = (String) requestBuilder.c_3;
        k0 headersBuilder = (k0) requestBuilder.e;
        this.builder = new o_2(headersBuilder);
        this.body = (x) requestBuilder.f;
        Map tags = (Map) requestBuilder.g;
        // Touches com.mbridge.msdk.internal.e8.b_2 so its static state is initialised.
        byte[] emptyBytes = com.mbridge.msdk.internal.e8.b_2.a;
        this.headers = tags.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(new LinkedHashMap<>(tags));
    }

    public void enqueue(String str) {
        // Null and empty both fail: code 1008 goes into both e and c, a is set false, and the
        // status goes to the callback; with no callback the error is only recorded on the status.
        if (TextUtils.isEmpty(str)) {
            com.mbridge.msdk.internal.p0.a_2 status = (com.mbridge.msdk.internal.p0.a_2) this.response;
            status.b = "URL cannot be empty";
            status.e = 1008;
            status.c = 1008;
            status.a = false;
            com.google.firebase.remoteconfig.internal.h_2 callback = (com.google.firebase.remoteconfig.internal.h_2) this.builder;
            if (callback != null) {
                callback.q(status);
                return;
            }
            return;
        }
        // Each call builds a fresh request and replaces the previous one in instance.
        this.instance = new com.mbridge.msdk.internal.n0.a_2((com.mbridge.msdk.internal.k1.a_2) this.method,
                (com.mbridge.msdk.internal.p0.a_2) this.response, (com.google.firebase.remoteconfig.internal.h_2) this.builder);
        ((com.mbridge.msdk.internal.n0.a_2) this.instance).m = str;
        ((com.mbridge.msdk.internal.n0.a_2) this.instance).k = (k0) this.body;
        // Lazily create the shared dispatcher.
        if (com.mbridge.msdk.internal.n0.b_2.e == null) {
            synchronized (com.mbridge.msdk.internal.n0.b_2.class) {
                if (com.mbridge.msdk.internal.n0.b_2.e == null) {
                    com.mbridge.msdk.internal.n0.b_2.e = new com.mbridge.msdk.internal.n0.b_2((byte) 0);
                }
            }
        }
        com.mbridge.msdk.internal.n0.b_2 delivery = com.mbridge.msdk.internal.n0.b_2.e;
        com.mbridge.msdk.internal.n0.a_2 request = (com.mbridge.msdk.internal.n0.a_2) this.instance;
        com.mbridge.msdk.internal.l1.a_2 tracker = (com.mbridge.msdk.internal.l1.a_2) this.headers;
        if (request == null) {
            return;
        }
        // The task is rejected when available memory is at most 5% of the total.
        boolean memoryLow = false;
        // If either reading is zero or negative, or an exception is thrown, memoryLow stays false
        // and the request proceeds. For example, 40 available of 1000 total gives 4.0, which is
        // rejected, while 60 of 1000 gives 6.0 and is accepted.
        try {
            int availableMemory = l0.d0();
            if (availableMemory > 0) {
                int totalMemory = l0.A0();
                if (totalMemory > 0) {
                    memoryLow = (double) availableMemory / totalMemory * 100.0 <= 5.0;
                }
            }
        } catch (Exception e) {
            e.getMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
        }
        // A rejected request is dropped; the rejection record with reason, time and memory figures
        // is stored only when a tracker exists and the static flag t is set.
        if (memoryLow) {
            if (tracker != null && com.mbridge.msdk.internal.l1.a_2.t) {
                try {
                    int availableMemoryNow = l0.d0();
                    int totalMemoryNow = l0.A0();
                    HashMap hashMap = new HashMap();
                    hashMap.put("reason", "Memory low");
                    hashMap.put("timestamp", Long.valueOf(System.currentTimeMillis()));
                    hashMap.put("available_memory_mb", availableMemoryNow);
                    hashMap.put("total_memory_mb", totalMemoryNow);
                    tracker.a().put("task_rejection", hashMap);
                    return;
                } catch (Exception e2) {
                    e2.getMessage();
                    int ignored = com.mbridge.msdk.internal.k4.e_2.a;
                    return;
                }
            }
            return;
        }
        // The queue is a ConcurrentLinkedQueue, which is unbounded, so offer returns true; the
        // start time and pool figures are recorded only while tracker.a is false.
        if (((ConcurrentLinkedQueue) delivery.c_3).offer(request)) {
            if (tracker != null) {
                if (!tracker.a) {
                    tracker.l = System.nanoTime();
                }
                int poolSize = ((ThreadPoolExecutor) delivery.d).getPoolSize();
                int activeCount = ((ThreadPoolExecutor) delivery.d).getActiveCount();
                int queuedCount = ((ThreadPoolExecutor) delivery.d).getQueue().size();
                if (!tracker.a) {
                    tracker.s = new HashMap();
                    tracker.s.put("threadPoolSize", Integer.valueOf(poolSize));
                    tracker.s.put("activeThreads", Integer.valueOf(activeCount));
                    tracker.s.put("queuedTasks", Integer.valueOf(queuedCount));
                }
            }
            // Drains every request in the shared queue, including ones other callers queued,
            // wrapping each before executing it on the pool.
            while (true) {
                Runnable task = (Runnable) ((ConcurrentLinkedQueue) delivery.c_3).poll();
                if (task != null) {
                    ((ThreadPoolExecutor) delivery.d).execute(new xz(task, (byte) 2));
                } else {
                    return;
                }
            }
        }
    }

    /**
     * The first check takes no lock, so later reads cost one volatile read; the two getClass calls
     * throw on null arguments.
     */
    @Override
    public final Object getValue(Object obj, kotlin.reflect.KProperty property) {
        Context thisRef = (Context) obj;
        thisRef.getClass();
        property.getClass();
        androidx.datastore.preferences.core.c current = (androidx.datastore.preferences.core.c) this.instance;
        if (current != null) {
            return current;
        }
        androidx.datastore.preferences.core.c returnObj;
        // Checked again under the lock so that threads racing past the first check still build
        // only one store.
        synchronized (this.headers) {
            if (((androidx.datastore.preferences.core.c) this.instance) == null) {
                Context applicationContext = thisRef.getApplicationContext();
                // The function receives the application context, so the store keeps that context
                // rather than the one passed in.
                List list = (List) ((Function1) this.builder).invoke(applicationContext);
                c0 factory = new c0(applicationContext, this, (byte) 9);
                list.getClass();
                Object ignoredStatic = n0.d;
                n0 store = new n0(androidx.datastore.preferences.core.g_2.b, androidx.datastore.core.l0.i,
                        new androidx.compose.animation.d_2(factory, (byte) 18));
                List migrations = _COROUTINE.c.C(new androidx.compose.foundation.a_2(list, null, (byte) 7));
                i0 operations = new i0(store, migrations, (com.mbridge.msdk.nativex.view.mbfullview.c) this.response,
                        (CoroutineScope) this.body);
                androidx.datastore.preferences.core.c inner = new androidx.datastore.preferences.core.c(operations);
                // The store is wrapped twice and published to instance only after it is fully
                // constructed.
                this.instance = new androidx.datastore.preferences.core.c(inner);
            }
            returnObj = (androidx.datastore.preferences.core.c) this.instance;
            returnObj.getClass();
        }
        return returnObj;
    }

    /**
     * Meant for type 2 instances; tags are copied into a new mutable LinkedHashMap so edits to the
     * builder do not affect this request.
     */
    public androidx.compose.ui.text.android.d_2 toBuilder() {
        androidx.compose.ui.text.android.d_2 builder = new androidx.compose.ui.text.android.d_2(false);
        builder.g = Collections.EMPTY_MAP;
        builder.d = (p_2) this.response;
        builder.c_3 = (String) this.method;
        builder.f = (x) this.body;
        Map map = (Map) this.headers;
        builder.g = map.isEmpty() ? Collections.EMPTY_MAP : new LinkedHashMap(map);
        builder.e = ((o_2) this.builder).e();
        return builder;
    }

    @Override
    public String toString() {
        // Only type 2 has its own text. With method GET it starts "Request{method=GET, url=",
        // followed by the URL, then ", tags=" and the tags map closed by '}'.
        switch (this.type) {
            case 2: {
                StringBuilder builder = new StringBuilder("Request{method=");
                builder.append((String) this.method);
                builder.append(", url=");
                builder.append((p_2) this.response);
                builder.append(", tags=");
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.v(builder, (Map) this.headers, '}');
            }
            default:
                return super.toString();
        }
    }
}
