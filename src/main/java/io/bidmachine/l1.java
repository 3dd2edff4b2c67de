/*
 * Routes callbacks from many unrelated interfaces to whichever object was stored when the instance
 * was built: fullscreen ad controllers, weakly held ad views, a broken-creative screenshot
 * detector, an init manager with retry backoff, a media view, a value converter and a map context
 * holder. The single field c_3 is the shared state, and each method casts it to the type that
 * method needs. An instance therefore only supports the methods that match the object it was
 * given, and any other method fails its cast. Only a() and onSuccess switch on the role code b.
 * Several DASH and DRM methods return fixed values.
 */
package io.bidmachine;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseArray;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.tasks.OnSuccessListener;
import com.tappx.core.x2;
import com.vungle.ads.internal.y2;

import io.bidmachine.iab.mraid.MraidView;
import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.rendering.ad.view.AdView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Build each instance with the constructor matching the callbacks it will receive. Nothing checks
 * the role when a method runs, so a mismatched call ends in a ClassCastException on c_3.
 */
public final class l1 implements io.bidmachine.iab.mraid.i0, io.bidmachine.nativead.tasks.h_2, io.bidmachine.media3.exoplayer.dash.j_2, io.bidmachine.media3.datasource.g_2, io.bidmachine.utils.data.a_2, org.slf4j.spi.a_2, io.bidmachine.core.b_2, OnSuccessListener, io.bidmachine.iab.view.a_2, io.bidmachine.util.viewabilityhandler.b_2, io.bidmachine.rendering.internal.adform.video.player.media.e_2, io.bidmachine.rendering.internal.view.l_2, io.bidmachine.rendering.internal.screenshot.a_2, io.bidmachine.rendering.ad.view.g_2, io.bidmachine.rendering.internal.view.h_2, io.bidmachine.rendering.internal.controller.z {

    /**
     * Fixed at construction; its runtime type decides which methods can be used. The AdView
     * constructor wraps it in a WeakReference, so the view methods must null-check it.
     */
    public final Object c_3;
    /**
     * Read only by a() and onSuccess; every other method ignores it and relies on the cast of c_3.
     */
    public final byte b;

    /**
     * Holding the view weakly lets it be collected while this listener is still registered. O,
     * onViewabilityChanged, w and z then do nothing.
     */
    public l1(AdView view) {
        this.b = 15;
        this.c_3 = new WeakReference<>(view);
    }

    /**
     * Only the source is stored, under role code 28.
     */
    public l1(kotlin.text.k_2 source, LinkedHashMap map) {
        this.b = 28;
        this.c_3 = source;
    }

    // The type byte selects which of the merged implementations this instance serves.
    public l1(byte type) {
        this.b = type;
        switch (type) {
            case 9:
                this.c_3 = new io.bidmachine.media3.exoplayer.hls.d_2(5, 1.0f, false);
                break;
            case 10:
                this.c_3 = new SparseArray<>();
                break;
            case 11:
                this.c_3 = new CopyOnWriteArrayList();
                break;
            case 27:
                this.c_3 = new x2((byte) 19);
                break;
            case 29:
                this.c_3 = new org.slf4j.helpers.b_2();
                break;
            // Every code not listed above, 0 included, gets this instance, which createDataSource
            // later wraps.
            default:
                this.c_3 = new com.google.android.exoplayer2.upstream.d0((byte) 1);
                break;
        }
    }

    /**
     * The caller must pass a target whose type matches the methods it will invoke and the code it
     * sets in b.
     */
    public l1(Object target, byte type) {
        this.b = type;
        this.c_3 = target;
    }

    private final void P() {
    }

    @Override
    public final void A() {
    }

    /**
     * The controller's b.e() runs first on every call. The two state checks that follow are
     * independent, so a single call can post both tasks.
     */
    @Override
    public final void B(Object obj) {
        AdView adView = (AdView) obj;
        io.bidmachine.rendering.ad.fullscreen.f controller = (io.bidmachine.rendering.ad.fullscreen.f) this.c_3;
        controller.b.e();
        io.bidmachine.rendering.internal.state.d_2 state = controller.a;
        if (state.d(false)) {
            io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.fullscreen.a_2(controller));
        }
        // The compareAndSet lets only the first call for a given state object record state 12 and
        // post the variant-0 task. Repeat calls still run the steps above.
        if (state.l.compareAndSet(false, true)) {
            state.a(12);
            io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.fullscreen.c(controller, (byte) 0));
        }
    }

    /**
     * Returns a copy so callers cannot change the stored map. Returns null when nothing has been
     * set.
     */
    @Override
    public final Map C() {
        Map map = (Map) ((org.slf4j.helpers.b_2) this.c_3).get();
        return map != null ? new HashMap(map) : null;
    }

    /**
     * event.getClass() throws NullPointerException on a null event before anything is posted.
     * Nothing is forwarded once the controller state flag f is set.
     */
    @Override
    public final void D(Object obj, io.bidmachine.util.viewabilitytracker.model.a_2 event, io.bidmachine.util.e_2 adEventData) {
        AdView adView = (AdView) obj;
        event.getClass();
        io.bidmachine.rendering.ad.fullscreen.f controller = (io.bidmachine.rendering.ad.fullscreen.f) this.c_3;
        if (!controller.a.f.get()) {
            io.bidmachine.util.n_2.a(new y2(controller, event, adEventData, (byte) 16));
        }
    }

    /**
     * Forwards unconditionally, with no state check, after the same null check on adEventData.
     */
    @Override
    public final void E(Object obj, io.bidmachine.util.e_2 adEventData) {
        AdView adView = (AdView) obj;
        adEventData.getClass();
        io.bidmachine.rendering.ad.fullscreen.f controller = (io.bidmachine.rendering.ad.fullscreen.f) this.c_3;
        io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.fullscreen.b_2(controller, adEventData, (byte) 0));
    }

    @Override
    public final void F(io.bidmachine.util.m_2 result, io.bidmachine.rendering.model.q_2 details) {
    }

    /**
     * Completes the callback at once, on the calling thread.
     */
    @Override
    public final void G(com.tappx.a.w1 presenter, io.bidmachine.rendering.internal.event.d_2 callback) {
        callback.invoke();
    }

    /**
     * Stores a copy, so later edits to the caller's map are not seen. A null map stores null.
     */
    @Override
    public final void H(Map map) {
        HashMap hashMap = map != null ? new HashMap(map) : null;
        ((org.slf4j.helpers.b_2) this.c_3).set(hashMap);
    }

    /**
     * Same steps as J: it logs, then posts the container, presenter and callback together as
     * variant 21.
     */
    @Override
    public final void I(com.tappx.a.w1 presenter, io.bidmachine.rendering.internal.event.d_2 callback) {
        io.bidmachine.rendering.internal.view.f container = (io.bidmachine.rendering.internal.view.f) this.c_3;
        com.facebook.appevents.codeless.j_2.g(container.b, "notifyPlaceholderClosed", false);
        io.bidmachine.rendering.utils.d_2.a(new y2(container, presenter, callback, (byte) 21));
    }

    @Override
    public final void J(com.tappx.a.w1 presenter, io.bidmachine.rendering.internal.event.d_2 callback) {
        io.bidmachine.rendering.internal.view.f container = (io.bidmachine.rendering.internal.view.f) this.c_3;
        com.facebook.appevents.codeless.j_2.g(container.b, "notifyPlaceholderClosed", false);
        io.bidmachine.rendering.utils.d_2.a(new y2(container, presenter, callback, (byte) 21));
    }

    @Override
    public final void K(io.bidmachine.rendering.model.q0 config) {
    }

    @Override
    public final boolean L() {
        return true;
    }

    /**
     * The uri is copied onto the native media data only when the view has some. f() on the view
     * runs either way.
     */
    @Override
    public final void M(jh loader, Uri uri) {
        io.bidmachine.core.a_2.d("MediaView video is loaded");
        MediaView mediaView = (MediaView) this.c_3;
        io.bidmachine.nativead.i_2 nativeMediaData = mediaView.getNativeMediaData();
        if (nativeMediaData != null) {
            ((io.bidmachine.nativead.e_2) nativeMediaData).o = uri;
        }
        mediaView.f();
    }

    /**
     * Returns 1 whatever the arguments, as p does.
     */
    @Override
    public final long N(long periodDurationUs, long nowUnixTimeUs) {
        return 1L;
    }

    /**
     * Ignored after the view is collected. Otherwise it logs and calls c(true), whereas the
     * visible path in onViewabilityChanged calls c(false).
     */
    @Override
    public final void O() {
        AdView adView = (AdView) ((WeakReference) this.c_3).get();
        if (adView != null) {
            int i = AdView.r;
            com.facebook.appevents.codeless.j_2.g(adView.c, "onViewabilityShown", false);
            adView.c(true);
        }
    }

    /**
     * Role 19 is a detector, role 21 a view holder. Any other role returns without effect.
     */
    @Override
    public final void a() {
        int i = this.b;
        Object obj = this.c_3;
        switch (i) {
            case 19:
                io.bidmachine.rendering.internal.detector.brokencreative.b_2 detector = (io.bidmachine.rendering.internal.detector.brokencreative.b_2) obj;
                // Once the detector's stop flag c is set, g is no longer invoked with k.
                if (!detector.c.get()) {
                    detector.g.invoke(detector.k);
                    return;
                }
                return;
            // Calls i on b and n on c, the reverse of what b() does with the same pair.
            case 21:
                io.bidmachine.rendering.internal.view.d_2 holder = (io.bidmachine.rendering.internal.view.d_2) obj;
                io.bidmachine.util.d_2.i(holder.b);
                io.bidmachine.util.d_2.n(holder.c);
                return;
            default:
                return;
        }
    }

    /**
     * Tries several forms in turn. First the helper's float lookup, then its integer lookup
     * widened to float, then text from X parsed as a float. With a string "2.5" and no numeric
     * match, the result is 2.5f. With "abc", parseFloat throws, the error is logged and null is
     * returned.
     */
    public final Float W(Object obj) {
        x2 converter = (x2) this.c_3;
        if (obj == null) {
            return null;
        }
        Float asFloat = converter.p(obj);
        if (asFloat != null) {
            return asFloat;
        }
        Integer asInteger = converter.r(obj);
        if (asInteger != null) {
            return Float.valueOf(asInteger.floatValue());
        }
        // X falls back to String.valueOf, so almost any non-null value reaches the parse step.
        String text = X(obj);
        if (text == null) {
            return null;
        }
        try {
            return Float.valueOf(Float.parseFloat(text));
        } catch (Exception e) {
            io.bidmachine.core.a_2.i(e);
            return null;
        }
    }

    /**
     * Returns the helper's string form if it has one. Otherwise it returns String.valueOf(obj). If
     * that throws, the error is logged and null is returned, because asString is still null.
     */
    public final String X(Object obj) {
        if (obj == null) {
            return null;
        }
        String asString = ((x2) this.c_3).q(obj);
        if (asString == null) {
            try {
                return String.valueOf(obj);
            } catch (Exception e) {
                io.bidmachine.core.a_2.i(e);
            }
        }
        return asString;
    }

    /**
     * Takes a screenshot, shrinks it, and starts one detection task per algorithm of the detector.
     * Bitmaps are recycled whenever the detector is already stopped.
     */
    @Override
    public final void a(Bitmap bitmap) {
        io.bidmachine.rendering.internal.detector.brokencreative.b_2 detector = (io.bidmachine.rendering.internal.detector.brokencreative.b_2) this.c_3;
        CopyOnWriteArrayList copyOnWriteArrayList = detector.j;
        AtomicBoolean atomicBoolean = detector.c;
        // A stopped detector drops the frame. Recycle failures are swallowed because the bitmap is
        // discarded anyway.
        if (atomicBoolean.get()) {
            try {
                bitmap.recycle();
                return;
            } catch (Throwable unused) {
                return;
            }
        }
        // Downscale the screenshot before handing it to the detection algorithms.
        double d = detector.e;
        // The original bitmap stays in use when the scale factor is at most 1 or scaling fails.
        // For example, 1080x1920 with e = 2.0 becomes 540x960, and an odd width such as 1081/2
        // truncates to 540.
        Bitmap scaled = bitmap;
        if (d > 1.0d) {
            Bitmap bitmap2 = null;
            try {
                bitmap2 = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / d), (int) (bitmap.getHeight() / d), true);
            } catch (Throwable unused2) {
            }
            // If scaling threw, the unscaled bitmap is used instead.
            if (bitmap2 == null) {
                bitmap2 = bitmap;
            }
            scaled = bitmap2;
        }
        // The original is recycled only when a distinct scaled copy exists, so the bitmap passed
        // on is never recycled here.
        if (!scaled.equals(bitmap)) {
            try {
                bitmap.recycle();
            } catch (Throwable unused3) {
            }
        }
        // The stop flag is checked again because it may have changed while scaling ran.
        if (atomicBoolean.get()) {
            try {
                scaled.recycle();
                return;
            } catch (Throwable unused4) {
                return;
            }
        }
        // Every task shares the same scaled bitmap and gets its own completion callback built from
        // the detector. If the algorithm list f is empty, no tasks are made and g is never invoked
        // from here.
        ArrayList arrayList = new ArrayList(kotlin.collections.q_2.K(detector.f, 10));
        Iterator it = detector.f.iterator();
        while (it.hasNext()) {
            arrayList.add(new io.bidmachine.rendering.internal.detector.brokencreative.a_2((io.bidmachine.rendering.internal.detector.brokencreative.algorithm.b_2) it.next(), scaled, new androidx.compose.foundation.layout.k_2(detector, (byte) 6)));
        }
        // All tasks are registered in the pending list j before any is submitted.
        copyOnWriteArrayList.addAll(arrayList);
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            io.bidmachine.rendering.internal.detector.brokencreative.a_2 task = (io.bidmachine.rendering.internal.detector.brokencreative.a_2) it2.next();
            // A task that h.a refuses is taken off the pending list. If that leaves the list empty
            // and the detector is not stopped, g is invoked with k, so the report still happens
            // when no task is accepted.
            if (!detector.h.a(task)) {
                copyOnWriteArrayList.remove(task);
                if (copyOnWriteArrayList.isEmpty() && !atomicBoolean.get()) {
                    detector.g.invoke(detector.k);
                }
            }
        }
    }

    /**
     * Calls n on the container's holder, then i on its b and c.
     */
    @Override
    public final void b() {
        io.bidmachine.rendering.internal.view.d_2 holder = ((io.bidmachine.rendering.internal.view.f) this.c_3).d;
        io.bidmachine.util.d_2.n(holder);
        io.bidmachine.util.d_2.i(holder.b);
        io.bidmachine.util.d_2.i(holder.c);
    }

    /**
     * Along with getTimeUs and x, every segment number maps to the same stored object, starting at
     * 0 and lasting the whole period.
     */
    @Override
    public final long c(long segmentNum, long periodDurationUs) {
        return periodDurationUs;
    }

    /**
     * Empties the stored map in place, then removes it. When nothing is stored, the call does
     * nothing.
     */
    @Override
    public final void clear() {
        org.slf4j.helpers.b_2 context = (org.slf4j.helpers.b_2) this.c_3;
        Map map = (Map) context.get();
        if (map != null) {
            map.clear();
            context.remove();
        }
    }

    /**
     * Each call returns a new wrapper around the same shared object built in the byte constructor.
     */
    @Override
    public final io.bidmachine.media3.datasource.h_2 createDataSource() {
        return new io.bidmachine.media3.datasource.m_2((com.google.android.exoplayer2.upstream.d0) this.c_3);
    }

    @Override
    public final void d() {
        ((io.bidmachine.rendering.internal.view.f) this.c_3).d.a();
    }

    @Override
    public final void e() {
    }

    /**
     * Logs the failure, calls k(1) on the view and clears its t flag.
     */
    @Override
    public final void f(jh loader) {
        io.bidmachine.core.a_2.d("MediaView video is not loaded");
        MediaView mediaView = (MediaView) this.c_3;
        int i = MediaView.E;
        mediaView.k(1);
        mediaView.t = false;
    }

    /**
     * Handles a failed init request on the a2 target's init manager. It always schedules the retry
     * task d and records the error on the InitLoading event.
     */
    @Override
    public final void g(Object obj) {
        io.bidmachine.utils.a_2 error = (io.bidmachine.utils.a_2) obj;
        b2 initManager = ((a2) this.c_3).b;
        long delay = 0L;
        // The backoff and the listener notification happen only while the manager's f collection
        // is empty. Otherwise delay stays 0 and the retry is posted at once.
        if (initManager.f.isEmpty()) {
            // Retry with an exponential backoff starting at 2 s and capped at 128 s.
            long current = initManager.h;
            // The sequence from a reset state is 2000, 4000, 8000 … 64000, then 128000. Every
            // later failure stays at 128000, so the shift can never overflow.
            if (current <= 0L) {
                delay = 2000L;
                initManager.h = 2000L;
            } else {
                // After the cap, h is 128000, doubling gives 256000, and the check below sets h
                // back to 128000.
                long doubled = current << 1;
                initManager.h = doubled;
                delay = 128000L;
                if (doubled >= 128000L) {
                    initManager.h = 128000L;
                } else {
                    delay = doubled;
                }
            }
            // The computed delay is passed to a_2.a before the retry is scheduled.
            io.bidmachine.core.a_2.a(new com.google.android.datatransport.runtime.scheduling.persistence.e_2(delay));
            j2 listener = initManager.g;
            if (listener != null) {
                listener.g(error);
            }
        }
        // Posted even when the manager's f collection is not empty, then with no delay. A success
        // removes this pending callback.
        io.bidmachine.core.j_2.b.postDelayed(initManager.d, delay);
        initManager.c.eventFinish(TrackEventType.InitLoading, null, null, error);
    }

    @Override
    public final long getTimeUs(long segmentNum) {
        return 0L;
    }

    @Override
    public final void h(Object obj) {
        AdView adView = (AdView) obj;
        io.bidmachine.rendering.ad.fullscreen.f controller = (io.bidmachine.rendering.ad.fullscreen.f) this.c_3;
        if (!controller.a.h()) {
            return;
        }
        io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.fullscreen.a_2(controller));
    }

    @Override
    public final long i(long position, long duration) {
        return 0L;
    }

    /**
     * Returns Long.MIN_VALUE + 1 whatever the arguments.
     */
    @Override
    public final long j(long periodDurationUs, long nowUnixTimeUs) {
        return -9223372036854775807L;
    }

    /**
     * adEventData.getClass() throws on null before the state is checked.
     */
    @Override
    public final void k(Object obj, io.bidmachine.util.e_2 adEventData) {
        AdView adView = (AdView) obj;
        adEventData.getClass();
        io.bidmachine.rendering.ad.fullscreen.f controller = (io.bidmachine.rendering.ad.fullscreen.f) this.c_3;
        // c(false) here, while onAdLoaded passes true to the same check.
        if (!controller.a.c(false)) {
            return;
        }
        io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.fullscreen.b_2(controller, adEventData, (byte) 1));
    }

    /**
     * d(false) here and d(true) in m choose between the two forms of the same state check. Both
     * post the same a_2 task.
     */
    @Override
    public final void l(Object obj) {
        AdView adView = (AdView) obj;
        io.bidmachine.rendering.ad.fullscreen.f controller = (io.bidmachine.rendering.ad.fullscreen.f) this.c_3;
        if (!controller.a.d(false)) {
            return;
        }
        io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.fullscreen.a_2(controller));
    }

    @Override
    public final void m(Object obj) {
        AdView adView = (AdView) obj;
        io.bidmachine.rendering.ad.fullscreen.f controller = (io.bidmachine.rendering.ad.fullscreen.f) this.c_3;
        if (!controller.a.d(true)) {
            return;
        }
        io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.fullscreen.a_2(controller));
    }

    /**
     * Posts the config to the controller as variant 1 without checking any state.
     */
    @Override
    public final void n(Object obj, io.bidmachine.rendering.model.q0 config) {
        AdView adView = (AdView) obj;
        io.bidmachine.rendering.ad.fullscreen.f controller = (io.bidmachine.rendering.ad.fullscreen.f) this.c_3;
        io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.fullscreen.d_2(controller, config, (byte) 1));
    }

    @Override
    public final long o(long position, long duration) {
        return 0L;
    }

    /**
     * The n flag ensures only the first expiry records state 13 and posts the variant-2 task.
     */
    @Override
    public final void onAdExpired(Object obj) {
        AdView adView = (AdView) obj;
        io.bidmachine.rendering.ad.fullscreen.f controller = (io.bidmachine.rendering.ad.fullscreen.f) this.c_3;
        io.bidmachine.rendering.internal.state.d_2 state = controller.a;
        if (state.n.compareAndSet(false, true)) {
            state.a(13);
            io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.fullscreen.c(controller, (byte) 2));
        }
    }

    /**
     * Posts the variant-1 task only if the controller state accepts c(true).
     */
    @Override
    public final void onAdLoaded(Object obj) {
        AdView adView = (AdView) obj;
        io.bidmachine.rendering.ad.fullscreen.f controller = (io.bidmachine.rendering.ad.fullscreen.f) this.c_3;
        if (!controller.a.c(true)) {
            return;
        }
        io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.fullscreen.c(controller, (byte) 1));
    }

    public final void Q(io.bidmachine.media3.exoplayer.drm.e_2 eventDispatcher) {
    }

    public final io.bidmachine.media3.exoplayer.drm.j_2 R() {
        return null;
    }

    /**
     * Hands back the stored object cast to the DRM type, so it only works for an instance built
     * with that object.
     */
    public final io.bidmachine.media3.exoplayer.drm.c S() {
        return (io.bidmachine.media3.exoplayer.drm.c) this.c_3;
    }

    /**
     * Returns a fixed UUID constant; it does not depend on c_3.
     */
    public final UUID T() {
        return io.bidmachine.media3.common.f.a;
    }

    public final int U() {
        return 1;
    }

    public final void V(io.bidmachine.media3.exoplayer.drm.e_2 eventDispatcher) {
    }

    /**
     * Role 0 takes an App Set ID result. Any other role treats the result as an InitResponse for
     * the a2 target's init manager.
     */
    @Override
    public final void onSuccess(Object obj) {
        int i = this.b;
        Object target = this.c_3;
        switch (i) {
            case 0:
                // Only an ID with developer scope (AppSetIdInfo.SCOPE_DEVELOPER) is stored. Others
                // are ignored.
                if (((AppSetIdInfo) obj).getScope() == 2) {
                    ((com.bumptech.glide.load.engine.l_2) target).b = ((AppSetIdInfo) obj).getId();
                    return;
                }
                return;
            default:
                InitResponse initResponse = (InitResponse) obj;
                b2 initManager = ((a2) target).b;
                // Resetting h makes the next failure in g start again at 2 seconds.
                initManager.h = 0L;
                // Cancels any retry that g already posted, so a success is not followed by another
                // init attempt.
                io.bidmachine.core.j_2.b.removeCallbacks(initManager.d);
                j2 listener = initManager.g;
                if (listener != null) {
                    listener.onSuccess(initResponse);
                }
                initManager.c.eventFinish(TrackEventType.InitLoading, null, null, null);
                io.bidmachine.internal.f storage = initManager.i;
                storage.getClass();
                try {
                    // Runs after the listener and tracking have finished. Any failure creating the
                    // directory or in c.i is swallowed, so it cannot disturb the success path.
                    File file = new File(storage.a.getFilesDir(), "bm/quality/startup");
                    file.mkdirs();
                    com.huawei.secure.android.common.ssl.util.c.i(file);
                    return;
                } catch (Throwable unused) {
                    return;
                }
        }
    }

    /**
     * Ignored after the view is collected. Going visible calls c(false), and leaving the screen
     * logs and calls h().
     */
    @Override
    public final void onViewabilityChanged(boolean visible) {
        AdView adView = (AdView) ((WeakReference) this.c_3).get();
        if (adView != null) {
            int i = AdView.r;
            if (visible) {
                adView.c(false);
                return;
            }
            com.facebook.appevents.codeless.j_2.g(adView.c, "onViewOutOfScreen", false);
            adView.h();
        }
    }

    @Override
    public final long p(long periodDurationUs) {
        return 1L;
    }

    /**
     * Only the first call records state 9. Unlike B, the task is posted on every call.
     */
    @Override
    public final void q(Object obj, io.bidmachine.util.m_2 result, io.bidmachine.rendering.model.q_2 details) {
        AdView adView = (AdView) obj;
        io.bidmachine.rendering.ad.fullscreen.f controller = (io.bidmachine.rendering.ad.fullscreen.f) this.c_3;
        io.bidmachine.rendering.internal.state.d_2 state = controller.a;
        if (state.k.compareAndSet(false, true)) {
            state.a(9);
        }
        io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.fullscreen.e_2(controller, result, details, (byte) 0));
    }

    /**
     * Tries integer, then double, then float, then parsed text. Decimals truncate toward zero, so
     * 3.9 gives 3 and -3.9 gives -3.
     */
    @Override
    public final Integer r(Object obj) {
        x2 converter = (x2) this.c_3;
        if (obj == null) {
            return null;
        }
        Integer asInteger = converter.r(obj);
        if (asInteger != null) {
            return asInteger;
        }
        // Text such as "3.5" is rejected by parseInt and yields null. Unlike W, there is no
        // String.valueOf fallback.
        Double asDouble = converter.o(obj);
        if (asDouble != null) {
            return Integer.valueOf(asDouble.intValue());
        }
        Float asFloat = converter.p(obj);
        if (asFloat != null) {
            return Integer.valueOf(asFloat.intValue());
        }
        String asString = converter.q(obj);
        if (asString == null) {
            return null;
        }
        try {
            return Integer.valueOf(Integer.parseInt(asString));
        } catch (Exception e) {
            io.bidmachine.core.a_2.i(e);
            return null;
        }
    }

    /**
     * On a close click, builds error code 5 and reports it to the measurer, then to the listener's
     * x, then calls y.
     */
    @Override
    public final void s() {
        MraidView mraidView = (MraidView) this.c_3;
        io.bidmachine.iab.b_2 closeError = new io.bidmachine.iab.b_2(5, "Close button clicked");
        int i = MraidView.K;
        io.bidmachine.iab.measurer.a_2 measurer = mraidView.p;
        if (measurer != null) {
            measurer.G0(closeError);
        }
        io.bidmachine.iab.mraid.b0 listener = mraidView.o;
        if (listener != null) {
            listener.x(mraidView, closeError);
        }
        // The listener field is read again, so a listener removed during x is not called for y.
        io.bidmachine.iab.mraid.b0 listener2 = mraidView.o;
        if (listener2 != null) {
            listener2.y(mraidView);
        }
    }

    /**
     * Skipped once the controller state flag f is set. Otherwise the broken-creative model is
     * posted as variant 0.
     */
    @Override
    public final void t(Object obj, io.bidmachine.rendering.model.n_2 brokenCreative) {
        AdView adView = (AdView) obj;
        io.bidmachine.rendering.ad.fullscreen.f controller = (io.bidmachine.rendering.ad.fullscreen.f) this.c_3;
        if (controller.a.f.get()) {
            return;
        }
        io.bidmachine.util.n_2.a(new io.bidmachine.rendering.ad.fullscreen.d_2(controller, brokenCreative, (byte) 0));
    }

    /**
     * Logs the broken creative on the container, then posts it as variant 3.
     */
    @Override
    public final void u(io.bidmachine.rendering.model.n_2 brokenCreative) {
        io.bidmachine.rendering.internal.view.f container = (io.bidmachine.rendering.internal.view.f) this.c_3;
        int i = io.bidmachine.rendering.internal.view.f.f;
        com.facebook.appevents.codeless.j_2.g(container.b, "notifyBrokenCreativeEvent", false);
        io.bidmachine.rendering.utils.d_2.a(new io.bidmachine.rendering.ad.view.c(container, brokenCreative, (byte) 3));
    }

    @Override
    public final long v() {
        return 0L;
    }

    /**
     * Events are dispatched at once when the view's g.e flag is set or the event's b flag is
     * false. The rest wait in the view's m queue as pairs with null data.
     */
    @Override
    public final void w(io.bidmachine.util.viewabilitytracker.model.a_2 event) {
        AdView adView = (AdView) ((WeakReference) this.c_3).get();
        if (adView != null) {
            com.facebook.appevents.codeless.j_2.g(adView.c, "onViewabilityEvent (%s)", false, event);
            if (adView.g.e.get() || !event.b) {
                adView.b(event, null);
            } else {
                adView.m.add(new kotlin.l_2(event, null));
            }
        }
    }

    /**
     * Returns the stored object whatever the segment number.
     */
    @Override
    public final io.bidmachine.media3.exoplayer.dash.manifest.j_2 x(long segmentNum) {
        return (io.bidmachine.media3.exoplayer.dash.manifest.j_2) this.c_3;
    }

    @Override
    public final void y(com.tappx.a.w1 presenter, io.bidmachine.rendering.internal.event.d_2 callback) {
        callback.invoke();
    }

    /**
     * Unlike w, this dispatches straight away with the event data and never queues.
     */
    @Override
    public final void z(io.bidmachine.util.viewabilitytracker.model.a_2 event, io.bidmachine.util.e_2 adEventData) {
        AdView adView = (AdView) ((WeakReference) this.c_3).get();
        if (adView != null) {
            int i = AdView.r;
            adView.b(event, adEventData);
        }
    }
}
