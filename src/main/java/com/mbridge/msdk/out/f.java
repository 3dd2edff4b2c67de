/*
 * One class serves as many unrelated callbacks and adapters. The byte tag b records which role an
 * instance plays, and c holds its single collaborator. Each constructor sets b and fills c with
 * one of several things: an application context, a list, a pattern holder, an atomic flag, a view,
 * a wrapped animation spec, a reflected method, or any value the caller supplies. Every interface
 * method casts c to the type that role needs, so calling a method meant for another role throws
 * ClassCastException. Only a(String) branches on b; elsewhere the caller picks the role by picking
 * the interface it calls through.
 */
package com.mbridge.msdk.out;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.compose.animation.core.d1;
import androidx.compose.runtime.b1;
import androidx.datastore.core.g1;
import androidx.datastore.core.p1;
import androidx.media3.common.e0;
import androidx.media3.extractor.ts.f0;

import com.bumptech.glide.load.model.c0;
import com.bumptech.glide.load.model.i0;
import com.bumptech.glide.load.model.j0;
import com.google.android.gms.measurement.internal.n1;
import com.google.android.gms.measurement.internal.o2;
import com.google.android.gms.measurement.internal.r0;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.collect.q2;
import com.google.protobuf.t0;
import com.huawei.hms.common.ApiException;
import com.iap.common.ui.ClientPaymentWebActivity;
import com.mbridge.msdk.video.module.MBridgeNativeEndCardView;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.moloco.sdk.internal.publisher.m0;
import com.lanletra.App;
import com.lanletra.PurchaseRequest;

import io.bidmachine.media3.common.n0;
import io.bidmachine.media3.exoplayer.source.a1;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.AccessibleObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class f implements d1, com.bumptech.glide.load.model.x, i0, com.google.android.datatransport.runtime.dagger.internal.b_2, o2, OnSuccessListener, com.huawei.hmf.tasks.c, com.iap.common.listener.a_2, com.mbridge.msdk.video.dynview.moffer.a_2, com.mbridge.msdk.internal.h7.k_2, com.mbridge.msdk.foundation.feedback.a_2, com.huawei.hmf.tasks.e_2, g1, io.bidmachine.util.i_2, a1 {
    public static f d;
    /**
     * Fixed at construction. Only a(String) reads it: 17 means c is a ClientPaymentWebActivity,
     * and any other value means c is an MBridgeVideoView.
     */
    public final byte b;
    /**
     * Its runtime type must match the role implied by b, because every method casts it without
     * checking.
     */
    public Object c;

    /**
     * Tag 28 keeps the application context rather than the context passed in, so c never refers to
     * a shorter-lived component context.
     */
    public f(Context context) {
        this.b = 28;
        this.c = context.getApplicationContext();
    }

    /**
     * The caller chooses both the collaborator and its tag, for example 17 with a
     * ClientPaymentWebActivity so that a(String) takes the payment branch.
     */
    public f(Object value, byte tag) {
        this.b = tag;
        this.c = value;
    }

    /**
     * Tags 9, 23 and 25 get a prepared collaborator, and any other tag leaves c null.
     */
    public f(byte tag) {
        this.b = tag;
        switch (tag) {
            case 9:
                this.c = new ArrayList();
                return;
            case 23:
                // The pattern accepts lowercase dotted names with at least two segments. For
                // example, "ab.c1" matches, while "ab" and "Ab.c" do not.
                this.c = new kotlin.text.k_2("^[a-z][a-z0-9]*(\\.[a-z][a-z0-9]*)+$");
                return;
            case 25:
                com.unity3d.ads.datastore.b_2 defaults = com.unity3d.ads.datastore.b_2.f();
                // getClass() throws NullPointerException if f() returned null, so for tag 25 c is
                // never null and getDefaultValue always has a value to return.
                defaults.getClass();
                this.c = defaults;
                return;
            default:
                return;
        }
    }

    public f(boolean initialValue) {
        this.b = (byte) 3;
        // An AtomicBoolean lets threads read and update the flag atomically.
        this.c = new AtomicBoolean(initialValue);
    }

    public f(View view) {
        this.b = (byte) 2;
        this.c = view;
        // The initializer receives this instance, and the value returned by kotlin.a_2.c is
        // discarded rather than stored.
        androidx.compose.animation.d_2 initializer = new androidx.compose.animation.d_2(this, (byte) 15);
        kotlin.a_2.c(kotlin.j_2.NONE, initializer);
    }

    public f(float value, androidx.compose.animation.core.o_2 threshold) {
        this.b = (byte) 1;
        androidx.compose.animation.core.p_2 spec;
        // A null threshold selects the spec built from value alone. Either spec is then wrapped,
        // and h, m, q and s forward to that wrapper.
        if (threshold != null) {
            spec = new com.mbridge.msdk.internal.t8.d_2(value, threshold);
        } else {
            spec = new com.mbridge.msdk.internal.y9.a_2(value);
        }
        this.c = new com.mbridge.msdk.internal.u8.b_2(spec);
    }

    // Looks up the declared method in the class or its superclasses and makes it accessible.
    public f(Class type, String methodName, Class[] parameterTypes) throws com.mbridge.msdk.mbsignalcommon.mapping.a_2 {
        this.b = 21;
        AccessibleObject method = null;
        if (type == null) {
            this.c = null;
        } else {
            try {
                // The walk stops before reaching Object, so a method declared only on Object is
                // never found.
                for (; type != Object.class && type != null; type = type.getSuperclass()) {
                    try {
                        method = type.getDeclaredMethod(methodName, parameterTypes);
                        // The first match wins, so the most-derived declaration is the one kept.
                        break;
                    } catch (NoSuchMethodException e) {
                        // A lookup failure is printed only when the flag is on and the next
                        // superclass is Object, that is, on the last class tried.
                        if (com.mbridge.msdk.b_2.a && type.getSuperclass() == Object.class) {
                            e.printStackTrace();
                        }
                    } catch (SecurityException e) {
                        if (com.mbridge.msdk.b_2.a && type.getSuperclass() == Object.class) {
                            e.printStackTrace();
                        }
                    }
                }
                // If no class declares the method, c stays null rather than the constructor
                // throwing.
                if (method != null) {
                    method.setAccessible(true);
                }
            } catch (Exception e) {
                // Any other exception, for example from setAccessible, is rethrown wrapped in a_2.
                throw new com.mbridge.msdk.mbsignalcommon.mapping.a_2(e);
            } finally {
                // Runs on every path, so c gets whatever was found, possibly null, before the
                // method returns or throws.
                this.c = method;
            }
        }
    }

    @Override
    public final void a(int code, String message) {
        ClientPaymentWebActivity clientPaymentWebActivity = (ClientPaymentWebActivity) this.c;
        // h is set first. The e view becomes visible (0) with a click listener, f shows the
        // message, and g is hidden (8).
        clientPaymentWebActivity.h = true;
        clientPaymentWebActivity.e.setVisibility(0);
        clientPaymentWebActivity.e.setOnClickListener(new androidx.media3.ui.f(clientPaymentWebActivity, (byte) 20));
        clientPaymentWebActivity.f.setText(message);
        clientPaymentWebActivity.g.setVisibility(8);
    }

    @Override
    public final void a(String unitId) {
        // Tag 17 stores the id in the activity's k and then calls f(). Every other tag treats c as
        // a video view.
        switch (this.b) {
            case 17:
                ClientPaymentWebActivity clientPaymentWebActivity = (ClientPaymentWebActivity) this.c;
                clientPaymentWebActivity.k = unitId;
                clientPaymentWebActivity.f();
                return;
            default:
                MBridgeVideoView mBridgeVideoView = (MBridgeVideoView) this.c;
                mBridgeVideoView.S = false;
                if (com.facebook.appevents.cloudbridge.b_2.j()) {
                    mBridgeVideoView.setCover(false);
                }
                mBridgeVideoView.d0();
                // Reports mode 2 along with the id. c(int) reports mode 1 with an empty string
                // instead.
                m0.o(mBridgeVideoView.c_3, mBridgeVideoView.c0, mBridgeVideoView.I0, 2, unitId);
                return;
        }
    }

    public final void A(androidx.media3.exoplayer.drm.e_2 drmSession) {
    }

    @Override
    public final void G() {
        ((MBridgeNativeEndCardView) this.c).L = true;
    }

    @Override
    public final void I() {
        ((MBridgeNativeEndCardView) this.c).L = false;
    }

    @Override
    public final com.bumptech.glide.load.model.w K(c0 multiFactory) {
        // The multi-factory is ignored, and each call returns a new loader built on this instance.
        return new j0(this);
    }

    @Override
    public final void a(String resourceUrl, String unitId, String resourcePath) {
        // c is a request whose f is a task and whose e is a list. The task's checker chooses
        // between the success and failure paths.
        androidx.media.d_2 request = (androidx.media.d_2) this.c;
        com.mbridge.msdk.internal.h7.x task = (com.mbridge.msdk.internal.h7.x) request.f;
        com.mbridge.msdk.internal.h7.v checker = task.e;
        // o is called with both trailing flags false. A null checker counts as failure.
        if (checker != null && checker.o((CopyOnWriteArrayList) request.e, task.d, task.f, false, false)) {
            // Flag O allows at most one success notification per loader, and only when the loader
            // has a listener e.
            if (((com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).g).e != null && !((com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).g).O) {
                ((com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).g).O = true;
                int ignoredValue = com.mbridge.msdk.internal.k4.e_2.a;
                androidx.media.d_2 current = (androidx.media.d_2) this.c;
                ((com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) current.f).g).m((CopyOnWriteArrayList) current.e);
                androidx.media.d_2 latest = (androidx.media.d_2) this.c;
                com.mbridge.msdk.foundation.same.report.metrics.a_2 downloadMetrics = ((com.mbridge.msdk.internal.h7.x) latest.f).b;
                // On this path the metrics object is not created if absent, so recording is simply
                // skipped.
                if (downloadMetrics != null) {
                    downloadMetrics.G((CopyOnWriteArrayList) latest.e);
                }
                ((com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).g).e.f(resourceUrl, unitId, ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).b);
                return;
            }
        } else {
            com.mbridge.msdk.internal.j7.b_2 loader = (com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).g;
            // On failure, the loader is updated with unitId and its own J before the once-only
            // check.
            com.mbridge.msdk.internal.j7.b_2.g(loader, unitId, loader.J);
            // N is the same once-only failure flag that g(String, error) uses, so only the first
            // failure of either kind reaches the listener.
            if (((com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).g).e != null && !((com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).g).N) {
                ((com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).g).N = true;
                SparseArray errorCodes = com.mbridge.msdk.internal.p3.a_2.a;
                com.mbridge.msdk.foundation.error.a_2 sdkError = new com.mbridge.msdk.foundation.error.a_2(880015, "errorCode: 3504 errorMessage: tpl temp preload success but isReady false");
                com.mbridge.msdk.internal.h7.x failedTask = (com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f;
                // Metrics are created on demand so the error always has somewhere to be attached
                // before notification.
                if (failedTask.b == null) {
                    failedTask.b = new com.mbridge.msdk.foundation.same.report.metrics.a_2();
                }
                androidx.media.d_2 current = (androidx.media.d_2) this.c;
                com.mbridge.msdk.foundation.same.report.metrics.a_2 downloadMetrics = ((com.mbridge.msdk.internal.h7.x) current.f).b;
                downloadMetrics.g = sdkError;
                downloadMetrics.G((CopyOnWriteArrayList) current.e);
                com.mbridge.msdk.foundation.download.core.j_2.a(((com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).g).e, sdkError, ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).b);
            }
        }
    }

    @Override
    public final void b(Bundle eventParams, String eventOrigin, String eventName) {
        // Only an empty origin is handled. The bundle is logged with origin "auto" under "_err",
        // using the service clock's current wall-clock and elapsed times. Any other origin goes to
        // io.ktor.http.m_2.z with the message.
        boolean empty = TextUtils.isEmpty(eventOrigin);
        n1 logger = (n1) this.c;
        if (empty) {
            r0 service = (r0) logger.b;
            logger.N2("auto", "_err", eventParams, true, true, service.l.currentTimeMillis(), service.l.elapsedRealtime());
            return;
        }
        io.ktor.http.m_2.z("Unexpected call on client side");
    }

    public final void c(int elapsed) {
        MBridgeVideoView mBridgeVideoView = (MBridgeVideoView) this.c;
        mBridgeVideoView.S = false;
        if (com.facebook.appevents.cloudbridge.b_2.j()) {
            mBridgeVideoView.setCover(false);
        }
        // The remaining time is S(view) minus elapsed. For example, 30 and 12 give 18, which is
        // stored in a2 and reported under code 130.
        int remaining = MBridgeVideoView.S(mBridgeVideoView) - elapsed;
        mBridgeVideoView.c_3.a2 = remaining;
        mBridgeVideoView.d0();
        com.mbridge.msdk.video.module.listener.a_2 moduleEventListener = mBridgeVideoView.f;
        // The module listener is optional, and without it the remaining time is only stored.
        if (moduleEventListener != null) {
            moduleEventListener.e(130, remaining);
        }
        // Mode 1 with an empty string, unlike the mode 2 and id passed by a(String).
        m0.o(mBridgeVideoView.c_3, mBridgeVideoView.c0, mBridgeVideoView.I0, 1, "");
    }

    @Override
    public final void close() {
        ((MBridgeNativeEndCardView) this.c).L = false;
    }

    public final void d(androidx.media3.exoplayer.drm.e_2 drmSession) {
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final void g(String unitId, com.mbridge.msdk.foundation.error.a_2 sdkError) {
        androidx.media.d_2 request = (androidx.media.d_2) this.c;
        com.mbridge.msdk.internal.j7.b_2 loader = (com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) request.f).g;
        // Unlike the failure path in a, the loader is updated with the request's g string, not
        // with the unitId argument.
        com.mbridge.msdk.internal.j7.b_2.g(loader, (String) request.g, loader.J);
        // Guarded by the same N flag as a's failure branch, so a second failure is dropped
        // silently.
        if (((com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).g).e != null && !((com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).g).N) {
            ((com.mbridge.msdk.internal.j7.b_2) ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).g).N = true;
            // The caller's error object is changed in place: its message d is overwritten before
            // it is reported.
            sdkError.d = "errorCode: 3302 errorMessage: tpl preload failed";
            com.mbridge.msdk.internal.h7.x task = (com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f;
            // Metrics are created if missing, because the next lines dereference b without a null
            // check.
            if (task.b == null) {
                task.b = new com.mbridge.msdk.foundation.same.report.metrics.a_2();
            }
            androidx.media.d_2 current = (androidx.media.d_2) this.c;
            ((com.mbridge.msdk.internal.h7.x) current.f).b.G((CopyOnWriteArrayList) current.e);
            com.mbridge.msdk.internal.h7.x latestTask = (com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f;
            latestTask.b.g = sdkError;
            com.mbridge.msdk.foundation.download.core.j_2.a(((com.mbridge.msdk.internal.j7.b_2) latestTask.g).e, sdkError, ((com.mbridge.msdk.internal.h7.x) ((androidx.media.d_2) this.c).f).b);
        }
    }

    @Override
    public final Object get() {
        // c must hold a context in its b field. Each call builds a fresh instance with two new
        // helpers, both constructed with tag 10.
        Context context = (Context) ((androidx.activity.result.contract.a_2) this.c).b;
        com.mbridge.msdk.internal.s3.b_2 wallClock = new com.mbridge.msdk.internal.s3.b_2((byte) 10);
        com.mbridge.msdk.internal.o7.m_2 uptimeClock = new com.mbridge.msdk.internal.o7.m_2((byte) 10);
        return new com.mbridge.msdk.internal.w0.a_2(context, wallClock, uptimeClock, (byte) 17);
    }

    @Override
    public final Object getDefaultValue() {
        return ((com.unity3d.ads.datastore.b_2) this.c);
    }

    @Override
    public final androidx.compose.animation.core.o_2 h(androidx.compose.animation.core.o_2 initialValue, androidx.compose.animation.core.o_2 targetValue, androidx.compose.animation.core.o_2 initialVelocity) {
        return ((com.mbridge.msdk.internal.u8.b_2) this.c).h(initialValue, targetValue, initialVelocity);
    }

    public final coil.disk.f i() {
        // c is the editor, its e is the cache, and its c holds the key a.
        b1 editor = (b1) this.c;
        coil.disk.d_2 cache = (coil.disk.d_2) editor.e;
        coil.disk.b_2 snapshot;
        // Holding the cache's monitor means i(true) and the snapshot lookup happen with no other
        // synchronized cache change in between.
        synchronized (cache) {
            editor.i(true);
            snapshot = cache.c(((coil.disk.a_2) editor.c).a);
        }
        // Returns null when the cache has no snapshot for that key.
        if (snapshot != null) {
            return new coil.disk.f(snapshot);
        }
        return null;
    }

    public final String j(Object obj) {
        StringWriter writer = new StringWriter();
        try {
            com.google.firebase.encoders.json.d_2 config = (com.google.firebase.encoders.json.d_2) this.c;
            // Builds a new encoder for each call from the four settings stored in c, so calls
            // share no encoder state.
            com.google.firebase.encoders.json.e_2 encoder = new com.google.firebase.encoders.json.e_2(writer, config.a, config.b, config.c, config.d);
            encoder.h(obj);
            // j() finishes the encoding and the underlying writer is flushed before the text is
            // read.
            encoder.j();
            encoder.b.flush();
        } catch (IOException ignored) {
        }
        return writer.toString();
    }

    // Reads closed-caption formats from descriptor tag 134.
    public final List k(f0 playlistStream) {
        // Starts from the list preset in c. It is replaced only when a descriptor with tag 134
        // appears, otherwise the preset is returned unchanged.
        List captions = (q2) this.c;
        androidx.media3.common.util.r_2 reader = new androidx.media3.common.util.r_2(playlistStream.c);
        while (reader.a() > 0) {
            int descriptorTag = reader.t();
            int descriptorLength = reader.t();
            // Each descriptor is a tag byte, a length byte and a body. nextPosition lets the loop
            // jump past the body however much of it was read.
            int nextPosition = reader.b + descriptorLength;
            if (descriptorTag == 134) {
                ArrayList formats = new ArrayList<>();
                // Each later tag-134 descriptor replaces the list rather than extending it, so
                // only the last one counts.
                captions = formats;
                // The low five bits give the number of entries, at most 31.
                int count = reader.t() & 31;
                for (int i = 0; i < count; i++) {
                    String language = reader.r(3, com.google.common.base.e_2.c);
                    int typeByte = reader.t();
                    // If the top bit is set, the entry is CEA-708 and the low six bits are the
                    // service number, so 0x85 gives 5. Otherwise it is CEA-608 on channel 1.
                    boolean isDigital = (typeByte & 128) != 0;
                    int channel;
                    String mimeType;
                    if (isDigital) {
                        channel = typeByte & 63;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    byte flags = (byte) reader.t();
                    // After the flags byte, one more byte is skipped.
                    reader.G(1);
                    // For 708 entries, bit 0x40 of flags becomes a single initialization byte, 1
                    // or 0. 608 entries carry none.
                    List initializationData = isDigital ? Collections.singletonList(new byte[]{(byte) ((flags & 64) != 0 ? 1 : 0)}) : null;
                    androidx.media3.common.o_2 builder = new androidx.media3.common.o_2();
                    builder.l = e0.k(mimeType);
                    builder.d = language;
                    builder.E = channel;
                    builder.o = initializationData;
                    formats.add(new androidx.media3.common.p_2(builder));
                }
            }
            // Moves the read position to the end of the descriptor even when the tag was not 134.
            reader.F(nextPosition);
        }
        return captions;
    }

    public final androidx.media3.exoplayer.drm.j_2 l() {
        return null;
    }

    @Override
    public final androidx.compose.animation.core.o_2 m(long playTime, androidx.compose.animation.core.o_2 initialValue, androidx.compose.animation.core.o_2 targetValue, androidx.compose.animation.core.o_2 initialVelocity) {
        return ((com.mbridge.msdk.internal.u8.b_2) this.c).m(playTime, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 n(Uri model) {
        // c must be a ContentResolver. Each call returns a new a_2 over it and the given uri.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.c, model, (byte) 0);
    }

    @Override
    public final void o(io.bidmachine.media3.exoplayer.source.b1 source) {
        // Which wrapper called does not matter: the media period is always passed on to its r.
        io.bidmachine.media3.exoplayer.hls.q_2 wrapper = (io.bidmachine.media3.exoplayer.hls.q_2) source;
        io.bidmachine.media3.exoplayer.hls.k_2 mediaPeriod = (io.bidmachine.media3.exoplayer.hls.k_2) this.c;
        mediaPeriod.r.o(mediaPeriod);
    }

    @Override
    public final void onCanceled() {
        ((com.huawei.hmf.tasks.a.d_2) this.c).d();
    }

    @Override
    public final void onFailure(Exception exception) {
        // An ApiException is rewrapped with its status code in the message, and any other
        // exception is rethrown as is.
        try {
            if (exception instanceof ApiException) {
                throw new Exception("Billing error " + ((ApiException) exception).getStatusCode(), exception);
            }
            throw exception;
        } catch (Throwable th) {
            th.printStackTrace();
            App.reportError(null, th);
            ((PurchaseRequest) this.c).run();
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        com.google.android.play.core.assetpacks.u storage = (com.google.android.play.core.assetpacks.u) this.c;
        List list = (List) obj;
        // A file is deleted only when its name is absent from the list and its version differs
        // from the current one. For example, with current version 3, an unlisted file at version 2
        // is removed, while an unlisted one at version 3 is kept.
        int currentVersion = storage.b.a();
        java.util.Iterator it = storage.f().iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            if (!list.contains(file.getName()) && com.google.android.play.core.assetpacks.u.b(file, true) != currentVersion) {
                com.google.android.play.core.assetpacks.u.h(file);
            }
        }
    }

    public final String p(int type, String key) {
        ConcurrentHashMap tokens = (ConcurrentHashMap) this.c;
        String token = "";
        if (!TextUtils.isEmpty(key)) {
            // Type 6 looks up key + "_bid", 7 looks up key + "_bidload", and 8 looks up the key
            // itself. Any other type, or an empty or null key, returns "".
            if (type == 6) {
                // A missing entry gives null, not "".
                token = (String) tokens.get(key.concat("_bid"));
            } else if (type == 7) {
                token = (String) tokens.get(key.concat("_bidload"));
            } else if (type == 8) {
                token = (String) tokens.get(key);
            }
        }
        return token;
    }

    @Override
    public final long q(androidx.compose.animation.core.o_2 initialValue, androidx.compose.animation.core.o_2 targetValue, androidx.compose.animation.core.o_2 initialVelocity) {
        return ((com.mbridge.msdk.internal.u8.b_2) this.c).q(initialValue, targetValue, initialVelocity);
    }

    @Override
    public final Object r(FileInputStream input) throws androidx.datastore.core.b_2 {
        try {
            // getClass() turns a null parse result into a NullPointerException instead of
            // returning it.
            com.unity3d.ads.datastore.b_2 data = com.unity3d.ads.datastore.b_2.h(input);
            data.getClass();
            return data;
        } catch (t0 e) {
            // A parse failure (t0) is rethrown as androidx.datastore.core.b_2 with the cause kept.
            throw new androidx.datastore.core.b_2("Cannot read proto.", e);
        }
    }

    @Override
    public final androidx.compose.animation.core.o_2 s(long playTime, androidx.compose.animation.core.o_2 initialValue, androidx.compose.animation.core.o_2 targetValue, androidx.compose.animation.core.o_2 initialVelocity) {
        return ((com.mbridge.msdk.internal.u8.b_2) this.c).s(playTime, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final void t(Object obj) {
        io.bidmachine.util.g_2 event = (io.bidmachine.util.g_2) obj;
        ((io.bidmachine.iab.utils.l_2) this.c).a();
    }

    public final androidx.media3.exoplayer.drm.c v() {
        // c must already hold an androidx.media3.exoplayer.drm.c.
        return (androidx.media3.exoplayer.drm.c) this.c;
    }

    @Override
    public final void w(Object obj, p1 output) throws IOException {
        ((com.unity3d.ads.datastore.b_2) obj).writeTo(output);
    }

    public final UUID x() {
        // Always the same UUID, the a field of androidx.media3.common.g_2.
        return androidx.media3.common.g_2.a;
    }

    public final int y() {
        return 1;
    }

    // Once every wrapper is prepared, collects all their track groups.
    public final void z() {
        io.bidmachine.media3.exoplayer.hls.k_2 mediaPeriod = (io.bidmachine.media3.exoplayer.hls.k_2) this.c;
        // s_2 counts wrappers still preparing. Each call decrements it, and only the call that
        // brings it to zero goes on.
        if (--mediaPeriod.s_2 > 0) {
            return;
        }
        // The first pass sums group counts to size the array. For example, wrappers with 2 and 3
        // groups give 5.
        int totalGroups = 0;
        for (io.bidmachine.media3.exoplayer.hls.q_2 wrapper : mediaPeriod.u) {
            // u() is called before every read of K.
            wrapper.u();
            totalGroups += wrapper.K.a;
        }
        n0[] groups = new n0[totalGroups];
        int index = 0;
        // The second pass copies groups in wrapper order. With 2 and 3 groups, the first wrapper
        // fills indices 0 to 1 and the second fills 2 to 4.
        for (io.bidmachine.media3.exoplayer.hls.q_2 wrapper : mediaPeriod.u) {
            wrapper.u();
            int groupCount = wrapper.K.a;
            int i = 0;
            while (i < groupCount) {
                wrapper.u();
                groups[index] = wrapper.K.a(i);
                i++;
                index++;
            }
        }
        // The combined groups are published before r is notified, so r sees them.
        mediaPeriod.t = new io.bidmachine.media3.exoplayer.source.g1(groups);
        mediaPeriod.r.f(mediaPeriod);
    }
}
