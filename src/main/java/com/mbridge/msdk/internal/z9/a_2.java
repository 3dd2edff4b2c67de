/*
 * Acts as a multi-role helper: the byte b selects a role, and the two untyped slots c_3 and d hold
 * that role's collaborators. Each method casts those slots to the types its role expects, so
 * calling a method on an instance built for another role fails with a ClassCastException. The
 * roles include a config cache backed by memory and then the c_replace_temp table, and success and
 * failure bookkeeping for event_table rows with Handler-driven retries. Others cover a
 * purchase-query callback, interstitial load, click and failure handlers, local HTML file lookups
 * for URLs, a lazily converted WebResourceError, and a view-to-window matrix builder. The static f
 * holds one lazily created shared instance, built by g.
 */
package com.mbridge.msdk.internal.z9;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebResourceError;

import androidx.appcompat.view.menu.p_2;
import androidx.appcompat.widget.x;
import androidx.compose.runtime.l1;
import androidx.compose.ui.graphics.t;
import androidx.compose.ui.platform.v0;
import androidx.media3.exoplayer.audio.u;

import com.bumptech.glide.load.h_2;
import com.jaldatia.bazaar.billing.q_2;
import com.lanrania.sdk.iap.n_2;
import com.google.android.gms.internal.measurement.kf;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.play.core.assetpacks.k1;
import com.google.common.collect.q2;
import com.google.firebase.sessions.settings.o_2;
import com.mbridge.msdk.foundation.download.download.l_2;
import com.mbridge.msdk.internal.setting.g_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.j_2;
import com.lanletra.App;
import com.lanletra.ConnectCallback;
import com.tappx.ads.a0;
import com.tappx.ads.h5;
import com.tappx.ads.m0;
import com.tappx.ads.n2;
import com.tappx.ads.n5;
import com.tappx.ads.q8;
import com.tappx.ads.r1;
import com.tappx.ads.s5;
import com.tappx.ads.u6;
import com.tappx.ads.x0;

import io.ktor.http.m_2;
import io.ktor.util.pipeline.k_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONObject;

public final class a_2 implements v0, com.google.android.play.core.assetpacks.internal.f,
        com.google.firebase.sessions.dagger.internal.b_2, com.mbridge.msdk.foundation.same.task.a_2,
        com.mbridge.msdk.playercommon.exoplayer2.upstream.a_2, j_2, n_2 {
    public static a_2 e;
    /**
     * Declared volatile so that threads reading f outside the lock in g see a fully constructed
     * instance, which double-checked locking needs.
     */
    public static volatile a_2 f;
    /**
     * Role selector, set by every constructor; the constructors taking a kind, and j, switch on it
     * to decide what c_3 and d hold.
     */
    public byte b;
    /**
     * Untyped first slot whose meaning depends on b, for example the memory cache for role 19, the
     * scratch matrix for role 2 or the lazily converted error for u and v.
     */
    public Object c_3;
    public Object d;

    @Override
    public final boolean a(String url) {
        // Throws NullPointerException here for a null url, before the delegate is reached.
        url.getClass();
        boolean handled = ((j_2) c_3).a(url);
        h0 listener = (h0) d;
        if (listener != null) {
            listener.c(handled);
        }
        return handled;
    }

    /**
     * Runs the kind-1 setup first, which fills c_3, then stores the result of b_2.m(value) in d;
     * the result of the second call is discarded.
     */
    public a_2(Object value) {
        this((byte) 1);
        d = androidx.compose.runtime.b_2.m(value);
        androidx.compose.runtime.b_2.m(value);
    }

    public a_2(Object first, Object second, byte kind) {
        b = kind;
        c_3 = first;
        d = second;
    }

    /**
     * Same as the three-argument form but with the arguments swapped into the slots: second goes
     * to c_3 and first to d; the boolean only selects this overload.
     */
    public a_2(Object first, Object second, boolean swapped, byte kind) {
        b = kind;
        c_3 = second;
        d = first;
    }

    public a_2(byte kind) {
        b = kind;
        switch (kind) {
            case 1:
                c_3 = androidx.compose.runtime.b_2.m(Boolean.FALSE);
                return;
            case 19:
                // Role 19 keeps a memory cache with capacity 1000 in c_3 and the database object
                // in d; h reads them in that order.
                c_3 = new com.mbridge.msdk.internal.t3.a_2(1000);
                try {
                    com.mbridge.msdk.foundation.db.c dbHelper = com.mbridge.msdk.foundation.db.c.M(com.mbridge.msdk.foundation.controller.a_2.g().c);
                    com.mbridge.msdk.internal.k3.a_2 database = com.mbridge.msdk.internal.k3.a_2.d;
                    // Double-checked creation of the shared database instance under the k3.d_2
                    // class lock, so concurrent constructors never create two.
                    if (database == null) {
                        synchronized (com.mbridge.msdk.internal.k3.d_2.class) {
                            database = com.mbridge.msdk.internal.k3.a_2.d;
                            if (database == null) {
                                database = new com.mbridge.msdk.internal.k3.a_2(dbHelper);
                                com.mbridge.msdk.internal.k3.a_2.d = database;
                            }
                        }
                    }
                    d = database;
                    // Preloads the stored config into the memory cache with flag false.
                    m(database.K2(), false);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
            default:
                try {
                    c_3 = d_2.a;
                    d = b_2.a;
                    // Any failure while reading the setting is swallowed, so construction of this
                    // role never throws.
                    com.mbridge.msdk.internal.o7.e_2 setting = g_2.i().n(com.mbridge.msdk.foundation.controller.a_2.g().b());
                    if (setting != null) {
                        setting.i0_2.contains(1);
                    }
                } catch (Throwable t) {
                    t.getMessage();
                    int ignoredValue = com.mbridge.msdk.internal.k4.e_2.a;
                }
                return;
        }
    }

    /**
     * Kind 29 keeps the context exactly as passed; every other kind stores the application context
     * and a factory that d() uses later.
     */
    public a_2(Context context, byte kind) {
        b = kind;
        switch (kind) {
            case 29:
                this.c_3 = context;
                return;
            default:
                {
                    com.mbridge.msdk.internal.b9.a_2 factory = new com.mbridge.msdk.internal.b9.a_2((byte) 15);
                    // Keeping the application context means this long-lived object does not hold
                    // on to a shorter-lived context such as an Activity.
                    this.c_3 = context.getApplicationContext();
                    d = factory;
                    return;
                }
        }
    }

    /**
     * Role 26, the instance g creates and shares through f.
     */
    public a_2(Context context, com.moloco.sdk.internal.scheduling.a_2 scheduler) {
        b = 26;
        c_3 = context.getApplicationContext();
        d = scheduler;
    }

    /**
     * Role 14; the listener built from this is registered before c_3 is assigned, so c_3 is still
     * null during the registration call.
     */
    public a_2(AppMeasurementSdk sdk, m0 component) {
        b = 14;
        d = component;
        sdk.a(new com.google.firebase.analytics.connector.internal.b_2(this, (byte) 0));
        c_3 = new HashSet<>();
    }

    /**
     * Sets only the kind and leaves both slots null for the caller to fill, as w does.
     */
    public a_2(byte kind, boolean unused) {
        b = kind;
    }

    /**
     * Role 10; code and message are not stored. A null list becomes the shared empty list;
     * otherwise c_3 is a read-only view over the caller's list, not a copy.
     */
    public a_2(int code, String message, ArrayList items, byte[] data) {
        b = 10;
        c_3 = items == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(items);
        d = data;
    }

    public a_2(q2 source, int[] indices) {
        b = 28;
        c_3 = com.google.common.collect.h0.m0(source);
        d = indices;
    }

    /**
     * Role 2; the passed array is the scratch buffer that x overwrites at every step, and d is a
     * two-int buffer reused for getLocationInWindow, so one instance must not run x on two threads
     * at once.
     */
    public a_2(float[] matrix) {
        b = 2;
        this.c_3 = matrix;
        d = new int[2];
    }

    /**
     * Role 12 registers each backend under its zzc() name in the map in c_3; backends with an
     * empty name are skipped with a warning, and a second backend with a name already taken aborts
     * construction.
     */
    public a_2(ArrayList backends) {
        b = 12;
        List emptyList = Collections.EMPTY_LIST;
        c_3 = new HashMap<>();
        d = new ArrayList<>();
        for (kf backend : (ArrayList<kf>) backends) {
            if (TextUtils.isEmpty(backend.zzc())) {
                Log.w("MobStore.FileStorage", "Cannot register backend, name empty");
                continue;
            }
            kf previous = (kf) ((HashMap) c_3).put(backend.zzc(), backend);
            if (previous != null) {
                String previousName = previous.getClass().getCanonicalName();
                String newName = backend.getClass().getCanonicalName();
                // Presizes the builder for the message: the fixed text "Cannot override Backend "
                // is 24 characters and " with " is 6, hence 30; two names of 10 and 12 characters
                // give a capacity of 52.
                int capacity = String.valueOf(previousName).length() + 30 + String.valueOf(newName).length();
                m_2.B(u.p(new StringBuilder(capacity), "Cannot override Backend ", previousName, " with ", newName));
                // If the call above returns normally, throw null raises a NullPointerException, so
                // a duplicate name always ends construction with an exception.
                throw null;
            }
        }
        Iterator iterator = emptyList.iterator();
        if (iterator.hasNext()) {
            throw l1.d(iterator);
        }
        ((ArrayList) d).addAll(emptyList);
    }

    /**
     * Lazily creates the shared role-26 instance with double-checked locking on h5.class; later
     * calls return the same object and ignore their context.
     */
    public static a_2 g(Context context) {
        if (f == null) {
            synchronized (h5.class) {
                if (f == null) {
                    f = new a_2(context, new com.moloco.sdk.internal.scheduling.a_2());
                }
            }
        }
        return f;
    }

    /**
     * Decodes the source with the size and options applied during decoding; only an
     * AnimatedImageDrawable result is wrapped and returned.
     */
    public static com.bumptech.glide.load.resource.drawable.b_2 s(ImageDecoder.Source source, int width, int height, h_2 options)
            throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new com.bumptech.glide.load.resource.b_2(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new com.bumptech.glide.load.resource.drawable.b_2((AnimatedImageDrawable) drawable);
        }
        // Any other drawable type is passed with the failure message to this check, and null is
        // returned if the check does not throw.
        androidx.media3.extractor.mp3.d_2.s(drawable, "Received unexpected drawable type for animated image, failing: ");
        return null;
    }

    /**
     * Builds a role-17 holder through the constructor that does no setup, then puts value in d and
     * widget in c_3.
     */
    public static a_2 w(Object value, x widget) {
        a_2 holder = new a_2((byte) 17, false);
        holder.d = value;
        holder.c_3 = widget;
        return holder;
    }

    @Override
    public final Object a_9() {
        Context context = ((com.mbridge.msdk.internal.l9.b_2) c_3).f();
        Object assetPackValue = ((com.google.android.play.core.assetpacks.internal.e_2) d).a_9();
        return new com.google.android.play.core.assetpacks.u(context, (k1) assetPackValue);
    }

    @Override
    public final void b(String url) {
        ((j_2) c_3).b(url);
    }

    @Override
    public final void c(String url) {
        ((j_2) c_3).c(url);
    }

    @Override
    public final com.mbridge.msdk.playercommon.exoplayer2.upstream.b_2 d() {
        return new com.mbridge.msdk.internal.c7.f((Context) c_3, ((com.mbridge.msdk.internal.b9.a_2) d).d());
    }

    @Override
    public final void e(int status) {
        l_2 downloadTask = (l_2) this.c_3;
        com.mbridge.msdk.internal.d5.g_2 owner = (com.mbridge.msdk.internal.d5.g_2) d;
        if (status == 5) {
            CopyOnWriteArrayList pending = owner.z;
            // The size and contains checks only avoid an empty remove; removing an absent element
            // from a CopyOnWriteArrayList changes nothing anyway.
            if (pending != null && pending.size() > 0 && owner.z.contains(downloadTask)) {
                owner.z.remove(downloadTask);
            }
        }
    }

    @Override
    public final void f(View view, float[] matrix) {
        t.r(matrix);
        x(view, matrix);
    }

    @Override
    public final Object get() {
        o_2 first = (o_2) ((com.google.firebase.sessions.dagger.internal.b_2) c_3).get();
        o_2 second = (o_2) ((com.google.firebase.sessions.dagger.internal.b_2) d).get();
        return new com.google.firebase.sessions.settings.j_2(first, second);
    }

    // Looks the key up in the memory cache first, then in the c_replace_temp table.
    public final JSONObject h(String key) {
        com.mbridge.msdk.internal.t3.a_2 cache = (com.mbridge.msdk.internal.t3.a_2) this.c_3;
        JSONObject result = null;
        // A null key skips both lookups and goes to the log call at the end; an empty key misses
        // the memory cache and returns null without a query.
        if (key != null) {
            JSONObject cached;
            // The cache map is read under the cache's own lock, the same object that m writes
            // through.
            synchronized (cache) {
                cached = (JSONObject) cache.a.get(key);
            }
            if (cached != null) {
                return cached;
            }
            com.mbridge.msdk.internal.k3.a_2 database = (com.mbridge.msdk.internal.k3.a_2) d;
            // A null d, left by a failed database setup in the role-19 constructor, limits the
            // lookup to memory.
            if (database == null) {
                return null;
            }
            if (!TextUtils.isEmpty(key)) {
                String[] args = {key};
                Cursor cursor = database.Z1().rawQuery("SELECT * FROM c_replace_temp WHERE d_key = ? ", args);
                if (cursor != null) {
                    try {
                        // With several rows for the key, the last row wins; a row whose value
                        // fails to parse leaves result as the earlier value, possibly the empty
                        // object created first, and that is what gets cached and returned.
                        if (cursor.getCount() > 0) {
                            result = new JSONObject();
                            while (cursor.moveToNext()) {
                                String value = cursor.getString(cursor.getColumnIndex("d_value"));
                                result = new JSONObject(value);
                            }
                        } else {
                            try {
                                cursor.close();
                            } catch (Exception ignored) {}
                        }
                    } catch (Throwable t) {
                        t.getMessage();
                        int ignoredValue = com.mbridge.msdk.internal.k4.e_2.a;
                    }
                    try {
                        cursor.close();
                    } catch (Exception ignored) {}
                }
            }
            // Writing the row back into memory makes the next lookup for the key a memory hit.
            if (result != null) {
                ((com.mbridge.msdk.internal.t3.a_2) this.c_3).a(key, result);
            }
            return result;
        }
        cache.getClass();
        com.mbridge.msdk.config.component.log.a_2.n("key == null");
        return null;
    }

    // Consumes the first unacknowledged purchase; the connection is only ended here when no consume request was sent.
    @Override
    public final void i(q_2 billingResult, ArrayList purchases) {
        com.lanrania.sdk.iap.j_2 client = (com.lanrania.sdk.iap.j_2) d;
        ConnectCallback callback = (ConnectCallback) this.c_3;
        boolean consumeSent = false;
        try {
            int responseCode = billingResult.b;
            if (responseCode == 0) {
                callback.b = Boolean.FALSE;
                int size = purchases.size();
                for (int index = 0; index < size; index++) {
                    com.lanrania.sdk.iap.l_2 purchase = (com.lanrania.sdk.iap.l_2) purchases.get(index);
                    JSONObject purchaseData = purchase.b;
                    // Purchases whose purchaseState is not 0 are skipped; the first one with state
                    // 0 sets the flag and product id and ends the loop, whether or not it needed
                    // consuming.
                    if (purchaseData.optInt("purchaseState", 0) != 0) {
                        continue;
                    }
                    callback.b = Boolean.TRUE;
                    callback.c = purchaseData.optString("productId");
                    // A purchase with acknowledgeState 1 is left alone; any other value sends a
                    // consume request for it.
                    if (purchaseData.optInt("acknowledgeState", 0) != 1) {
                        try {
                            p_2 params = new p_2((byte) 7, false);
                            params.c_3 = purchase;
                            client.b(params, new com.mbridge.msdk.foundation.db.c(client));
                            consumeSent = true;
                        } catch (Throwable t) {
                            t.printStackTrace();
                            App.t(null, t);
                        }
                    }
                    break;
                }
            } else if (responseCode != 10 && responseCode != 11) {
                throw new Exception("Billing error " + billingResult.b + " | " + billingResult.c);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            App.t(null, t);
        }
        if (!consumeSent) {
            try {
                client.d();
            } catch (Throwable t) {
                t.printStackTrace();
                App.t(null, t);
            }
        }
        // The callback always runs last, after the error handling and the end-of-connection step,
        // so it sees the final b and c values.
        callback.run();
    }

    public final void j() {
        // Role 25 handles a successful interstitial load; every other role only tells the q8 owner
        // in d, and only when this instance is that owner's current h.
        switch (b) {
            case 25:
                {
                    x0 loader = (x0) d;
                    // Marks the loader done and cancels its pending timeout first, so the timeout
                    // cannot fire after the load has been handled.
                    loader.e = true;
                    n5 timeout = loader.c;
                    ((Handler) timeout.b).removeCallbacks((a0) timeout.d);
                    h5 task = (h5) this.c_3;
                    n2 owner = (n2) task.d;
                    // Only the owner's current task is applied; a task that has been replaced
                    // meanwhile has its timeout cancelled but changes nothing else.
                    if (task == (h5) owner.i) {
                        owner.g = null;
                        owner.i = null;
                        // Any previously loaded ad has its timeout cancelled and f() called before
                        // the new one takes its place.
                        x0 previousLoader = (x0) owner.h;
                        if (previousLoader != null) {
                            n5 previousTimeout = previousLoader.c;
                            ((Handler) previousTimeout.b).removeCallbacks((a0) previousTimeout.d);
                            previousLoader.f();
                            owner.h = null;
                            owner.j = null;
                        }
                        owner.j = task;
                        x0 loadedAd = (x0) task.c_3;
                        owner.h = loadedAd;
                        com.tappx.a.h0 listenerHolder = (com.tappx.a.h0) owner.f;
                        s5 adData = loadedAd.d;
                        u6 interstitial = (u6) listenerHolder.c;
                        // While interstitial.l is set, the owner still records the new ad, but the
                        // interstitial's ad and listener are left untouched.
                        if (!interstitial.l) {
                            interstitial.m = adData.i;
                            x0 currentAd = interstitial.q;
                            if (currentAd != null) {
                                n5 currentTimeout = currentAd.c;
                                ((Handler) currentTimeout.b).removeCallbacks((a0) currentTimeout.d);
                                currentAd.f();
                                interstitial.q = null;
                            }
                            interstitial.q = loadedAd;
                            com.tappx.sdk.android.f listener = interstitial.p;
                            if (listener != null) {
                                listener.onInterstitialLoaded(interstitial.n);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    q8 owner = (q8) d;
                    if (this == owner.h) {
                        owner.d();
                    }
                    return;
                }
        }
    }

    public final void k(com.mbridge.msdk.internal.l9.b_2 batch) {
        // Success handler for a batch: sets each event row's state to 2, resets the failure
        // counter and timestamp, and asks the handler for another send when enough events are
        // queued.
        com.mbridge.msdk.internal.s8.h_2 reporter = (com.mbridge.msdk.internal.s8.h_2) d;
        ArrayList events = (ArrayList) batch.c_3;
        reporter.getClass();
        if (!k_2.l(events)) {
            com.mbridge.msdk.internal.n0.b_2 store = reporter.a;
            synchronized (store.d) {
                // Rechecked inside the lock on store.d, which l also holds while updating
                // event_table.
                if (!k_2.l(events)) {
                    SQLiteDatabase writableDatabase;
                    try {
                        // A failed open leaves the handle null before the b_2.p check.
                        writableDatabase = ((com.bytedance.gmm.gmm.f) store.c_3).getWritableDatabase();
                    } catch (Exception e) {
                        writableDatabase = null;
                    }
                    if (!com.mbridge.msdk.internal.n0.b_2.p(writableDatabase)) {
                        try {
                            // The updates sit between b_2.j and b_2.u, with b_2.m in finally so it
                            // runs even when an update throws; an exception skips b_2.u.
                            com.mbridge.msdk.internal.n0.b_2.j(writableDatabase);
                            int size = events.size();
                            int index = 0;
                            while (index < size) {
                                String[] args = new String[1];
                                Object item = events.get(index);
                                index++;
                                com.mbridge.msdk.internal.s8.c event = (com.mbridge.msdk.internal.s8.c) item;
                                ContentValues values = new ContentValues();
                                values.put("state", Integer.valueOf(2));
                                args[0] = event.e;
                                writableDatabase.update("event_table", values, "uuid = ?", args);
                            }
                            com.mbridge.msdk.internal.n0.b_2.u(writableDatabase);
                        } catch (Exception ignored) {} finally {
                            com.mbridge.msdk.internal.n0.b_2.m(writableDatabase);
                        }
                    }
                }
            }
        }
        ((com.mbridge.msdk.internal.s8.h_2) d).f_3.set(0);
        com.mbridge.msdk.internal.s8.h_2 currentReporter = (com.mbridge.msdk.internal.s8.h_2) d;
        currentReporter.l = 0L;
        // addAndGet(0) is an atomic read of the queued count g; for example, with g at 20 and b at
        // 20 message 2 is sent at once.
        if (currentReporter.g.addAndGet(0) >= currentReporter.b) {
            Handler handler = (androidx.localbroadcastmanager.content.a_2) this.c_3;
            handler.sendMessage(Message.obtain(handler, 2));
        }
    }

    // Failed events are queued again (state 3) unless they ran out of attempts or expired (state -1).
    public final void l(com.mbridge.msdk.internal.l9.b_2 batch, String errorMessage) {
        com.mbridge.msdk.internal.s8.h_2 reporter = (com.mbridge.msdk.internal.s8.h_2) d;
        ArrayList events = (ArrayList) batch.c_3;
        reporter.getClass();
        // Worked example with reporter.d = 3: an event with c = 2 that is not expired becomes c =
        // 3 and state 3; on its next failure c = 3 reaches the limit and it becomes state -1. The
        // h and g flags exempt an event from the count and the expiry checks respectively.
        if (!k_2.l(events)) {
            int size = events.size();
            int retried = 0;
            int index = 0;
            while (index < size) {
                Object item = events.get(index);
                index++;
                com.mbridge.msdk.internal.s8.c event = (com.mbridge.msdk.internal.s8.c) item;
                if (event != null) {
                    boolean overLimit = !event.h && event.c >= reporter.d;
                    boolean expired = !event.g && event.f < System.currentTimeMillis();
                    if (!overLimit && !expired) {
                        event.c++;
                        event.d = 3;
                        event.i = errorMessage;
                        retried++;
                        continue;
                    }
                    event.d = -1;
                }
            }
            com.mbridge.msdk.internal.n0.b_2 store = reporter.a;
            synchronized (store.d) {
                if (!k_2.l(events)) {
                    SQLiteDatabase writableDatabase;
                    try {
                        writableDatabase = ((com.bytedance.gmm.gmm.f) store.c_3).getWritableDatabase();
                    } catch (Exception e) {
                        writableDatabase = null;
                    }
                    if (!com.mbridge.msdk.internal.n0.b_2.p(writableDatabase)) {
                        try {
                            com.mbridge.msdk.internal.n0.b_2.j(writableDatabase);
                            int count = events.size();
                            int position = 0;
                            while (position < count) {
                                Object item = events.get(position);
                                position++;
                                com.mbridge.msdk.internal.s8.c event = (com.mbridge.msdk.internal.s8.c) item;
                                ContentValues values = new ContentValues();
                                // State and report count are always written, but the error message
                                // only when it is non-empty, so an earlier message stays in the
                                // row otherwise.
                                values.put("state", Integer.valueOf(event.d));
                                values.put("report_count", Integer.valueOf(event.c));
                                String eventError = event.i;
                                if (!TextUtils.isEmpty(eventError)) {
                                    values.put("report_error_message", eventError);
                                }
                                writableDatabase.update("event_table", values, "uuid = ?", new String[]{event.e});
                            }
                            com.mbridge.msdk.internal.n0.b_2.u(writableDatabase);
                        } catch (Exception ignored) {} finally {
                            com.mbridge.msdk.internal.n0.b_2.m(writableDatabase);
                        }
                    }
                }
            }
            // Only the events queued again add to g, the count k compares against b.
            reporter.g.addAndGet(retried);
        }
        ((com.mbridge.msdk.internal.s8.h_2) d).l = System.currentTimeMillis();
        // getAndIncrement returns the previous value, so consecutive failures wait 0, 1000, 2000
        // ms and so on up to 10000 ms; after the 11th failure in a row no retry is scheduled until
        // k resets the counter.
        int attempt = ((com.mbridge.msdk.internal.s8.h_2) d).f_3.getAndIncrement();
        if (attempt <= 10) {
            ((androidx.localbroadcastmanager.content.a_2) this.c_3).removeMessages(3);
            Handler handler = (androidx.localbroadcastmanager.content.a_2) this.c_3;
            handler.sendMessageDelayed(Message.obtain(handler, 3), attempt * 1000L);
        }
    }

    /**
     * A null config does nothing; each key's value is read with optJSONObject, so non-object
     * values are stored as null.
     */
    public final void m(JSONObject config, boolean flag) {
        if (config != null) {
            Iterator<String> keys = config.keys();
            // Keys go both into the shared cache and into a fresh snapshot of capacity 100, and
            // only the snapshot is handed, with flag, to the background task.
            com.mbridge.msdk.internal.t3.a_2 snapshot = new com.mbridge.msdk.internal.t3.a_2(100);
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject value = config.optJSONObject(key);
                ((com.mbridge.msdk.internal.t3.a_2) c_3).a(key, value);
                snapshot.a(key, value);
            }
            com.mbridge.msdk.internal.i4.a_2.i()
                    .execute(new com.google.android.material.behavior.b_2(this, flag, snapshot, (byte) 2));
        }
    }

    public final void n() {
        // Failure handler: marks the loader done and cancels its timeout, then calls owner.d()
        // only if this task is still the owner's current one.
        x0 loader = (x0) d;
        loader.e = true;
        n5 timeout = loader.c;
        ((Handler) timeout.b).removeCallbacks((a0) timeout.d);
        h5 task = (h5) this.c_3;
        n2 owner = (n2) task.d;
        if (task != (h5) owner.i) {
            return;
        }
        owner.d();
    }

    public final void o() {
        // Reports loader.d.d to loader.b, then forwards the click to the interstitial's listener
        // if one is set.
        x0 loader = (x0) d;
        loader.b.a(loader.d.d);
        h5 task = (h5) this.c_3;
        com.tappx.a.h0 listenerHolder = (com.tappx.a.h0) ((n2) task.d).f;
        s5 adData = ((x0) task.c_3).d;
        u6 interstitial = (u6) listenerHolder.c;
        com.tappx.sdk.android.f listener = interstitial.p;
        if (listener != null) {
            listener.onInterstitialClicked(interstitial.n);
        }
    }

    /**
     * With no d the url comes back unchanged; otherwise the result is a file URL or null, never
     * the original url.
     */
    public final String p(String url) {
        c cacheDir = (c) d;
        if (cacheDir != null) {
            try {
                String fileName = com.facebook.internal.a0.A(org.chromium.support_lib_boundary.util.b_2.i(url));
                String path = cacheDir.a + "/" + fileName + ".html";
                File file = new File(path);
                if (file.exists()) {
                    com.mbridge.msdk.internal.o7.e_2 setting = g_2.i().n(com.mbridge.msdk.foundation.controller.a_2.g().b());
                    // The extra call with the url and file is made only when the setting's a0 is
                    // non-empty; it does not change the returned path.
                    if (setting != null && !TextUtils.isEmpty(setting.a0)) {
                        com.mbridge.msdk.internal.s3.c.a(url, file);
                    }
                    return "file:////".concat(path);
                }
            } catch (Throwable t) {
                if (com.mbridge.msdk.b_2.a) {
                    t.printStackTrace();
                }
            }
            return null;
        }
        return url;
    }

    public final void q() {
        // Reports loader.d.c to loader.b and increments stats.e only while stats.b is set.
        x0 loader = (x0) d;
        loader.b.a(loader.d.c);
        r1 stats = (r1) loader.f_3;
        if (!stats.b) {
            return;
        }
        stats.e++;
    }

    public final String r(String url) {
        // Unlike p, a missing c_3 returns null rather than the url.
        com.google.android.play.core.hsdp.service.o_2 resourceDir = (com.google.android.play.core.hsdp.service.o_2) this.c_3;
        String result = null;
        if (resourceDir != null) {
            try {
                String name = com.facebook.internal.a0.A(org.chromium.support_lib_boundary.util.b_2.i(url));
                String folder = resourceDir.b + "/" + name;
                // Only the first foldername query parameter is used; a missing or empty one yields
                // null.
                List<String> folderNames = Uri.parse(url).getQueryParameters("foldername");
                if (folderNames != null && folderNames.size() > 0) {
                    String folderName = folderNames.get(0);
                    if (!TextUtils.isEmpty(folderName)) {
                        String path = folder + "/" + folderName + "/" + folderName + ".html";
                        if (com.mbridge.msdk.internal.k4.a0.w(path)) {
                            String query;
                            try {
                                com.mbridge.msdk.internal.o7.e_2 setting = g_2.i()
                                        .n(com.mbridge.msdk.foundation.controller.a_2.g().b());
                                if (setting != null && !TextUtils.isEmpty(setting.a0)) {
                                    com.mbridge.msdk.internal.s3.c.a(url, new File(path));
                                }
                                // Everything after the first "?" is kept as the query; if indexOf
                                // returns -1, the +1 makes the query the whole url.
                                query = url.substring(url.indexOf("?") + 1);
                            } catch (Exception e) {
                                // If the setting lookup or the substring throws, the path is still
                                // returned, just without a query.
                                query = "";
                            }
                            result = "file://" + path + (!TextUtils.isEmpty(query) ? "?".concat(query) : "");
                        }
                    }
                }
            } catch (Exception e) {
                if (com.mbridge.msdk.b_2.a) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public final void t(com.google.android.datatransport.runtime.firebase.transport.a_2 message,
            ByteArrayOutputStream stream) throws IOException {
        // The proto context gets the encoder map from c_3 and the map in d; the encoder for the
        // message's class comes from c_3, and a missing one throws before anything is written to
        // stream.
        HashMap encoders = (HashMap) this.c_3;
        com.google.firebase.encoders.proto.d_2 context = new com.google.firebase.encoders.proto.d_2(stream,
                encoders, (HashMap) d);
        com.google.firebase.encoders.d_2 encoder = (com.google.firebase.encoders.d_2) encoders.get(com.google.android.datatransport.runtime.firebase.transport.a_2.class);
        if (encoder == null) {
            throw new com.google.firebase.encoders.b_2(androidx.core.provider.d_2.l(com.google.android.datatransport.runtime.firebase.transport.a_2.class,
                    "No encoder for "));
        }
        encoder.a(message, context);
    }

    public final CharSequence u() {
        WebResourceError error = (WebResourceError) this.c_3;
        // On the first call c_3 is null; the boundary object in d is converted once and cached in
        // c_3, and u and v share that cache.
        if (error == null) {
            com.mbridge.msdk.internal.t8.d_2 converterHolder = androidx.webkit.internal.q_2.a;
            InvocationHandler invocationHandler = Proxy.getInvocationHandler((WebResourceErrorBoundaryInterface) d);
            error = (WebResourceError) ((WebkitToCompatConverterBoundaryInterface) converterHolder.c_3)
                    .convertWebResourceError(invocationHandler);
            this.c_3 = error;
        }
        return error.getDescription();
    }

    public final int v() {
        WebResourceError error = (WebResourceError) this.c_3;
        // Same lazy conversion as u, so whichever of u and v runs first does the conversion.
        if (error == null) {
            com.mbridge.msdk.internal.t8.d_2 converterHolder = androidx.webkit.internal.q_2.a;
            InvocationHandler invocationHandler = Proxy.getInvocationHandler((WebResourceErrorBoundaryInterface) d);
            error = (WebResourceError) ((WebkitToCompatConverterBoundaryInterface) converterHolder.c_3)
                    .convertWebResourceError(invocationHandler);
            this.c_3 = error;
        }
        return error.getErrorCode();
    }

    // Accumulates the transform from the root view down to the given view into the matrix.
    public final void x(View view, float[] matrix) {
        // Parent transforms are applied first through the recursion, so the matrix is built from
        // the root outward, with this view's own steps last.
        float[] scratch = (float[]) this.c_3;
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            x((View) parent, matrix);
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            t.r(scratch);
            t.B(scratch, scrollX, scrollY);
            androidx.compose.ui.platform.h0.v(matrix, scratch);
            float left = view.getLeft();
            float top = view.getTop();
            t.r(scratch);
            t.B(scratch, left, top);
            androidx.compose.ui.platform.h0.v(matrix, scratch);
        } else {
            int[] location = (int[]) d;
            view.getLocationInWindow(location);
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            t.r(scratch);
            t.B(scratch, scrollX, scrollY);
            androidx.compose.ui.platform.h0.v(matrix, scratch);
            float windowX = location[0];
            float windowY = location[1];
            t.r(scratch);
            t.B(scratch, windowX, windowY);
            androidx.compose.ui.platform.h0.v(matrix, scratch);
        }
        Matrix viewMatrix = view.getMatrix();
        // An identity view matrix is skipped, since composing it would leave the matrix unchanged.
        if (!viewMatrix.isIdentity()) {
            t.s(scratch, viewMatrix);
            androidx.compose.ui.platform.h0.v(matrix, scratch);
        }
    }
}
