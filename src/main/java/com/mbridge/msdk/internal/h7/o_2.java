/*
 * Bundles many unrelated roles into one class: the Object field c_3 holds the collaborator for the
 * current role and the boolean b holds that role's flag, so each method casts c_3 to the type it
 * needs and reads b in its own sense. Roles include writing JSON text into a d6 character buffer
 * and running a stack machine held in a pb (stack mb, frame deque ce, reader eb) after loading its
 * constant table. Others are a wait/notify gate built on b, OkHttp callbacks that resume a
 * coroutine continuation, and menu and image-load callbacks. It also drives ad resource downloads
 * and template web-view preloading through an i_2 handler and the static map d, and summarizes an
 * offline-signal SQLite database. Calling a method on an instance built for another role fails
 * with ClassCastException when c_3 is cast.
 */
package com.mbridge.msdk.internal.h7;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.g0;
import androidx.appcompat.widget.ActionMenuView;
import androidx.compose.runtime.v0;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.ab;
import com.google.android.gms.internal.ads.ak;
import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.cb;
import com.google.android.gms.internal.ads.ce;
import com.google.android.gms.internal.ads.d6;
import com.google.android.gms.internal.ads.d71;
import com.google.android.gms.internal.ads.db;
import com.google.android.gms.internal.ads.dw0;
import com.google.android.gms.internal.ads.e81;
import com.google.android.gms.internal.ads.eb;
import com.google.android.gms.internal.ads.ep1;
import com.google.android.gms.internal.ads.er0;
import com.google.android.gms.internal.ads.fa1;
import com.google.android.gms.internal.ads.ga1;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.hi;
import com.google.android.gms.internal.ads.ib;
import com.google.android.gms.internal.ads.jb;
import com.google.android.gms.internal.ads.kb;
import com.google.android.gms.internal.ads.ki;
import com.google.android.gms.internal.ads.kx0;
import com.google.android.gms.internal.ads.ma;
import com.google.android.gms.internal.ads.mb;
import com.google.android.gms.internal.ads.mi;
import com.google.android.gms.internal.ads.na;
import com.google.android.gms.internal.ads.na1;
import com.google.android.gms.internal.ads.ni;
import com.google.android.gms.internal.ads.oa;
import com.google.android.gms.internal.ads.ob;
import com.google.android.gms.internal.ads.pa;
import com.google.android.gms.internal.ads.pb;
import com.google.android.gms.internal.ads.pi0;
import com.google.android.gms.internal.ads.pj;
import com.google.android.gms.internal.ads.qa;
import com.google.android.gms.internal.ads.qo1;
import com.google.android.gms.internal.ads.qs1;
import com.google.android.gms.internal.ads.rb;
import com.google.android.gms.internal.ads.sa;
import com.google.android.gms.internal.ads.tb;
import com.google.android.gms.internal.ads.ua;
import com.google.android.gms.internal.ads.ua0;
import com.google.android.gms.internal.ads.ui;
import com.google.android.gms.internal.ads.va;
import com.google.android.gms.internal.ads.vj;
import com.google.android.gms.internal.ads.wj;
import com.google.android.gms.internal.ads.xa;
import com.google.android.gms.internal.ads.ya;
import com.google.android.gms.internal.ads.yj;
import com.google.android.gms.internal.ads.z71;
import com.google.android.gms.internal.ads.za;
import com.google.android.gms.internal.ads.zb1;
import com.google.android.gms.internal.ads.zq0;
import com.google.android.gms.internal.ads.zr0;
import com.mbridge.msdk.internal.codec2.m0;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.video.bt.module.MBridgeBTLayout;
import com.mbridge.msdk.video.bt.module.MBridgeBTRootLayout;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.Function;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.serialization.json.internal.e0;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.i0;

import org.json.JSONObject;

public class o_2 implements androidx.appcompat.view.menu.y, na1, zr0, com.google.firebase.crashlytics.internal.metadata.k_2, com.mbridge.msdk.foundation.same.image.a_2, com.moloco.sdk.internal.e_2, Callback, io.bidmachine.rendering.c {
    /**
     * Shared by every instance, keyed by "unitId_requestId_x2" of a batch's first campaign and
     * holding one d_2 per batch written by e. It is replaced with a new empty map whenever the
     * default branch of the byte constructor runs, so building such a loader drops entries stored
     * through an earlier one, and e throws NullPointerException if no such loader was ever built.
     */
    public static ConcurrentHashMap d;
    /**
     * The collaborator for this instance's role; each method casts it, for example to i_2 for the
     * download methods, d6 for the text writers, pb for the machine, StringBuilder for a, g0 for
     * the menu callbacks and CancellableContinuationImpl for the OkHttp callbacks.
     */
    public Object c_3;
    /**
     * Role-specific flag: for the machine it records that the constant table is already on the
     * stack, for the gate it is the open state, for a it marks that the next value is the first,
     * for onResponse it picks a stream over a byte array, and for zza it selects deleting the
     * database.
     */
    public boolean b;

    /**
     * The byte parameter only selects this overload; the flag starts set.
     */
    public o_2(Object target, byte variant) {
        this.c_3 = target;
        this.b = true;
    }

    /**
     * The boolean parameter only selects this overload; the flag starts cleared.
     */
    public o_2(Object target, boolean variant) {
        this.b = false;
        this.c_3 = target;
    }

    /**
     * Unlike the two-argument overloads, here the caller's flag is stored as given.
     */
    public o_2(Object target, boolean flag, boolean variant) {
        this.c_3 = target;
        this.b = flag;
    }

    /**
     * Leaves b at its default of false.
     */
    public o_2(Object target) {
        this.c_3 = target;
    }

    /**
     * The argument only selects this overload; c_3 receives a shared static value.
     */
    public o_2(int variant) {
        this.c_3 = com.google.android.exoplayer2.util.r_2.a;
    }

    /**
     * Any nonzero flag sets b, for example 2 gives true and 0 gives false.
     */
    public o_2(androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.l_2 map, int flag) {
        this.c_3 = map;
        this.b = flag != 0;
    }

    /**
     * The stored flag is what s returns through o when the scanned text holds no strong direction
     * character.
     */
    public o_2(androidx.core.text.e_2 algorithm, boolean defaultRtl) {
        this(algorithm);
        this.b = defaultRtl;
    }

    @Override
    public final void zza(Throwable error) {
        // The throwable is not inspected; every failure produces the same fixed log line.
        int ignored = zze.zza;
        zzo.zzf("Failed to get signals bundle");
    }

    public o_2(byte variant) {
        switch (variant) {
            case 3:
                this.b = true;
                this.c_3 = Collections.singletonList(null);
                return;
            case 8:
                mb stack = new mb();
                zb1 decoder = new zb1((byte) 20);
                zb1 plainDecoder = new zb1((byte) 19);
                za origin = za.b;
                eb reader = new eb(origin, 0, plainDecoder);
                reader.e = decoder;
                this.c_3 = new pb(stack, reader);
                this.b = false;
                return;
            default:
                new ArrayList(6);
                HandlerThread handlerThread = new HandlerThread("mb-reward-load-thread");
                // Replacing the static map here discards whatever any earlier loader had stored in
                // d.
                d = new ConcurrentHashMap();
                // The thread has to be started first, since HandlerThread.getLooper returns null
                // for a thread that is not alive and the i_2 handler needs a real looper.
                handlerThread.start();
                this.c_3 = new i_2(handlerThread.getLooper());
                return;
        }
    }

    /**
     * Packs the fields an error callback needs into one object; f and h pass 880008 and 880009 as
     * the code along with the placement and unit ids, an empty message and the caught exception.
     */
    public static com.mbridge.msdk.foundation.error.a_2 b(int code, com.mbridge.msdk.out.o_2 ids, String message, Exception exception, com.mbridge.msdk.foundation.entity.g_2 campaign) {
        com.mbridge.msdk.foundation.error.a_2 error = new com.mbridge.msdk.foundation.error.a_2(code);
        error.g = ids;
        error.e = exception;
        error.d = message;
        error.f = campaign;
        return error;
    }

    /**
     * Reuses the metrics object registered under the campaign's local request id when one exists,
     * otherwise starts a new one, then records the campaign, the code from campaign.z (0 when z is
     * null or reading it throws) and the caller's type, for example 3 from j.
     */
    public static com.mbridge.msdk.foundation.same.report.metrics.a_2 c(int type, com.mbridge.msdk.foundation.entity.g_2 campaign) {
        int code;
        com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics = com.mbridge.msdk.internal.f4.a_2.p().a(campaign.getCurrentLocalRid());
        if (metrics == null) {
            metrics = new com.mbridge.msdk.foundation.same.report.metrics.a_2();
        }
        metrics.F(campaign);
        try {
            com.mbridge.msdk.foundation.entity.a_2 info = campaign.z;
            // A null info object gives code 0 rather than an exception.
            code = info != null ? info.b : 0;
        } catch (Throwable th) {
            th.getMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
            code = 0;
        }
        metrics.u = code;
        metrics.t = type;
        return metrics;
    }

    /**
     * Hands the campaign's Q value and the controller's context to the ca.c singleton and then
     * calls its h; any exception is swallowed so callers continue regardless.
     */
    public static void i(com.mbridge.msdk.foundation.entity.g_2 campaign) {
        try {
            com.mbridge.msdk.internal.ca.c.g().b(com.mbridge.msdk.foundation.controller.a_2.g().b(), campaign.Q);
            com.mbridge.msdk.internal.ca.c.g().h();
        } catch (Exception exception) {
            exception.getMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
        }
    }

    /**
     * The loader's c_3 must be the i_2 handler, which both download tasks receive so they can
     * report back on that thread; the URL decides whether an f task or an h_2 task is queued, and
     * each task is told whether its cache lookup came back empty.
     */
    public static void j(o_2 loader, Context context, String placementId, String unitId, String requestId, com.mbridge.msdk.foundation.entity.g_2 campaign, String url, j_2 listener) {
        loader.getClass();
        i_2 handler = (i_2) loader.c_3;
        // Nothing is queued for an empty URL or when the campaign's M0 flag is already set, and
        // the listener is not called in that case.
        if (TextUtils.isEmpty(url) || campaign.M0) {
            return;
        }
        // Type 3 tags these metrics; d uses type 1 for its own download.
        com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics = c(3, campaign);
        if (!url.contains(".zip") || !url.contains("")) {
            // True when the h_2 cache holds nothing for this URL, telling the task it is a fresh
            // download.
            boolean uncached = TextUtils.isEmpty(com.mbridge.msdk.foundation.download.download.h_2.a.a(url));
            try {
                f task = new f(497, placementId, unitId, requestId, campaign, listener, handler);
                task.a = uncached;
                // Failures while queuing are swallowed; the debug flag only decides whether the
                // message is read, so the listener hears nothing either way.
                com.mbridge.msdk.foundation.download.download.g_2.r().o(metrics, url, task);
                return;
            } catch (Exception exception) {
                if (com.mbridge.msdk.b_2.a) {
                    exception.getLocalizedMessage();
                    int ignored = com.mbridge.msdk.internal.k4.e_2.a;
                    return;
                }
                return;
            }
        }
        // This branch asks the downloader's own q lookup instead of the h_2 cache used above.
        boolean uncached = TextUtils.isEmpty(com.mbridge.msdk.foundation.download.download.g_2.r().q(url));
        try {
            h_2 task = new h_2(context, placementId, unitId, requestId, campaign, 497, handler, listener);
            task.a = uncached;
            com.mbridge.msdk.foundation.download.download.g_2.r().o(metrics, url, task);
        } catch (Exception exception) {
            if (com.mbridge.msdk.b_2.a) {
                exception.getLocalizedMessage();
                int ignored = com.mbridge.msdk.internal.k4.e_2.a;
            }
        }
    }

    /**
     * Reports a sub-template load result to the page in view by firing the
     * onSubPlayTemplateViewLoad event with a Base64 JSON payload, or schedules q_2 to do the real
     * load later. Missing inputs give result 2; a campaign whose K1.f is empty gives result 1;
     * otherwise q_2 runs on the main thread after delaySeconds seconds.
     */
    public static void k(o_2 loader, WindVaneWebView view, com.mbridge.msdk.foundation.entity.g_2 campaign, CopyOnWriteArrayList campaigns, com.mbridge.msdk.videocommon.setting.a_2 settings, String source, String token, int delaySeconds) {
        String resultScript;
        loader.getClass();
        String script = "javascript:window.WindVane.fireEvent('onSubPlayTemplateViewLoad', '');";
        // Any one of these being null or empty is treated as missing data and answered with result
        // 2 right away.
        if (campaign == null || settings == null || campaign.K1 == null || TextUtils.isEmpty(source)) {
            JSONObject event = new JSONObject();
            try {
                event.put("", token);
                JSONObject data = new JSONObject();
                data.put("result", 2);
                data.put("error", "data is null");
                event.put("data", data);
                // Flag 2 is Base64.NO_WRAP, so the payload has no line breaks that would split the
                // JavaScript string literal.
                String encoded = Base64.encodeToString(event.toString().getBytes(), 2);
                // If encoding yields nothing, the event fires with an empty argument.
                if (!TextUtils.isEmpty(encoded)) {
                    script = "javascript:window.WindVane.fireEvent('onSubPlayTemplateViewLoad','" + com.mbridge.msdk.internal.n5.c.a(encoded) + "');";
                }
                // The script is loaded only while the view's r flag is false; when r is set the
                // result is dropped silently.
                if (!view.r) {
                    try {
                        view.loadUrl(script);
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
                return;
            } catch (Exception exception) {
                if (com.mbridge.msdk.b_2.a) {
                    exception.getLocalizedMessage();
                    int ignored = com.mbridge.msdk.internal.k4.e_2.a;
                    return;
                }
                return;
            }
        }
        if (!TextUtils.isEmpty(campaign.K1.f)) {
            if (!TextUtils.isEmpty(campaign.K1.f) && campaign.K1.f.contains("")) {
                int ignored = com.mbridge.msdk.internal.k4.e_2.a;
                return;
            }
            // The delay is in milliseconds, so delaySeconds of 3 waits 3000 ms; it runs on the
            // main looper because q_2 touches the web view.
            new Handler(Looper.getMainLooper()).postDelayed(new q_2(loader, view, campaign, campaigns, source, settings, token), delaySeconds * 1000);
            return;
        }
        // Same payload shape as the missing-data branch but with result 1, sent when K1 carries no
        // f value.
        JSONObject event = new JSONObject();
        try {
            event.put("", token);
            JSONObject data = new JSONObject();
            data.put("result", 1);
            data.put("error", "data is null");
            event.put("data", data);
            String encoded = Base64.encodeToString(event.toString().getBytes(), 2);
            if (!TextUtils.isEmpty(encoded)) {
                resultScript = "javascript:window.WindVane.fireEvent('onSubPlayTemplateViewLoad','" + com.mbridge.msdk.internal.n5.c.a(encoded) + "');";
            } else {
                resultScript = "javascript:window.WindVane.fireEvent('onSubPlayTemplateViewLoad', '');";
            }
            if (!view.r) {
                try {
                    view.loadUrl(resultScript);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } catch (Exception exception) {
            if (com.mbridge.msdk.b_2.a) {
                exception.getLocalizedMessage();
                int ignored = com.mbridge.msdk.internal.k4.e_2.a;
            }
        }
    }

    public o_2() {
    }

    /**
     * Image-load failure callback: the image view is hidden (8 is View.GONE) only when b was set
     * at construction; the URL and message are ignored.
     */
    @Override
    public final void A(String url, String message) {
        if (this.b) {
            ((ImageView) this.c_3).setVisibility(8);
        }
    }

    @Override
    public final void f0(io.bidmachine.util.d_2 event) {
    }

    /**
     * Writes the text verbatim through the composer, with no quotes or escaping; a null value
     * throws at the getClass check.
     */
    public final void B(String value) {
        value.getClass();
        ((d6) this.c_3).b(value);
    }

    /**
     * Writes the number's decimal text, for example -12 as the three characters "-12".
     */
    public void C(short value) {
        ((d6) this.c_3).b(String.valueOf(value));
    }

    /**
     * Writes value as a quoted JSON string into the composer's char buffer d, where c is the next
     * free index. It first reserves length + 2, copies the whole string between quotes and scans
     * the copy; if no character needs escaping only the closing quote is added. Otherwise it
     * rewrites from the first escapable character, growing the buffer as it goes.
     */
    public void D(String value) {
        value.getClass();
        d6 composer = (d6) this.c_3;
        int length = value.length();
        // Two extra slots hold the opening and closing quotes; escapes need more and are reserved
        // separately below.
        int capacity = length + 2;
        composer.a(composer.c, capacity);
        Object buffer = composer.d;
        int start = composer.c;
        int offset = start + 1;
        ((char[]) buffer)[start] = '\"';
        value.getChars(0, length, (char[]) buffer, offset);
        // Example: writing "ab" with c at 10 puts the opening quote at 10, a at 11, b at 12, so
        // end is 13, the closing quote lands at 13 and c becomes 14.
        int end = length + offset;
        for (int position = offset; position < end; position++) {
            char current = ((char[]) buffer)[position];
            byte[] escapes = e0.b;
            // Characters at or beyond the table's length never need escaping; inside the table a
            // nonzero entry marks one that does.
            if (current < escapes.length && escapes[current] != 0) {
                // An escapable character was found: rewrite the rest of the string with escapes.
                int cursor = position;
                int total = value.length();
                // position - offset turns the buffer index back into a string index; everything
                // before it was already copied unchanged and stays in place.
                for (int index = position - offset; index < total; index++) {
                    // Reserving two slots covers a plain character or a backslash pair; the longer
                    // replacement form reserves its own length just below.
                    composer.a(cursor, 2);
                    char charAt = value.charAt(index);
                    byte[] table = e0.b;
                    if (charAt < table.length) {
                        byte marker = table[charAt];
                        if (marker != 0) {
                            // Marker 1 means a whole replacement string from e0.a; any other
                            // nonzero marker is written as a backslash followed by the marker used
                            // as a character.
                            if (marker == 1) {
                                String replacement = e0.a[charAt];
                                replacement.getClass();
                                composer.a(cursor, replacement.length());
                                replacement.getChars(0, replacement.length(), (char[]) composer.d, cursor);
                                cursor = replacement.length() + cursor;
                                composer.c = cursor;
                            } else {
                                ((char[]) composer.d)[cursor] = '\\';
                                ((char[]) composer.d)[cursor + 1] = (char) marker;
                                // A backslash pair takes two slots, so the cursor moves by 2 and
                                // the composer's count is updated at once.
                                cursor += 2;
                                composer.c = cursor;
                            }
                        } else {
                            ((char[]) composer.d)[cursor] = charAt;
                            // Plain characters advance only the local cursor; composer.c catches
                            // up at the escape branches and at the end.
                            cursor++;
                        }
                    } else {
                        ((char[]) composer.d)[cursor] = charAt;
                        cursor++;
                    }
                }
                // One more slot is reserved for the closing quote before it is written.
                composer.a(cursor, 1);
                ((char[]) composer.d)[cursor] = '\"';
                // The composer's count ends just past the closing quote, ready for the next write.
                composer.c = cursor + 1;
                return;
            }
        }
        ((char[]) buffer)[end] = '\"';
        // Fast path: no escapes were found, so the closing quote follows the copied text directly.
        composer.c = end + 1;
    }

    public void E() {
    }

    public void F() {
    }

    /**
     * Builds a ga1 future over the d71 held in c_3, passing b as its flag, attaches an fa1 that
     * will run callable on executor, and starts it with w before returning, so the caller gets a
     * future that is already running.
     */
    public final ga1 G(Executor executor, Callable callable) {
        ga1 future = new ga1((d71) this.c_3, this.b, false);
        future.q = new fa1(future, callable, executor);
        future.w();
        return future;
    }

    /**
     * Loads the machine's constant table onto its stack once. It maps ab keys to tb values, then
     * walks index -1 down to -82, pushing the value registered for each index in ob.a; an index
     * with no key throws e_2 with the message and index. Then 1077 empty slots (82 up to 1158) are
     * pushed, giving 1159 slots in all.
     */
    public final void H() throws qa {
        pb machine = (pb) this.c_3;
        mb stack = machine.a;
        boolean loaded = this.b;
        String message = ya.a("");
        // Already loaded: returning here keeps the table from being pushed a second time on the
        // same stack.
        if (loaded) {
            return;
        }
        try {
            if (false) {
                throw (kb) null;
            }
            HashMap tables = ob.a;
            // Each M call registers one key-value pair; the numeric entries come from zb1.h and
            // the rest from tb.f.
            androidx.appcompat.widget.x builder = new androidx.appcompat.widget.x(4, (byte) 13);
            builder.M(ab.b, tb.f(va.s));
            builder.M(ab.c, zb1.h(0L));
            builder.M(ab.d, zb1.h(1L));
            builder.M(ab.e, zb1.h(2L));
            builder.M(ab.f, zb1.h(3L));
            builder.M(ab.g, zb1.h(4L));
            builder.M(ab.h, zb1.h(7L));
            builder.M(ab.i, zb1.h(-1L));
            builder.M(ab.j, zb1.h(-2L));
            builder.M(ab.k, tb.f(ua.b));
            builder.M(ab.l, tb.f(ua.d));
            builder.M(ab.m, tb.f(ua.j));
            builder.M(ab.n, tb.f(ua.k));
            builder.M(ab.o, tb.f(ua.n));
            builder.M(ab.p, tb.f(va.n));
            builder.M(ab.q, tb.f(ua.f));
            builder.M(ab.r, tb.f(ua.g));
            builder.M(ab.s, tb.f(ua.h));
            builder.M(ab.t, tb.f(ua.i));
            builder.M(ab.u, tb.f(va.h));
            builder.M(ab.v, tb.f(va.j));
            builder.M(ab.x, tb.f(ua.o));
            builder.M(ab.y, tb.f(ua.p));
            builder.M(ab.z, tb.f(ua.s));
            builder.M(ab.A, tb.f(ua.t));
            builder.M(ab.B, tb.f(ua.u));
            builder.M(ab.C, tb.f(ua.v));
            builder.M(ab.E, tb.f(va.b));
            builder.M(ab.F, tb.f(va.d));
            builder.M(ab.G, tb.f(va.e));
            builder.M(ab.H, tb.f(va.f));
            builder.M(ab.I, tb.f(va.k));
            builder.M(ab.J, tb.f(va.l));
            builder.M(ab.K, tb.f(va.p));
            builder.M(ab.L, tb.f(va.q));
            builder.M(ab.M, tb.f(va.u));
            builder.M(ab.N, tb.f(va.v));
            builder.M(ab.O, tb.f(xa.b));
            builder.M(ab.P, tb.f(xa.d));
            builder.M(ab.W, tb.f(xa.e));
            builder.M(ab.Q, tb.f(xa.j));
            builder.M(ab.R, tb.f(xa.k));
            builder.M(ab.S, tb.f(xa.n));
            builder.M(ab.T, tb.f(xa.q));
            builder.M(ab.U, tb.f(ua.q));
            builder.M(ab.V, tb.f(xa.l));
            builder.M(ab.X, tb.f(ua.l));
            builder.M(ab.Y, tb.f(xa.g));
            builder.M(ab.Z, tb.f(xa.h));
            builder.M(ab.w, tb.f(va.i));
            builder.M(ab.a0, tb.f(xa.p));
            builder.M(ab.b0, tb.f(va.m));
            builder.M(ab.c0, tb.f(xa.o));
            builder.M(ab.d0, tb.f(va.c));
            builder.M(ab.e0, tb.f(xa.c));
            builder.M(ab.f0, tb.f(ua.r));
            builder.M(ab.g0, tb.f(xa.m));
            builder.M(ab.h0, tb.f(ua.e));
            builder.M(ab.i0, tb.f(xa.f));
            builder.M(ab.j0, tb.f(va.t));
            builder.M(ab.k0, tb.f(ua.c));
            builder.M(ab.l0, tb.f(xa.i));
            builder.M(ab.m0, tb.f(va.o));
            builder.M(ab.n0, tb.f(ua.m));
            builder.M(ab.o0, tb.f(va.r));
            builder.M(ab.p0, tb.f(va.g));
            // The finished map is read by key in the loop below, so every key that ob.a yields for
            // -1 through -82 must have been registered here.
            e81 entries = builder.R(true);
            // Counts downward, so the entry for -1 is pushed first and the entry for -82 last.
            for (long index = -1; index >= -82; index--) {
                ab key = (ab) tables.get(index);
                if (key != null) {
                    stack.b((tb) entries.get(key));
                } else {
                    StringBuilder sb = new StringBuilder(String.valueOf(index).length() + 36);
                    sb.append(message);
                    sb.append(index);
                    throw new androidx.compose.ui.res.e_2(sb.toString(), (byte) 7);
                }
            }
            // Fills the rest of the table with null values so later instructions can address slots
            // up to 1158.
            for (int slot = 82; slot < 1159; slot++) {
                stack.b(tb.a(null));
            }
            // Set only after both loops finish, so a throw before this point leaves the machine
            // marked as not loaded.
            this.b = true;
        } catch (kb exception) {
            // Errors raised while building the table reach the caller as qa with kind pa.c.
            throw new qa(pa.c, exception);
        }
    }

    // Runs the loaded program, ignoring the given argument.
    public final Object I(Optional argument) throws na, qa {
        // The machine bundles three parts used throughout: the value stack, the call-frame deque
        // and the bytecode reader.
        pb machine = (pb) this.c_3;
        ce frames = machine.b;
        mb stack = machine.a;
        eb reader = machine.c;
        try {
            if (false) {
                throw (kb) null;
            }
            if (false) {
                throw (hb) null;
            }
            // Same table load as H, inlined, with the flag set only after the table is fully
            // pushed.
            if (!this.b) {
                String message = ya.a("");
                try {
                    if (false) {
                        throw (kb) null;
                    }
                    HashMap tables = ob.a;
                    androidx.appcompat.widget.x builder = new androidx.appcompat.widget.x((byte) 13);
                    builder.M(ab.b, tb.f(va.s));
                    builder.M(ab.c, zb1.h(0L));
                    builder.M(ab.d, zb1.h(1L));
                    builder.M(ab.e, zb1.h(2L));
                    builder.M(ab.f, zb1.h(3L));
                    builder.M(ab.g, zb1.h(4L));
                    builder.M(ab.h, zb1.h(7L));
                    builder.M(ab.i, zb1.h(-1L));
                    builder.M(ab.j, zb1.h(-2L));
                    builder.M(ab.k, tb.f(ua.b));
                    builder.M(ab.l, tb.f(ua.d));
                    builder.M(ab.m, tb.f(ua.j));
                    builder.M(ab.n, tb.f(ua.k));
                    builder.M(ab.o, tb.f(ua.n));
                    builder.M(ab.p, tb.f(va.n));
                    builder.M(ab.q, tb.f(ua.f));
                    builder.M(ab.r, tb.f(ua.g));
                    builder.M(ab.s, tb.f(ua.h));
                    builder.M(ab.t, tb.f(ua.i));
                    builder.M(ab.u, tb.f(va.h));
                    builder.M(ab.v, tb.f(va.j));
                    builder.M(ab.x, tb.f(ua.o));
                    builder.M(ab.y, tb.f(ua.p));
                    builder.M(ab.z, tb.f(ua.s));
                    builder.M(ab.A, tb.f(ua.t));
                    builder.M(ab.B, tb.f(ua.u));
                    builder.M(ab.C, tb.f(ua.v));
                    builder.M(ab.E, tb.f(va.b));
                    builder.M(ab.F, tb.f(va.d));
                    builder.M(ab.G, tb.f(va.e));
                    builder.M(ab.H, tb.f(va.f));
                    builder.M(ab.I, tb.f(va.k));
                    builder.M(ab.J, tb.f(va.l));
                    builder.M(ab.K, tb.f(va.p));
                    builder.M(ab.L, tb.f(va.q));
                    builder.M(ab.M, tb.f(va.u));
                    builder.M(ab.N, tb.f(va.v));
                    builder.M(ab.O, tb.f(xa.b));
                    builder.M(ab.P, tb.f(xa.d));
                    builder.M(ab.W, tb.f(xa.e));
                    builder.M(ab.Q, tb.f(xa.j));
                    builder.M(ab.R, tb.f(xa.k));
                    builder.M(ab.S, tb.f(xa.n));
                    builder.M(ab.T, tb.f(xa.q));
                    builder.M(ab.U, tb.f(ua.q));
                    builder.M(ab.V, tb.f(xa.l));
                    builder.M(ab.X, tb.f(ua.l));
                    builder.M(ab.Y, tb.f(xa.g));
                    builder.M(ab.Z, tb.f(xa.h));
                    builder.M(ab.w, tb.f(va.i));
                    builder.M(ab.a0, tb.f(xa.p));
                    builder.M(ab.b0, tb.f(va.m));
                    builder.M(ab.c0, tb.f(xa.o));
                    builder.M(ab.d0, tb.f(va.c));
                    builder.M(ab.e0, tb.f(xa.c));
                    builder.M(ab.f0, tb.f(ua.r));
                    builder.M(ab.g0, tb.f(xa.m));
                    builder.M(ab.h0, tb.f(ua.e));
                    builder.M(ab.i0, tb.f(xa.f));
                    builder.M(ab.j0, tb.f(va.t));
                    builder.M(ab.k0, tb.f(ua.c));
                    builder.M(ab.l0, tb.f(xa.i));
                    builder.M(ab.m0, tb.f(va.o));
                    builder.M(ab.n0, tb.f(ua.m));
                    builder.M(ab.o0, tb.f(va.r));
                    builder.M(ab.p0, tb.f(va.g));
                    e81 entries = builder.P();
                    for (long index = -1; index >= -82; index--) {
                        ab key = (ab) tables.get(index);
                        if (key != null) {
                            stack.b((tb) entries.get(key));
                        } else {
                            StringBuilder sb = new StringBuilder(String.valueOf(index).length() + 36);
                            sb.append(message);
                            sb.append(index);
                            throw new androidx.compose.ui.res.e_2(sb.toString(), (byte) 7);
                        }
                    }
                    for (int slot = 82; slot < 1159; slot++) {
                        stack.b(tb.a(null));
                    }
                } catch (kb exception) {
                    throw new qa(pa.c, exception);
                }
                this.b = true;
            }
            try {
                if (false) {
                    throw (cb) null;
                }
                if (false) {
                    throw (db) null;
                }
                // Rewinds to offset 0 so the header is read with the plain decoder installed on
                // the next line.
                reader.a(0L);
            } catch (cb | db exception) {
                throw new AssertionError(ya.a(""), exception);
            }
            // Header words are read undecoded; the keyed decoder replaces this one only after the
            // key word is read.
            reader.d = new zb1((byte) 19);
            String magicMessage = ya.a("");
            String versionMessage = ya.a("");
            int header;
            try {
                header = reader.e();
            } catch (db exception) {
                throw new na(ya.a(""), exception);
            }
            // The first word holds the magic number and the format version.
            int magic = (header & 65535) << 16 >> 16;
            int version = ((header >> 16) & 65535) << 16 >> 16;
            // A wrong magic or version stops with na before any instruction runs.
            if (magic != -14426) {
                throw new na(magicMessage.concat(String.format(ya.a(""), Short.valueOf((short) magic))));
            }
            if (version != 5) {
                throw new na(versionMessage.concat(String.format(ya.a(""), Short.valueOf((short) version))));
            }
            String checksumMessage = ya.a("");
            int checksum;
            try {
                checksum = reader.e();
            } catch (db exception) {
                throw new na(ya.a(""), exception);
            }
            // The second word must match a fixed value, otherwise na reports the value that was
            // found.
            if (checksum != 1182321202) {
                throw new na(checksumMessage.concat(String.format(ya.a(""), Integer.valueOf(checksum))));
            }
            try {
                // The third word seeds a v0 stream over the ma.a table, and every later read goes
                // through it.
                int[] seed = {reader.e()};
                int[] table = ma.a;
                zb1 decoder = (zb1) reader.e;
                int key = seed[0];
                decoder.getClass();
                v0 stream = new v0(key, table);
                // Swapping the reader's decoder here means offsets from this point on are read
                // through the keyed stream.
                reader.d = new androidx.appcompat.widget.x(stream);
            } catch (db exception) {
                throw new qa(pa.f, exception);
            }
            try {
                if (false) {
                    throw (cb) null;
                }
                if (false) {
                    throw (db) null;
                }
                // Execution starts at offset 96 here; J starts at a caller-given offset instead.
                reader.a(96L);
            } catch (cb | db exception) {
                throw new AssertionError(ya.a(""), exception);
            }
            // sa.a lists the failure kinds that unwind to a handler frame instead of ending the
            // run.
            z71 recoverable = sa.a;
            Optional.empty();
            argument.isPresent();
            // Two nulls are pushed as bottom entries; the final pop reads the upper one as the
            // result and discards the one below.
            stack.b(tb.a(null));
            stack.b(tb.a(null));
            // The first frame is pushed with type 0 at the current stack height, so the loop runs
            // until that frame is popped.
            frames.d(0L, 0L, stack.b);
            // Each pass executes one instruction: read an address, fetch the tb stored at that
            // stack slot, turn it into a function and apply it to the machine. An empty Optional
            // means keep going; a present one carries a failure kind.
            while (!((ArrayDeque) frames.c).isEmpty()) {
                // Taken before the address read so an error names the offset of the failing
                // instruction.
                long position = reader.b();
                Object outcome;
                decode:
                {
                    oa failure;
                    failed:
                    {
                        long address;
                        try {
                            // A read error becomes failure kind w instead of an exception.
                            address = reader.d();
                        } catch (db exception) {
                            failure = oa.w;
                            break failed;
                        }
                        tb instruction;
                        try {
                            if (false) {
                                throw (jb) null;
                            }
                            // A bad slot becomes kind d, a slot that yields no function becomes
                            // kind e, and any throw from the function itself becomes kind x.
                            instruction = stack.d(address);
                        } catch (jb exception) {
                            failure = oa.d;
                            break failed;
                        }
                        Function operation;
                        try {
                            if (false) {
                                throw (rb) null;
                            }
                            operation = instruction.p();
                        } catch (rb exception) {
                            failure = oa.e;
                            break failed;
                        }
                        try {
                            outcome = operation.apply(machine);
                            break decode;
                        } catch (Throwable th) {
                            failure = oa.x;
                        }
                    }
                    // All four failure paths meet here with the failure wrapped as a present
                    // Optional.
                    outcome = Optional.of(failure);
                }
                Optional status = (Optional) outcome;
                if (status.isPresent()) {
                    // A failure kind outside sa.a ends the run with qa carrying the kind and the
                    // instruction's offset.
                    if (!sa.a.contains(status.get())) {
                        throw new qa(pa.i, (oa) status.get(), position);
                    }
                    Object pending = status.get();
                    long resumePosition = reader.b();
                    long frameType;
                    // Unwind frames until the handler frame is reached.
                    do {
                        // Pops frames until one of type 2 is popped, running machine.a after each
                        // pop; an empty frame deque or a y result ends the run with the pending
                        // kind, and any other result ends it with that kind.
                        try {
                            if (false) {
                                throw (ib) null;
                            }
                            frameType = frames.k().c;
                        } catch (ib exception) {
                            throw new qa(pa.i, (oa) pending, resumePosition);
                        }
                        Optional interrupt = machine.a();
                        if (interrupt.isPresent() && interrupt.get() == oa.y) {
                            throw new qa(pa.i, (oa) pending, resumePosition);
                        }
                        if (interrupt.isPresent()) {
                            throw new qa(pa.i, (oa) interrupt.get(), resumePosition);
                        }
                    } while (frameType != 2L);
                }
            }
            try {
                if (false) {
                    throw (jb) null;
                }
                if (false) {
                    throw (rb) null;
                }
                // The returned value is read through h from the value left on top when the last
                // frame pops.
                tb top = stack.c();
                stack.c();
                return top.h();
            } catch (jb exception) {
                // Stack failures at the end map to pa.g and value conversion failures to pa.h.
                throw new qa(pa.g, exception);
            } catch (rb exception) {
                throw new qa(pa.h, exception);
            }
        } catch (kb exception) {
            // Failures escaping from elsewhere in the run map to pa.d and pa.e.
            throw new qa(pa.d, exception);
        } catch (hb exception) {
            throw new qa(pa.e, exception);
        }
    }

    // Runs the loaded program from the given offset with the given argument.
    public final Object J(long offset, Optional argument) throws na, qa {
        pb machine = (pb) this.c_3;
        ce frames = machine.b;
        mb stack = machine.a;
        eb reader = machine.c;
        try {
            if (false) {
                throw (kb) null;
            }
            if (false) {
                throw (hb) null;
            }
            if (!this.b) {
                H();
            }
            try {
                if (false) {
                    throw (cb) null;
                }
                if (false) {
                    throw (db) null;
                }
                // Rewinds to offset 0 so the header is read with the plain decoder installed on
                // the next line.
                reader.a(0L);
            } catch (cb | db exception) {
                throw new AssertionError(ya.a(""), exception);
            }
            reader.d = new zb1((byte) 19);
            int header;
            try {
                header = reader.e();
            } catch (db exception) {
                throw new na(ya.a(""), exception);
            }
            // Same sign-extending split of the header word as in I.
            int magic = (header & 65535) << 16 >> 16;
            int version = ((header >> 16) & 65535) << 16 >> 16;
            if (magic != -14426) {
                Object[] args = {(short) magic};
                String detail = String.format(ya.a(""), args);
                String text = ya.a("").concat(detail);
                throw new na(text);
            }
            if (version != 5) {
                Object[] args = {(short) version};
                String detail = String.format(ya.a(""), args);
                String text = ya.a("").concat(detail);
                throw new na(text);
            }
            int[] mask = {};
            int first = mask[0];
            // By Java precedence & binds before |, and % before + and -, so this is the sum
            // ((~first & mask[1]) | mask[2]) + ((first & mask[3]) | mask[4]) - mask[5] + mask[6],
            // XORed with mask[7] % 30245415.
            int expected = (~first & mask[1] | mask[2]) + (first & mask[3] | mask[4]) - mask[5] + mask[6] ^ mask[7] % 30245415;
            int checksum;
            try {
                checksum = reader.e();
            } catch (db exception) {
                throw new na(ya.a(""), exception);
            }
            // The checksum word must equal the value computed above, otherwise na reports the
            // value found.
            if (checksum != expected) {
                Object[] args = {checksum};
                String detail = String.format(ya.a(""), args);
                String text = ya.a("").concat(detail);
                throw new na(text);
            }
            // The third word seeds the keyed stream exactly as in I.
            try {
                int[] seed = {reader.e()};
                int[] table = ma.a;
                zb1 decoder = (zb1) reader.e;
                int key = seed[0];
                decoder.getClass();
                v0 stream = new v0(key, table);
                reader.d = new androidx.appcompat.widget.x(stream);
            } catch (db exception) {
                throw new qa(pa.f, exception);
            }
            try {
                if (false) {
                    throw (cb) null;
                }
                if (false) {
                    throw (db) null;
                }
                // Execution starts at the caller's offset rather than at a fixed one.
                reader.a(offset);
            } catch (cb | db exception) {
                throw new AssertionError(ya.a(""), exception);
            }
            z71 recoverable = sa.a;
            Optional.empty();
            // An argument is pushed as the first bottom entry; without one a null value takes its
            // place.
            Object initial = argument.isPresent() ? argument.get() : tb.a(null);
            // Values that are already tb go in as they are; anything else is wrapped with tb.g
            // first.
            stack.b(initial instanceof tb ? (tb) initial : tb.g(initial));
            stack.b(tb.a(null));
            // The first frame has type 0 at the current stack height; the loop ends once it is
            // popped.
            frames.d(0L, 0L, stack.b);
            while (true) {
                long position;
                Optional status;
                do {
                    // The run ends when the frame deque empties; the upper of the two bottom
                    // entries is then the result.
                    if (((ArrayDeque) frames.c).isEmpty()) {
                        try {
                            if (false) {
                                throw (jb) null;
                            }
                            if (false) {
                                throw (rb) null;
                            }
                            tb top = stack.c();
                            stack.c();
                            return top.h();
                        } catch (jb exception) {
                            throw new qa(pa.g, exception);
                        } catch (rb exception) {
                            throw new qa(pa.h, exception);
                        }
                    }
                    // Taken before decoding so a fatal failure can name the offset of the failing
                    // instruction.
                    position = reader.b();
                    Object outcome;
                    decode:
                    {
                        oa failure;
                        failed:
                        {
                            long address;
                            try {
                                address = reader.d();
                            } catch (db exception) {
                                failure = oa.w;
                                break failed;
                            }
                            tb instruction;
                            try {
                                if (false) {
                                    throw (jb) null;
                                }
                                instruction = stack.d(address);
                            } catch (jb exception) {
                                failure = oa.d;
                                break failed;
                            }
                            Function operation;
                            try {
                                if (false) {
                                    throw (rb) null;
                                }
                                operation = instruction.p();
                            } catch (rb exception) {
                                failure = oa.e;
                                break failed;
                            }
                            try {
                                outcome = operation.apply(machine);
                                break decode;
                            } catch (Throwable th) {
                                failure = oa.x;
                            }
                        }
                        outcome = Optional.of(failure);
                    }
                    // The inner loop keeps executing instructions until one reports a failure kind
                    // or the frames run out.
                    status = (Optional) outcome;
                } while (!status.isPresent());
                // Failure kinds outside sa.a end the run with qa, as in I.
                if (!sa.a.contains(status.get())) {
                    throw new qa(pa.i, (oa) status.get(), position);
                }
                Object pending = status.get();
                long[] bounds = {};
                long low = bounds[0];
                long part1 = bounds[1];
                long part2 = bounds[2];
                long part3 = bounds[3];
                long part4 = bounds[4];
                long part5 = bounds[5];
                long part6 = bounds[6];
                long part7 = bounds[7];
                // By Java precedence & binds before |, so this is ((~low & part1) | part2) + ((low
                // & part3) | part4) - part5 + part6; XORed with remainder it gives the frame type
                // that stops unwinding.
                long sum = (~low & part1 | part2) + (low & part3 | part4) - part5 + part6;
                long remainder = part7 % 988992210L;
                long resumePosition = reader.b();
                long frameType;
                // Pops frames until the computed handler type is popped, with the same checks
                // through machine.a as in I.
                do {
                    try {
                        if (false) {
                            throw (ib) null;
                        }
                        frameType = frames.k().c;
                    } catch (ib exception) {
                        throw new qa(pa.i, (oa) pending, resumePosition);
                    }
                    Optional interrupt = machine.a();
                    if (interrupt.isPresent() && interrupt.get() == oa.y) {
                        throw new qa(pa.i, (oa) pending, resumePosition);
                    }
                    if (interrupt.isPresent()) {
                        throw new qa(pa.i, (oa) interrupt.get(), resumePosition);
                    }
                } while (frameType != (sum ^ remainder));
            }
        } catch (kb exception) {
            throw new qa(pa.d, exception);
        } catch (hb exception) {
            throw new qa(pa.e, exception);
        }
    }

    /**
     * Joins values with ", ": b true marks the first value, so 3, 5, 7 become "3, 5, 7"; the entry
     * argument is ignored.
     */
    @Override
    public final void a(com.google.firebase.crashlytics.internal.metadata.j_2 entry, int value) {
        StringBuilder sb = (StringBuilder) this.c_3;
        if (this.b) {
            this.b = false;
        } else {
            sb.append(", ");
        }
        sb.append(value);
    }

    /**
     * Prepares one campaign's resource at URL y. When L0 is set, the URL is marked in the i_2.a
     * store and a what=105 message is sent to the handler thread, and the listener is told at once
     * without waiting. Otherwise a non-empty URL is downloaded with a c task that reports to the
     * listener. An empty URL with L0 clear does nothing and calls no listener.
     */
    public final synchronized void d(Context context, com.mbridge.msdk.foundation.entity.g_2 campaign, String placementId, String unitId, String requestId, j_2 listener) {
        String url = campaign.y;
        int code = 0;
        if (campaign.L0) {
            // m0.b is only called when the s0 check on the URL passes.
            if (com.mbridge.msdk.internal.k4.o_2.s0("", url)) {
                m0.b(0, url, new zq0(0, campaign), campaign);
            }
            ConcurrentHashMap cache = com.mbridge.msdk.foundation.download.download.j_2.e;
            com.mbridge.msdk.foundation.download.download.i_2.a.f(url, true);
            Message message = Message.obtain();
            // The handler thread recognizes this request by what value 105 and reads the ids and
            // URL from the bundle.
            message.what = 105;
            Bundle bundle = new Bundle();
            bundle.putString("unit_id", unitId);
            bundle.putString(com.mbridge.msdk.b_2.j, placementId);
            bundle.putString("request_id", requestId);
            // Same "unitId_requestId_x2" key format that e uses for d and the handler's maps.
            bundle.putString("key", unitId + "_" + requestId + "_" + campaign.x2);
            bundle.putString("url", url);
            message.setData(bundle);
            ((i_2) this.c_3).sendMessage(message);
            listener.a(placementId, unitId, requestId);
        } else if (!TextUtils.isEmpty(url)) {
            try {
                // Same metrics setup as c with type 1, written inline.
                com.mbridge.msdk.foundation.same.report.metrics.a_2 metrics = com.mbridge.msdk.internal.f4.a_2.p().a(campaign.getCurrentLocalRid());
                if (metrics == null) {
                    metrics = new com.mbridge.msdk.foundation.same.report.metrics.a_2();
                }
                metrics.F(campaign);
                metrics.t = 1;
                try {
                    com.mbridge.msdk.foundation.entity.a_2 info = campaign.z;
                    if (info != null) {
                        code = info.b;
                    }
                } catch (Throwable th) {
                    th.getMessage();
                    int ignored = com.mbridge.msdk.internal.k4.e_2.a;
                }
                metrics.u = code;
                // The c task keeps this loader, the ids, the context and the listener so it can
                // finish the work once the download ends.
                com.mbridge.msdk.foundation.download.download.g_2.r().o(metrics, campaign.y, new c(this, unitId, placementId, requestId, campaign, listener, context));
            } catch (Exception exception) {
                exception.getLocalizedMessage();
                int ignored = com.mbridge.msdk.internal.k4.e_2.a;
            }
        }
    }

    /**
     * Registers a batch of campaigns for loading and hands the work to the handler thread. The key
     * comes from the first campaign, so an empty list throws IndexOutOfBoundsException before
     * anything is stored. The same key is used in d, in the handler's task map a and its campaign
     * map b, so the b_2 runnable posted at the end can find all three.
     */
    public final synchronized void e(Context context, boolean firstFlag, int mode, boolean secondFlag, int taskMode, String placementId, String unitId, String requestId, CopyOnWriteArrayList campaigns, x downloadTask, j_2 listener) {
        // Copying means later changes to the caller's list do not alter the batch stored under
        // this key.
        CopyOnWriteArrayList snapshot = new CopyOnWriteArrayList(campaigns);
        String key = unitId + "_" + requestId + "_" + ((com.mbridge.msdk.foundation.entity.g_2) snapshot.get(0)).x2;
        // The d_2 entry records both flags, the mode and the batch size, here the copy's size.
        d.put(key, new d_2(firstFlag, secondFlag, mode, snapshot.size(), unitId, snapshot));
        ((i_2) this.c_3).a.put(key, downloadTask);
        ((i_2) this.c_3).b.put(key, snapshot);
        ((i_2) this.c_3).post(new b_2(this, snapshot, context, unitId, taskMode, placementId, requestId, key, listener));
    }

    /**
     * Preloads a template page for one campaign into a new web view and registers the layouts that
     * will host it. When C0 accepts templateId the callback is told at once and nothing is built.
     * Otherwise the view gets a signal object built from the campaigns, and a root layout wraps an
     * inner layout that holds the view. Both layouts are stored in the view map for unitId and
     * requestId under fresh ids. Any exception goes to the callback's g as error 880008.
     */
    public final synchronized void f(Handler handler, String requestId, String placementId, String unitId, String templateId, int type, com.mbridge.msdk.foundation.entity.g_2 campaign, CopyOnWriteArrayList campaigns, String pageUrl, String signalUnitId, com.mbridge.msdk.videocommon.setting.a_2 settings, k_2 callback, boolean enabled) {
        com.mbridge.msdk.video.signal.impl.c signal;
        // Stores the caller's flag on this loader; the same value also goes to the e_2 listener
        // below.
        this.b = enabled;
        System.currentTimeMillis();
        this.b = enabled;
        if (com.mbridge.msdk.internal.k4.o_2.C0(templateId)) {
            callback.a(placementId, unitId, requestId);
        } else {
            try {
                int ignored = com.mbridge.msdk.internal.k4.e_2.a;
                com.mbridge.msdk.foundation.same.report.metrics.b_2 report = new com.mbridge.msdk.foundation.same.report.metrics.b_2();
                report.c(1, "type");
                com.mbridge.msdk.internal.f4.a_2.p().j("", campaign, report);
                com.mbridge.msdk.internal.x9.a_2 holder = new com.mbridge.msdk.internal.x9.a_2();
                WindVaneWebView webView = new WindVaneWebView(com.mbridge.msdk.foundation.controller.a_2.g().c);
                webView.setLocalRequestId(campaign.getCurrentLocalRid());
                webView.setTempTypeForMetrics(1);
                holder.a = webView;
                ConcurrentHashMap instances = com.mbridge.msdk.internal.w8.d_2.a;
                com.mbridge.msdk.internal.w8.c.a.getClass();
                // Two fresh ids are taken from the same call, one for the root layout and one for
                // the inner layout that holds the web view.
                String rootId = com.mbridge.msdk.internal.w8.d_2.n();
                String layoutId = com.mbridge.msdk.internal.w8.d_2.n();
                View view = holder.a;
                if (view != null) {
                    view.setTag(layoutId);
                }
                // A null or empty campaign list falls through to the single-campaign signal below.
                if (campaigns != null && campaigns.size() > 0) {
                    List cached = com.mbridge.msdk.videocommon.download.b_2.getInstance().b(unitId);
                    if (cached != null && cached.size() > 0) {
                        for (int index = 0; index < campaigns.size(); index++) {
                            com.mbridge.msdk.foundation.entity.g_2 current = (com.mbridge.msdk.foundation.entity.g_2) campaigns.get(index);
                            Iterator it = cached.iterator();
                            while (it.hasNext()) {
                                com.mbridge.msdk.foundation.entity.g_2 other = (com.mbridge.msdk.foundation.entity.g_2) it.next();
                                // A campaign counts as already downloaded when one with the same j
                                // value and request id is in the unit's cache; the loop compares
                                // every pair, so the work grows with both list sizes.
                                if (other.j.equals(current.j) && other.getRequestId().equals(current.getRequestId())) {
                                    current.N0 = true;
                                    campaigns.set(index, current);
                                }
                            }
                        }
                    }
                    signal = new com.mbridge.msdk.video.signal.impl.c(campaign, campaigns);
                } else {
                    signal = new com.mbridge.msdk.video.signal.impl.c(null, campaign);
                }
                // The signal records the template type, the signal unit id, both layout ids and
                // the settings so scripts in the page can read them.
                signal.n = type;
                int ignoredAgain = com.mbridge.msdk.internal.k4.e_2.a;
                signal.j = signalUnitId;
                signal.y = layoutId;
                signal.z = rootId;
                signal.A = true;
                Objects.toString(settings);
                signal.k = settings;
                webView.setWebViewListener(new e_2(handler, templateId, placementId, unitId, requestId, holder, campaign, callback, enabled));
                // The listener and signal object are attached before loadUrl so the page can reach
                // the signal object from its first script.
                webView.setObject(signal);
                webView.loadUrl(pageUrl);
                webView.setRid(requestId);
                MBridgeBTRootLayout rootLayout = new MBridgeBTRootLayout(com.mbridge.msdk.foundation.controller.a_2.g().c, null, 0);
                rootLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                rootLayout.setInstanceId(rootId);
                rootLayout.setUnitId(unitId);
                MBridgeBTLayout layout = new MBridgeBTLayout(com.mbridge.msdk.foundation.controller.a_2.g().c, null, 0);
                layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                layout.setInstanceId(layoutId);
                layout.setUnitId(unitId);
                layout.setWebView(webView);
                AbstractMap views = com.mbridge.msdk.internal.w8.c.a.p(unitId, requestId);
                // Both layouts are stored under the ids taken above, and the inner one is tagged
                // with the same id through the web view's tag.
                views.put(layoutId, layout);
                views.put(rootId, rootLayout);
                rootLayout.addView(layout, new FrameLayout.LayoutParams(-1, -1));
            } catch (Exception exception) {
                callback.g(requestId, b(880008, new com.mbridge.msdk.out.o_2(placementId, unitId, 0), "", exception, campaign));
                if (com.mbridge.msdk.b_2.a) {
                    exception.getLocalizedMessage();
                    int ignored = com.mbridge.msdk.internal.k4.e_2.a;
                }
            }
        }
    }

    /**
     * Menu-closed callback, with b as a guard so a close triggered during this work returns at
     * once. The presenter's f is called, an overflow popup that b reports as showing is dismissed,
     * and the owner is told through onPanelClosed with 108, the app-compat support action bar
     * feature id. Clearing b at the end lets the next close through.
     */
    @Override
    public final void g(androidx.appcompat.view.menu.n_2 menu, boolean allMenusAreClosing) {
        g0 owner = (g0) this.c_3;
        if (this.b) {
            return;
        }
        this.b = true;
        ActionMenuView menuView = owner.a.a.b;
        if (menuView != null) {
            androidx.appcompat.widget.m_2 presenter = menuView.u;
            if (presenter != null) {
                presenter.f();
                androidx.appcompat.view.menu.x overflowPopup = presenter.s;
                if (overflowPopup != null && overflowPopup.b()) {
                    overflowPopup.i.dismiss();
                }
            }
        }
        owner.b.onPanelClosed(108, menu);
        this.b = false;
    }

    /**
     * Like f but for template type 2 and without host layouts: it builds a web view with a signal
     * object and an l_2 listener, then loads pageUrl. If the view cannot be created, the key with
     * templateId is marked in the i_2.a store and the callback is told through a. Other failures,
     * including a null campaigns list, reach the callback's g as error 880009.
     */
    public final synchronized void h(Handler handler, boolean firstFlag, boolean secondFlag, String templateId, int type, com.mbridge.msdk.foundation.entity.g_2 campaign, CopyOnWriteArrayList campaigns, String pageUrl, String placementId, String unitId, String requestId, com.mbridge.msdk.videocommon.setting.a_2 settings, k_2 callback) {
        System.currentTimeMillis();
        try {
            // When C0 accepts templateId no view is built and the callback is told at once.
            if (com.mbridge.msdk.internal.k4.o_2.C0(templateId)) {
                callback.a(placementId, unitId, requestId);
                return;
            }
            com.mbridge.msdk.foundation.same.report.metrics.b_2 report = new com.mbridge.msdk.foundation.same.report.metrics.b_2();
            report.c(2, "type");
            com.mbridge.msdk.internal.f4.a_2.p().j("", campaign, report);
            com.mbridge.msdk.internal.x9.a_2 holder = new com.mbridge.msdk.internal.x9.a_2();
            WindVaneWebView webView;
            try {
                webView = new WindVaneWebView(com.mbridge.msdk.foundation.controller.a_2.g().c);
                webView.setLocalRequestId(campaign.getCurrentLocalRid());
                webView.setTempTypeForMetrics(2);
            } catch (Exception exception) {
                // holder.b marks that no view was built, and both catch branches report to the
                // callback the same way.
                holder.b = true;
                ConcurrentHashMap cache = com.mbridge.msdk.foundation.download.download.j_2.e;
                com.mbridge.msdk.foundation.download.download.i_2.a.e(unitId + "_" + requestId + "_" + templateId, true);
                callback.a(placementId, unitId, requestId);
                return;
            } catch (Throwable th) {
                holder.b = true;
                ConcurrentHashMap cache = com.mbridge.msdk.foundation.download.download.j_2.e;
                com.mbridge.msdk.foundation.download.download.i_2.a.e(unitId + "_" + requestId + "_" + templateId, true);
                callback.a(placementId, unitId, requestId);
                return;
            }
            holder.a = webView;
            // An empty list gives the single-campaign signal; unlike f there is no null check, so
            // a null list throws here and lands in the outer catch.
            com.mbridge.msdk.video.signal.impl.b_2 signal = campaigns.size() > 0 ? new com.mbridge.msdk.video.signal.impl.c(campaign, campaigns) : new com.mbridge.msdk.video.signal.impl.c(null, campaign);
            signal.n = type;
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
            signal.j = unitId;
            Objects.toString(settings);
            signal.k = settings;
            webView.setWebViewListener(new l_2(handler, firstFlag, secondFlag, requestId, callback, templateId, placementId, unitId, holder, campaign));
            webView.setObject(signal);
            webView.loadUrl(pageUrl);
            webView.setRid(requestId);
        } catch (Exception exception) {
            if (com.mbridge.msdk.b_2.a) {
                exception.getLocalizedMessage();
                int ignored = com.mbridge.msdk.internal.k4.e_2.a;
            }
            callback.g(requestId, b(880009, new com.mbridge.msdk.out.o_2(placementId, unitId, 0), "", exception, campaign));
        }
    }

    /**
     * Blocks until another thread opens the gate with v; an interrupt ends the wait with
     * InterruptedException and leaves the gate closed.
     */
    public final synchronized void l() throws InterruptedException {
        while (!this.b) {
            wait();
        }
    }

    /**
     * Same wait as l but it cannot be cut short: interrupts are remembered and the thread's
     * interrupt status is set again once the gate opens, so callers further up can still see it.
     */
    public final synchronized void m() {
        boolean interrupted = false;
        while (!this.b) {
            try {
                wait();
            } catch (InterruptedException exception) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Closes the gate again; no threads are woken because none wait for a closed gate.
     */
    public final synchronized void n() {
        this.b = false;
    }

    /**
     * Reads the flag without taking the lock.
     */
    public final boolean o() {
        return this.b;
    }

    /**
     * A failed call resumes the coroutine with the exception wrapped as a failure value.
     */
    @Override
    public final void onFailure(Call call, IOException exception) {
        call.getClass();
        exception.getClass();
        ((CancellableContinuationImpl) this.c_3).resumeWith(new kotlin.n_2(exception));
    }

    /**
     * Finishes a coroutine from an OkHttp response. A missing body or a status outside 200-299
     * resumes it with a d_2 error holding the code. Otherwise it resumes with a c result holding
     * the content, code, headers, request URL, protocol and content length.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        Long contentLength;
        CancellableContinuationImpl continuation = (CancellableContinuationImpl) this.c_3;
        call.getClass();
        response.getClass();
        ResponseBody body = response.body();
        if (body == null) {
            continuation.resumeWith(new kotlin.n_2(new com.unity3d.ads.core.data.model.exception.d_2("Empty response", Integer.valueOf(response.code()), null, null, null, "refactored-okhttp", 58)));
            return;
        }
        if (!response.isSuccessful()) {
            // The body is closed before reporting the error so its connection is released.
            body.close();
            continuation.resumeWith(new kotlin.n_2(new com.unity3d.ads.core.data.model.exception.d_2("Network request failed with code " + response.code(), Integer.valueOf(response.code()), null, null, null, "refactored-okhttp", 58)));
            return;
        }
        try {
            // With b set the live stream is passed on and the body stays open for the receiver to
            // read and close; otherwise the bytes are read here and the body is finished.
            Object content = this.b ? body.byteStream() : body.bytes();
            int code = response.code();
            Map<String, List<String>> headers = response.headers().toMultimap();
            headers.getClass();
            String url = response.request().url().toString();
            url.getClass();
            content.getClass();
            String protocol = response.protocol().toString();
            protocol.getClass();
            String header = response.header("Content-Length");
            // A header of "1024" gives 1024; when the header is absent or b0 returns null the
            // length is -1.
            if (header == null || (contentLength = kotlin.text.t.b0(header)) == null) {
                contentLength = -1L;
            }
            continuation.resumeWith(new com.unity3d.services.core.network.model.c(content, code, headers, url, protocol, "refactored-okhttp", contentLength.longValue()));
        } catch (Exception exception) {
            // Any failure while reading closes the body and resumes the coroutine with the
            // exception.
            body.close();
            continuation.resumeWith(new kotlin.n_2(exception));
        }
    }

    /**
     * Shows the loaded bitmap only if z moves from false to b: with b true only the first success
     * shows an image, while with b false z stays false so every success shows its bitmap.
     */
    @Override
    public final void onSuccess(Object result) {
        Bitmap bitmap = (Bitmap) result;
        io.bidmachine.rendering.internal.adform.image.a_2 imageForm = (io.bidmachine.rendering.internal.adform.image.a_2) this.c_3;
        if (imageForm.z.compareAndSet(false, this.b)) {
            imageForm.y.setImageBitmap(bitmap);
        }
    }

    /**
     * Recycled bitmaps are skipped since an ImageView cannot draw them; anything thrown while
     * setting the image is swallowed.
     */
    @Override
    public final void p(Bitmap bitmap, String url) {
        try {
            if (bitmap.isRecycled()) {
                return;
            }
            ((ImageView) this.c_3).setImageBitmap(bitmap);
        } catch (Throwable th) {
            th.getMessage();
            int ignored = com.mbridge.msdk.internal.k4.e_2.a;
        }
    }

    /**
     * Passes menu opening to the owner with the same feature id 108 used in g, and returns true so
     * the menu is shown.
     */
    @Override
    public final boolean q(androidx.appcompat.view.menu.n_2 menu) {
        ((g0) this.c_3).b.onMenuOpened(108, menu);
        return true;
    }

    public void r() {
        this.b = true;
    }

    /**
     * Reports whether the first count characters of text read as right-to-left by their first
     * strong directional character. A null text, a negative count or a count past the text's
     * length returns false after calling i0.a. A null algorithm or text without a strong character
     * returns the default from o.
     */
    public final boolean s(CharSequence text, int count) {
        if (text != null && count >= 0 && text.length() - count >= 0) {
            if (((androidx.core.text.e_2) this.c_3) == null) {
                return o();
            }
            // 0: right-to-left, 1: left-to-right, 2: not yet known
            int state = 2;
            for (int index = 0; index < count && state == 2; index++) {
                byte directionality = Character.getDirectionality(text.charAt(index));
                o_2 firstStrong = androidx.core.text.f.a;
                // Directionality 0 is left-to-right, 1 and 2 are right-to-left and right-to-left
                // Arabic, 14 and 15 are the left-to-right embedding and override, 16 and 17 the
                // right-to-left ones; anything else keeps the scan going.
                if (directionality == 0) {
                    state = 1;
                } else if (directionality == 1 || directionality == 2) {
                    state = 0;
                } else {
                    switch (directionality) {
                        case 14:
                        case 15:
                            state = 1;
                            break;
                        case 16:
                        case 17:
                            state = 0;
                            break;
                        default:
                            state = 2;
                            break;
                    }
                }
            }
            // For example "12 abc" skips the digits and space and stops at 'a' with left-to-right,
            // so false is returned.
            if (state == 0) {
                return true;
            }
            return state != 1 ? o() : false;
        }
        i0.a();
        return false;
    }

    public void t() {
        this.b = false;
    }

    public void u() {
        this.b = false;
    }

    /**
     * Opens the gate and wakes every waiter; only the call that flips b from false to true returns
     * true, so a second call while already open returns false.
     */
    public final boolean v() {
        synchronized (this) {
            if (!this.b) {
                this.b = true;
                notifyAll();
                return true;
            }
        }
        return false;
    }

    public void w(byte value) {
        ((d6) this.c_3).b(String.valueOf((long) value));
    }

    /**
     * Appends one character after ensuring room at the current index, then advances the index by
     * one.
     */
    public final void x(char value) {
        d6 composer = (d6) this.c_3;
        composer.a(composer.c, 1);
        Object buffer = composer.d;
        int position = composer.c;
        composer.c = position + 1;
        ((char[]) buffer)[position] = value;
    }

    /**
     * Written as a decimal, for example 255 as the three characters "255".
     */
    public void y(int value) {
        ((d6) this.c_3).b(String.valueOf((long) value));
    }

    public void z(long value) {
        ((d6) this.c_3).b(String.valueOf(value));
    }

    /**
     * Runs on the offline-signal database. With b set it deletes the whole database file and
     * stops. Otherwise it parses every stored signal, logs a statistics record (package, counters,
     * time, last request time) and a version record to logger d, stores the newest successful
     * request time, and then empties the contents table and resets the counters. It returns null
     * in every case.
     */
    @Override
    public final Object zza(Object arg) {
        er0 module = (er0) this.c_3;
        boolean clearAll = this.b;
        SQLiteDatabase database = (SQLiteDatabase) arg;
        // Deleting goes through the context held in the module; the database passed in is not used
        // on this path.
        if (clearAll) {
            ((Context) module.c).deleteDatabase("OfflineUpload.db");
            return null;
        }
        ArrayList contents = new ArrayList();
        // Only the serialized data column is read; every row is parsed in turn.
        Cursor cursor = database.query("offline_signal_contents", new String[]{"serialized_proto_data"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_proto_data"));
            try {
                // A row that fails to parse is logged and skipped, so one bad row does not stop
                // the rest.
                contents.add(ki.N(blob));
            } catch (ep1 exception) {
                int ignored = zze.zza;
                zzo.zzf("Unable to deserialize proto from offline signals database:");
                zzo.zzf(exception.getMessage());
            }
        }
        cursor.close();
        Context context = (Context) module.c;
        qo1 statsBuilder = ni.y();
        String packageName = context.getPackageName();
        statsBuilder.c();
        ((ni) statsBuilder.c).F(packageName);
        String model = Build.MODEL;
        statsBuilder.c();
        ((ni) statsBuilder.c).G();
        // Counters are read by index: 0 for failed, 1 for total and 3 for completed requests, and
        // all three are reset at the end.
        int failedCount = dw0.H(database, 0);
        statsBuilder.c();
        ((ni) statsBuilder.c).C(failedCount);
        statsBuilder.c();
        ((ni) statsBuilder.c).B(contents);
        int totalCount = dw0.H(database, 1);
        statsBuilder.c();
        ((ni) statsBuilder.c).D(totalCount);
        int completedCount = dw0.H(database, 3);
        statsBuilder.c();
        ((ni) statsBuilder.c).A(completedCount);
        long currentTimeMillis = zzt.zzk().currentTimeMillis();
        statsBuilder.c();
        ((ni) statsBuilder.c).E(currentTimeMillis);
        long lastRequestTime;
        // Statistic 2 gives the last request time, or 0 when the query finds no row.
        Cursor statCursor = dw0.q0(database, 2);
        if (statCursor.getCount() > 0) {
            statCursor.moveToNext();
            lastRequestTime = statCursor.getLong(statCursor.getColumnIndexOrThrow("value"));
        } else {
            lastRequestTime = 0L;
        }
        statCursor.close();
        statsBuilder.c();
        ((ni) statsBuilder.c).z(lastRequestTime);
        ni stats = (ni) statsBuilder.d();
        int size = contents.size();
        // Keeps the largest F among signals whose M flag is true: F values 100 (true), 250 (false)
        // and 180 (true) give 180.
        long latestSuccess = 0;
        for (int index = 0; index < size; index++) {
            ki content = (ki) contents.get(index);
            if (content.M() == yj.ENUM_TRUE && content.F() > latestSuccess) {
                latestSuccess = content.F();
            }
        }
        // With no successful signal the stored time is left as it was.
        if (latestSuccess != 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", Long.valueOf(latestSuccess));
            database.update("offline_signal_statistics", contentValues, "statistic_name = 'last_successful_request_time'", null);
        }
        bi logger = (bi) module.d;
        // Changes go into the shared event builder only while logger.c is set and under the
        // logger's lock; a NullPointerException is reported instead of thrown.
        synchronized (logger) {
            if (logger.c) {
                try {
                    qo1 eventBuilder = logger.b;
                    eventBuilder.c();
                    ((ak) eventBuilder.c).B(stats);
                } catch (NullPointerException exception) {
                    zzt.zzh().d("AdMobClearcutLogger.modify", exception);
                }
            }
        }
        VersionInfoParcel versionInfoParcel = (VersionInfoParcel) module.e;
        qo1 versionBuilder = ui.B();
        int buddyApkVersion = versionInfoParcel.buddyApkVersion;
        versionBuilder.c();
        ((ui) versionBuilder.c).y(buddyApkVersion);
        int clientJarVersion = versionInfoParcel.clientJarVersion;
        versionBuilder.c();
        ((ui) versionBuilder.c).z(clientJarVersion);
        // The jar type is 0 for a client jar and 2 otherwise.
        int jarType = versionInfoParcel.isClientJar ? 0 : 2;
        versionBuilder.c();
        ((ui) versionBuilder.c).A(jarType);
        ui versionInfo = (ui) versionBuilder.d();
        synchronized (logger) {
            if (logger.c) {
                try {
                    qo1 eventBuilder = logger.b;
                    qo1 clientBuilder = (vj) ((ak) eventBuilder.c).y().p();
                    clientBuilder.c();
                    ((wj) clientBuilder.c).A(versionInfo);
                    eventBuilder.c();
                    ((ak) eventBuilder.c).G((wj) clientBuilder.d());
                } catch (NullPointerException exception) {
                    zzt.zzh().d("AdMobClearcutLogger.modify", exception);
                }
            }
        }
        // The event is sent with code 10004 before the tables are cleared, so what was read is
        // reported first.
        logger.b(10004);
        // Signals and counters are cleared after reporting so each run covers only what came in
        // since the last one.
        database.delete("offline_signal_contents", null, null);
        dw0.v0(database, "failed_requests");
        dw0.v0(database, "total_requests");
        dw0.v0(database, "completed_requests");
        return null;
    }

    /**
     * Handles the signals bundle unless zzx on the collector's settings returns true. It turns the
     * ad types into format enums, reads the network state and sorts the count and code into a
     * statistics record. All of it goes to a kx0 task run by the collector's ua0.
     */
    @Override
    public final void zzb_3(Object result) {
        pi0 collector = (pi0) this.c_3;
        Bundle bundle = (Bundle) result;
        if (!((zzj) collector.c_3).zzx()) {
            Object rawTypes = bundle.get("ad_types");
            // ad_types may be a List or a String array; any other value, or none, counts as an
            // empty list.
            List typeList = rawTypes instanceof List ? (List) rawTypes : rawTypes instanceof String[] ? Arrays.asList((String[]) rawTypes) : Collections.EMPTY_LIST;
            ArrayList typeNames = new ArrayList();
            Iterator it = typeList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // The instanceof test drops null and non-String items, so the switch below only
                // ever sees non-null names.
                if (next instanceof String) {
                    typeNames.add((String) next);
                }
            }
            ArrayList formats = new ArrayList();
            Iterator it2 = Collections.unmodifiableList(typeNames).iterator();
            while (it2.hasNext()) {
                String name = (String) it2.next();
                // Names other than the four listed map to the unspecified format, and each name
                // adds exactly one entry.
                pj format = pj.AD_FORMAT_TYPE_UNSPECIFIED;
                switch (name) {
                    case "rewarded":
                        format = pj.REWARD_BASED_VIDEO_AD;
                        break;
                    case "interstitial":
                        format = pj.INTERSTITIAL;
                        break;
                    case "native":
                        format = pj.NATIVE_APP_INSTALL;
                        break;
                    case "banner":
                        format = pj.BANNER;
                        break;
                }
                formats.add(format);
            }
            Bundle device = qs1.b(bundle, "device");
            // A missing network entry gives -1, and a state with no mapping in pi0.j gives the
            // unspecified network.
            int networkState = qs1.b(device, "network").getInt("active_network_state", -1);
            mi network = (mi) pi0.j.get(networkState, mi.UNSPECIFIED);
            qo1 statsBuilder = hi.z();
            // A missing count reads as -2, which falls into the "other" case below.
            int count = bundle.getInt("cnt", -2);
            int code = bundle.getInt("", 0);
            // A count of -1 only sets collector.i to true; the record then gets no count or
            // category.
            if (count == -1) {
                collector.i = yj.ENUM_TRUE;
            } else {
                collector.i = yj.ENUM_FALSE;
                // Count 0 is stored as 2, count 1 as 3, and any other count, -2 included, as 1.
                if (count != 0) {
                    if (count != 1) {
                        statsBuilder.c();
                        ((hi) statsBuilder.c).A(1);
                    } else {
                        statsBuilder.c();
                        ((hi) statsBuilder.c).A(3);
                    }
                } else {
                    statsBuilder.c();
                    ((hi) statsBuilder.c).A(2);
                }
                // Codes 1, 2, 4, 7, 11 and 16 give category 2; codes 3, 5, 6, 8, 9, 10, 12, 14, 15
                // and 17 give 3; code 13 gives 4; anything else, such as the default 0, gives 1.
                int category = 2;
                if (code != 1 && code != 2 && code != 4 && code != 7 && code != 11 && code != 16) {
                    category = 3;
                    if (code != 3 && code != 5 && code != 6 && code != 8 && code != 9 && code != 10 && code != 12 && code != 14 && code != 15 && code != 17) {
                        category = code != 13 ? 1 : 4;
                    }
                }
                statsBuilder.c();
                ((hi) statsBuilder.c).y(category);
            }
            hi stats = (hi) statsBuilder.d();
            boolean flag = this.b;
            // The task receives this instance's flag with the formats, the finished record and the
            // network state, and runs on the collector's ua0.
            kx0 task = new kx0(this, flag, formats, stats, network);
            ((ua0) collector.d).c(task);
        }
    }
}
