/*
 * One object implements many unrelated callback interfaces, and the byte tag chosen at
 * construction decides what each switch-based method does with the shared target. Constructors
 * either take the target directly or build it from the tag, for example a one-count latch for tag
 * 17. Methods without a switch cast target to one fixed type whatever the tag, so each instance
 * must only be handed to the interface its tag and target were built for; any other pairing fails
 * with a ClassCastException. The work is forwarding: codec calls go to a MediaCodec, task
 * completions release a latch, image loads update views, and dialog buttons report feedback and
 * notify listeners.
 */
package com.mbridge.msdk.dycreator.bus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.z0;
import androidx.collection.b0;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.f2;
import androidx.core.view.j2;
import androidx.core.view.z;
import androidx.media3.exoplayer.mediacodec.j_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import coil.request.m_2;

import com.applovin.impl.b9;
import com.bumptech.glide.load.model.g0;
import com.bumptech.glide.load.model.w;
import com.bumptech.glide.load.model.x;
import com.jaldatia.bazaar.billing.q_2;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.h0;
import com.google.android.play.core.assetpacks.internal.f;
import com.google.android.play.core.assetpacks.k1;
import com.google.firebase.g_2;
import com.google.firebase.sessions.k0;
import com.mbridge.msdk.internal.codec2.o_2;
import com.mbridge.msdk.internal.splash.i_2;
import com.mbridge.msdk.splash.view.BaseMBSplashNativeView;
import com.mbridge.msdk.splash.view.MBSplashNativeView;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.lanletra.App;
import com.tappx.ads.m0;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.c0;

import kotlinx.coroutines.CancellableContinuationImpl;

// Shared callback; the tag selects which behaviour each method has.
public final class TaggedCallback implements z0, z, j_2, androidx.profileinstaller.d_2, x, com.bytedance.gmm.d_2, com.google.android.datatransport.runtime.dagger.internal.b_2, h0, f, com.google.firebase.sessions.dagger.internal.b_2, com.huawei.hmf.tasks.f, com.huawei.hmf.tasks.e_2, com.huawei.hmf.tasks.c, com.mbridge.msdk.foundation.feedback.a_2, com.mbridge.msdk.foundation.same.image.a_2, com.mbridge.msdk.widget.dialog.a_2, com.mbridge.msdk.click.b_2, com.lanrania.sdk.iap.a_2 {
    /**
     * Fixed for the object's lifetime; every switch reads it, so one instance always takes the
     * same branch in every method.
     */
    public final byte tag;
    /**
     * Untyped and reassignable; each branch casts it to the type that branch expects, so assigning
     * a different object later changes what every following call acts on.
     */
    public Object target;

    /**
     * The caller must pass a target whose runtime type matches what the tag's branches cast to.
     */
    public TaggedCallback(Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Both fields are assigned before the listener is registered, so a call arriving through sdk.a
     * already sees tag 15 and the component.
     */
    public TaggedCallback(AppMeasurementSdk sdk, m0 component) {
        this.tag = (byte) 15;
        this.target = component;
        sdk.a(new com.google.firebase.analytics.connector.internal.b_2(this, (byte) 1));
    }

    /**
     * The owner argument is not kept; the layout is held only weakly, so this callback does not
     * keep it alive, and p's default branch skips the work once it has been collected.
     */
    public TaggedCallback(com.mbridge.msdk.nativex.view.mbfullview.c owner, com.mbridge.msdk.internal.q5.c fullViewLayout) {
        this.tag = (byte) 25;
        this.target = new WeakReference<>(fullViewLayout);
    }

    /**
     * Builds the target from the tag alone: tag 8 gets the loader dependency K's default branch
     * expects, tag 17 gets a latch, and tag 10 leaves target null. Every other tag, such as 7,
     * gets the g0 that K's tag 7 branch wraps.
     */
    public TaggedCallback(byte tag) {
        this.tag = tag;
        switch (tag) {
            case 8:
                this.target = new com.mbridge.msdk.internal.g3.a_2((byte) 8);
                return;
            case 10:
                return;
            case 17:
                this.target = new CountDownLatch(1);
                return;
            default:
                this.target = new g0((byte) 7);
                return;
        }
    }

    /**
     * No tag has a branch here, so the method does nothing for any tag.
     */
    private void resetState() {
        switch (this.tag) {
        }
    }

    private void logMessage(String str, String str2) {
        switch (this.tag) {
        }
    }

    @Override
    public final void A(String str, String str2) {
        // Only tag 22 acts: it builds an error with a fixed code, copies the host's r into that
        // error's h, and hands it to host.c.
        switch (this.tag) {
            case 22:
                com.mbridge.msdk.foundation.error.a_2 sdkError = new com.mbridge.msdk.foundation.error.a_2(880039);
                com.mbridge.msdk.internal.p4.f host = (com.mbridge.msdk.internal.p4.f) this.target;
                sdkError.h = host.r;
                host.c(sdkError);
                return;
        }
    }

    @Override
    public final void G() {
        MBSplashNativeView splashView = (MBSplashNativeView) this.target;
        splashView.E = true;
        BaseMBSplashNativeView.b(splashView, false);
    }

    @Override
    public final void I() {
        MBSplashNativeView splashView = (MBSplashNativeView) this.target;
        splashView.E = false;
        BaseMBSplashNativeView.b(splashView, true);
    }

    @Override
    public final w K(com.bumptech.glide.load.model.c0 factory) {
        switch (this.tag) {
            case 7:
                // The factory argument is ignored. Tag 7 wraps the g0 the constructor made, and
                // every other tag assumes the tag 8 loader dependency.
                return new com.bumptech.glide.load.model.c((g0) this.target, (byte) 1);
            default:
                return new com.bumptech.glide.load.model.stream.a_2((com.mbridge.msdk.internal.g3.a_2) this.target);
        }
    }

    @Override
    public final Object a_9() {
        // A new k1 is built from the target's application context on every call, so callers get a
        // fresh instance each time.
        Context applicationContext = ((com.mbridge.msdk.internal.l9.b_2) this.target).f();
        return new k1(applicationContext);
    }

    @Override
    public final void c() {
        // No tag has a branch here, so the method returns at once.
        switch (this.tag) {
            default:
                return;
        }
    }

    @Override
    public final void close() {
        // Behaves exactly like I.
        MBSplashNativeView splashView = (MBSplashNativeView) this.target;
        splashView.E = false;
        BaseMBSplashNativeView.b(splashView, true);
    }

    @Override
    public final void d() {
        // Tag 23 runs the same report and listener pass as f, then also asks the target's c to be
        // processed with a context. The static w is cleared only after the report has used it.
        switch (this.tag) {
            case 23:
                com.mbridge.msdk.internal.r3.b_2 feedbackConfig = (com.mbridge.msdk.internal.r3.b_2) this.target;
                com.mbridge.msdk.internal.q3.a_2.a.d(0, 4, feedbackConfig.i, com.mbridge.msdk.internal.r3.b_2.w, feedbackConfig.d);
                // Falls back to field c when e() returns null; if both are null, the context step
                // is skipped but w is still cleared.
                Context e = com.mbridge.msdk.foundation.controller.a_2.g().e();
                if (e == null) {
                    e = com.mbridge.msdk.foundation.controller.a_2.g().c;
                }
                ArrayList list = feedbackConfig.n;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        com.mbridge.msdk.internal.r3.a_2 feedbackListenerWrapper = (com.mbridge.msdk.internal.r3.a_2) list.get(i);
                        if (feedbackListenerWrapper != null) {
                            feedbackListenerWrapper.f();
                        }
                    }
                }
                if (e != null) {
                    // If f throws, the same value is handed to d instead, so a failure in the
                    // first path never escapes this callback.
                    try {
                        com.mbridge.msdk.internal.s.b_2.f(e, o_2.T(feedbackConfig.c));
                    } catch (Exception ex) {
                        com.mbridge.msdk.internal.s.b_2.d(e, o_2.T(feedbackConfig.c));
                    }
                }
                // w is static and shared by every config, so clearing it here stops the next
                // report from reusing this one's value.
                com.mbridge.msdk.internal.r3.b_2.w = "";
                return;
            default:
                return;
        }
    }

    @Override
    public final void f() {
        // Tag 23 reports and notifies listeners without the context step of d. Every other tag
        // treats target as a video view: it clears R, sets z0, hides the alert cover and reports
        // with a final argument of 1, where k passes 0.
        switch (this.tag) {
            case 23:
                com.mbridge.msdk.internal.r3.b_2 feedbackConfig = (com.mbridge.msdk.internal.r3.b_2) this.target;
                com.mbridge.msdk.internal.q3.a_2.a.d(0, 4, feedbackConfig.i, com.mbridge.msdk.internal.r3.b_2.w, feedbackConfig.d);
                ArrayList list = feedbackConfig.n;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        com.mbridge.msdk.internal.r3.a_2 feedbackListenerWrapper = (com.mbridge.msdk.internal.r3.a_2) list.get(i);
                        if (feedbackListenerWrapper != null) {
                            feedbackListenerWrapper.f();
                        }
                    }
                }
                com.mbridge.msdk.internal.r3.b_2.w = "";
                return;
            default:
                MBridgeVideoView videoView = (MBridgeVideoView) this.target;
                videoView.R = false;
                videoView.z0 = true;
                videoView.setShowingAlertViewCover(false);
                com.moloco.sdk.internal.publisher.m0.k(videoView.b, videoView.c_3, videoView.t0, videoView.c0, 1);
                // When p0 is set, mode w reports event 2 with T(B0) and mode x calls d0, and both
                // return early. Any other case reports event 2 with an empty string.
                if (videoView.p0) {
                    int mode = videoView.u0;
                    if (mode == com.mbridge.msdk.internal.s3.a_2.w) {
                        com.mbridge.msdk.video.module.listener.a_2 listener = videoView.f;
                        if (listener != null) {
                            // U0 is set only when a listener exists to receive the event.
                            videoView.U0 = true;
                            listener.e(2, videoView.T(videoView.B0));
                        }
                        return;
                    }
                    if (mode == com.mbridge.msdk.internal.s3.a_2.x) {
                        videoView.d0();
                        return;
                    }
                }
                com.mbridge.msdk.video.module.listener.a_2 listener = videoView.f;
                if (listener != null) {
                    videoView.U0 = true;
                    listener.e(2, "");
                }
                return;
        }
    }

    @Override
    public final void flush() {
        switch (this.tag) {
            default:
                return;
        }
    }

    /**
     * Maps the installer result code to its name; codes 9, 12 and above fall through to the empty
     * string. The default label sits mid-switch, but Java matches case labels wherever they
     * appear, so codes 4 to 8 still get their own names.
     */
    @Override
    public final void g(Serializable serializable, int i) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            default:
                str = "";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors, which requires the serializable to be a Throwable
        // or null for them; all other codes are logged at debug level. The code is then stored as
        // the receiver's result code in every case.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    @Override
    public final Object get() {
        // Tag 11 builds a new persistence store on each call from the context held in the target's
        // b, using a fixed name and j_2.e.
        switch (this.tag) {
            case 11:
                Context context = (Context) ((androidx.activity.result.contract.a_2) this.target).b;
                return new com.google.android.datatransport.runtime.scheduling.persistence.j_2(context, "com.google.android.datatransport.events", com.google.android.datatransport.runtime.scheduling.persistence.j_2.e);
            default:
                g_2 firebaseApp = (g_2) ((com.mbridge.msdk.internal.e3.b_2) this.target).c;
                // getClass makes a null app fail here with a NullPointerException before it
                // reaches k0.a.
                firebaseApp.getClass();
                k0 companion = k0.a;
                return k0.a(firebaseApp);
        }
    }

    @Override
    public final void h(Bundle bundle) {
        // Every tag forwards the bundle to MediaCodec.setParameters unchanged.
        switch (this.tag) {
            default:
                ((MediaCodec) this.target).setParameters(bundle);
                return;
        }
    }

    /**
     * The argument order differs from MediaCodec's: i2 becomes the size, j the presentation time
     * and i3 the flags, and the offset is always 0.
     */
    @Override
    public final void i(int i, int i2, int i3, long j) {
        ((MediaCodec) this.target).queueInputBuffer(i, 0, i2, j, i3);
    }

    @Override
    public final void j(ArrayList arrayList, boolean remove) {
        // The size call's result is discarded. Nothing is removed unless remove is true.
        switch (this.tag) {
            default:
                arrayList.size();
                if (remove) {
                    // The lock is the same list that is modified, so other code that synchronizes
                    // on it never sees a half-finished removeAll.
                    synchronized (((com.bytedance.gmm.gmm.b_2) this.target).a) {
                        com.bytedance.gmm.gmm.b_2 logChannel = (com.bytedance.gmm.gmm.b_2) this.target;
                        logChannel.a.removeAll(arrayList);
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void k() {
        // Tag 23 delegates entirely to the static b. Otherwise, when p0 is set and the mode is x
        // or w, y0 is set, event 124 is reported, D0 is set and Z runs. After that, d0 and the
        // report with 0 always run.
        switch (this.tag) {
            case 23:
                com.mbridge.msdk.internal.r3.b_2.b((com.mbridge.msdk.internal.r3.b_2) this.target);
                return;
            default:
                MBridgeVideoView videoView = (MBridgeVideoView) this.target;
                videoView.R = false;
                videoView.setShowingAlertViewCover(false);
                if (videoView.p0) {
                    int mode = videoView.u0;
                    if (mode == com.mbridge.msdk.internal.s3.a_2.x || mode == com.mbridge.msdk.internal.s3.a_2.w) {
                        videoView.y0 = true;
                        com.mbridge.msdk.video.module.listener.a_2 listener = videoView.f;
                        if (listener != null) {
                            listener.e(124, "");
                        }
                        videoView.D0 = true;
                        videoView.Z();
                    }
                }
                videoView.d0();
                com.moloco.sdk.internal.publisher.m0.k(videoView.b, videoView.c_3, videoView.t0, videoView.c0, 0);
                return;
        }
    }

    @Override
    public final void n() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onFinishRedirection(com.mbridge.msdk.out.e_2 nativeAdData, String str) {
        // Null ad data is ignored here, although onStartRedirection forwards it without checking.
        if (nativeAdData == null) {
            return;
        }
        com.unity3d.services.e_2.l(nativeAdData, ((i_2) this.target).b);
    }

    @Override
    public final void onRedirectionFailed(com.mbridge.msdk.out.e_2 nativeAdData, String str) {
        throw null;
    }

    @Override
    public final void onStartRedirection(com.mbridge.msdk.out.e_2 nativeAdData, String str) {
        // Passes the target's b along with two zero arguments.
        com.unity3d.services.e_2.m(nativeAdData, ((i_2) this.target).b, 0, 0);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void p(Bitmap bitmap, String str) {
        // Tag 22 shows the loaded bitmap, marks the host loaded with k, hides the placeholder f
        // and records state 2. Only when a container exists does it also set up feedback for key p
        // and attach the campaign.
        switch (this.tag) {
            case 22:
                com.mbridge.msdk.internal.p4.f host = (com.mbridge.msdk.internal.p4.f) this.target;
                ImageView imageView = host.e;
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
                host.k = true;
                String str2 = host.p;
                ViewGroup viewGroup = host.d;
                if (host.e != null) {
                    View view = host.f;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    if (host.e.getVisibility() != 0) {
                        host.e.setVisibility(0);
                    }
                    host.w = 2;
                    if (viewGroup != null) {
                        RelativeLayout.LayoutParams params = b9.e(-1, -1, 10);
                        host.e.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The parent check stops a second load from adding the same view again,
                        // which Android rejects with an IllegalStateException.
                        if (host.e.getParent() == null) {
                            viewGroup.addView(host.e, params);
                        }
                        com.mbridge.msdk.internal.q3.b_2 feedbackConfigHolder = com.mbridge.msdk.internal.q3.a_2.a;
                        com.mbridge.msdk.internal.r3.b_2 orCreateConfig = feedbackConfigHolder.b(str2);
                        // Creates the config's e only on first use, so repeated loads keep the
                        // existing one.
                        if (orCreateConfig.e == null) {
                            orCreateConfig.e();
                        }
                        com.mbridge.msdk.internal.q3.b_2.c();
                        feedbackConfigHolder.f(str2, new com.mbridge.msdk.foundation.db.c(host));
                        com.mbridge.msdk.foundation.entity.g_2 campaignEntity = host.c_3;
                        // The campaign's Q is set to the same key the config is stored under, so
                        // the two can be matched later.
                        campaignEntity.Q = str2;
                        feedbackConfigHolder.b(str2).c = campaignEntity;
                    }
                }
                host.g();
                host.f();
                // h runs only when o is false; g and f always run.
                if (!host.o) {
                    host.h();
                    return;
                }
                return;
            default:
                // The default branch, used by the tag 25 constructor, does nothing once the weakly
                // held layout has been collected.
                WeakReference weakReference = (WeakReference) this.target;
                if (weakReference.get() != null) {
                    ImageView mBridgeFullViewDisplayIcon = ((com.mbridge.msdk.internal.q5.c) weakReference.get()).getMBridgeFullViewDisplayIcon();
                    Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    Paint paint = new Paint();
                    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    RectF rectF = new RectF(rect);
                    paint.setAntiAlias(true);
                    // Rounds the icon's corners. The canvas is cleared to transparent, a rounded
                    // rectangle with a 25 pixel radius is filled as a mask, and SRC_IN then keeps
                    // only the bitmap pixels that fall inside that mask.
                    canvas.drawARGB(0, 0, 0, 0);
                    paint.setColor(-12434878);
                    bitmap.getWidth();
                    float f = 25;
                    canvas.drawRoundRect(rectF, f, f, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(bitmap, rect, rect, paint);
                    mBridgeFullViewDisplayIcon.setImageBitmap(createBitmap);
                    return;
                }
                return;
        }
    }

    /**
     * Acts only when the insets differ from those stored in o; equal insets skip the redraw and
     * layout. p records whether d() is positive. The layout skips drawing only when p is false and
     * it has no background. Insets are always returned unchanged.
     */
    @Override
    public final j2 q(View view, j2 insets) {
        f2 insetsImpl = insets.a;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.o, insets)) {
            coordinatorLayout.o = insets;
            boolean hasInset = insets.d() > 0;
            coordinatorLayout.p = hasInset;
            coordinatorLayout.setWillNotDraw(!hasInset && coordinatorLayout.getBackground() == null);
            if (!insetsImpl.s()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = androidx.core.view.z0.a;
                    if (childAt.getFitsSystemWindows()
                            && ((androidx.coordinatorlayout.widget.d_2) childAt.getLayoutParams()).a != null
                            && insetsImpl.s()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * There are three outcomes: code 5 with data resumes with f(data), code 5 without data resumes
     * with e_2.a, and any other code resumes with d_2 wrapping the result. For example, code 5
     * with null data resumes with e_2.a.
     */
    public final void resumeWithResult(com.unity3d.services.core.fid.a_2 result, String data) {
        CancellableContinuationImpl continuation = (CancellableContinuationImpl) this.target;
        if (data != null && result.f() == 5) {
            continuation.resumeWith(new com.unity3d.ads.core.domain.billing.f(data));
            return;
        }
        if (result.f() == 5) {
            continuation.resumeWith(com.unity3d.ads.core.domain.billing.e_2.a);
            return;
        }
        continuation.resumeWith(new com.unity3d.ads.core.domain.billing.d_2(result));
    }

    /**
     * No tag has a branch, so start and shutdown do nothing.
     */
    @Override
    public final void shutdown() {
        switch (this.tag) {
        }
    }

    @Override
    public final void start() {
        switch (this.tag) {
        }
    }

    /**
     * info.i is passed as the CryptoInfo, with offset 0 and i2 as the flags.
     */
    @Override
    public final void t(int i, androidx.media3.decoder.c info, long j, int i2) {
        ((MediaCodec) this.target).queueSecureInputBuffer(i, 0, info.i, j, i2);
    }

    /**
     * All arguments are forwarded unchanged to the target's v.
     */
    @Override
    public final void w(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((com.google.android.gms.measurement.internal.j2) this.target).v(str, i, iOException, bArr, map);
    }

    /**
     * A nonzero code, say 3 with message c, is turned into an exception reading "Billing error 3 |
     * c" that is caught at once only so it can be printed and reported. Each step has its own try,
     * so a failure in reporting never skips the call to d, which always runs.
     */
    @Override
    public final void m(q_2 result) {
        try {
            if (result.b != 0) {
                throw new Exception("Billing error " + result.b + " | " + result.c);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            App.reportError(null, th);
        }
        try {
            ((com.lanrania.sdk.iap.j_2) this.target).d();
        } catch (Throwable th2) {
            th2.printStackTrace();
            App.reportError(null, th2);
        }
    }

    /**
     * Tag 6 keeps whatever c0.i0 returns for the request's b.
     */
    public TaggedCallback(m_2 request) {
        this.tag = (byte) 6;
        this.target = c0.i0(request.b);
    }

    /**
     * Tag 2 copies the values into a new long list, so later changes to the caller's array do not
     * reach it; a null array gives an empty list with capacity 16. Example: for {4, 9, 2},
     * capacity is 3, start and size are 0, required is 3, and no growth or shifting happens. The
     * copy fills slots 0 to 2 and size becomes 3.
     */
    public TaggedCallback(long[] values) {
        b0 longList;
        this.tag = (byte) 2;
        if (values != null) {
            long[] copy = Arrays.copyOf(values, values.length);
            longList = new b0(copy.length);
            int start = longList.b;
            if (start < 0) {
                com.mbridge.msdk.config.component.log.a_2.p("");
                throw null;
            }
            if (copy.length != 0) {
                int required = copy.length + start;
                long[] storage = longList.a;
                if (storage.length < required) {
                    // Grows the storage to the larger of the needed length and one and a half
                    // times the old length.
                    storage = Arrays.copyOf(storage, Math.max(required, (storage.length * 3) / 2));
                    longList.a = storage;
                }
                int size = longList.b;
                // Shifts existing elements right to open the gap; for the freshly built list start
                // always equals size, so no shift happens.
                if (start != size) {
                    kotlin.collections.m_2.T(storage, storage, copy.length + start, start, size);
                }
                kotlin.collections.m_2.T(copy, storage, start, 0, copy.length);
                longList.b += copy.length;
            }
        } else {
            longList = new b0(16);
        }
        this.target = longList;
    }
}
