/*
 * Packs five untyped arguments and a tag into one Runnable so that one class can carry many
 * unrelated deferred jobs, and run() casts the arguments back to the types that the tag's branch
 * expects. Most branches pass all five arguments straight to one static method. A few do the work
 * inline: releasing an audio track and decrementing a shared counter, building a reflective
 * listener proxy for a product-details query, constructing banner or fullscreen ad views from
 * markup, and filling masked identifier signals into request builders. Callers must pass arguments
 * in exactly the order and types their tag's branch casts to, or run() throws ClassCastException.
 */
package androidx.media3.exoplayer.audio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.work.OperationKt;
import androidx.work.Tracer;

import com.applovin.impl.d3;
import com.applovin.impl.e9;
import com.applovin.impl.f1;
import com.applovin.impl.h3;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.o6;
import com.applovin.impl.s2;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinAd;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.ChartboostError;
import com.chartboost.sdk.impl.x3;
import com.ironsource.aj;
import com.mbridge.msdk.config.component.info.InfoCpt;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.b2;
import io.bidmachine.iab.mraid.MraidView;
import io.bidmachine.internal.v0;
import io.bidmachine.protobuf.InitRequest;
import io.bidmachine.protobuf.sdk.MaskedSignals;
import io.bidmachine.u1;
import io.bidmachine.x0;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runs one of several deferred actions, chosen by the tag given to the constructor. */
public final class y implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 12 each have their own case, and any other value
     * falls through to the default signals branch.
     */
    public final byte b;
    /**
     * These are positional arguments whose meaning depends entirely on the tag; for tag 0, for
     * example, the first is the AudioTrack and the fifth is the completion object.
     */
    public final Object c_3;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    /**
     * The tag comes last in the parameter list but decides how the five objects are read, and no
     * type check happens until run() casts them.
     */
    public y(Object first, Object second, Object third, Object fourth, Object fifth, byte tag) {
        this.b = tag;
        this.c_3 = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
    }

    @Override
    public final void run() {
        // Copies the fields into locals once so that each branch can cast them directly.
        byte tag = this.b;
        Object fourth = this.f;
        Object fifth = this.g;
        Object third = this.e;
        Object second = this.d;
        Object first = this.c_3;
        switch (tag) {
            case 0:
                AudioTrack audioTrack = (AudioTrack) first;
                com.google.firebase.platforminfo.c listener = (com.google.firebase.platforminfo.c) second;
                Handler handler = (Handler) third;
                k0 eventData = (k0) fourth;
                androidx.compose.ui.text.platform.l_2 completion = (androidx.compose.ui.text.platform.l_2) fifth;
                // The finally block runs even if flush or release throws, so the listener is still
                // notified and the shared counter still drops when releasing fails.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The notification is posted only when a listener exists and the handler's
                    // looper thread is still alive, because a message posted to a dead thread
                    // would never run.
                    if (listener != null) {
                        boolean threadAlive = handler.getLooper().getThread().isAlive();
                        if (threadAlive) {
                            byte callbackTag = 7;
                            handler.post(new androidx.activity.c(listener, eventData, callbackTag));
                        }
                    }
                    // Runs whether or not the listener notification was posted.
                    completion.f();
                    // The shared release executor is shut down once no release is pending.
                    synchronized (j0.m0) {
                        // The decrement is done under the lock on j0.m0 so that concurrent
                        // releases see one consistent count; with two pending releases the count
                        // goes 2 to 1 and then 1 to 0, and only the second release shuts down n0
                        // and clears the reference.
                        j0.o0--;
                        if (j0.o0 == 0) {
                            j0.n0.shutdown();
                            j0.n0 = null;
                        }
                    }
                }
            // Forwards all five arguments unchanged; tags 2 through 7, 9 and 10 follow the same
            // pattern.
            case 1:
                OperationKt.a((Tracer) first, (String) second, (kotlin.jvm.functions.a_2) third, (MutableLiveData) fourth, (androidx.concurrent.futures.i_2) fifth);
                return;
            case 2:
                f1 owner = (f1) first;
                View view = (View) second;

                FrameLayout frameLayout = (FrameLayout) third;
                f1.o(owner, view, frameLayout, (ViewTreeObserver) fourth, (e9) fifth);
                return;
            case 3:
                MediationServiceImpl.i((MediationServiceImpl) first, (h3) second, (Map) third, (Map) fourth, (Activity) fifth);
                return;
            case 4:
                o6.w((o6) first, (String) second, (d3) third, (Activity) fourth, (MaxAdFormat) fifth);
                return;
            case 5:
                s2.m((s2) first, (Lifecycle) second, (AppLovinAd) third, (ViewGroup) fourth, (Activity) fifth);
                return;
            case 6:
                EventServiceImpl.g((EventServiceImpl) first, (String) second, (Map) third, (Map) fourth, (Map) fifth);
                return;
            case 7:
                x3.a((x3) first, (String) second, (String) third, (StartCallback) fourth, (ChartboostError) fifth);
                return;
            case 8:
                com.facebook.appevents.iap.w billingClient = (com.facebook.appevents.iap.w) first;
                com.facebook.appevents.iap.c0 productType = (com.facebook.appevents.iap.c0) second;
                List productIds = (List) third;
                com.facebook.appevents.iap.s resultListener = (com.facebook.appevents.iap.s) fourth;
                LinkedHashMap detailsMap = (LinkedHashMap) fifth;
                // Returns without doing anything if w's class is already in the set held by a_2.a.
                if (com.facebook.internal.instrument.crashshield.a_2.a.contains(com.facebook.appevents.iap.w.class)) {
                    return;
                }
                try {
                    Class listenerClass = billingClient.m;
                    int handlerTag = 3;
                    // Builds the query parameters from the product type and ids; a null result
                    // means they could not be built, so the result listener is told false and no
                    // query is made.
                    Object queryParams = billingClient.k(productType, productIds);
                    if (queryParams == null) {
                        Log.w("com.facebook.appevents.iap.w", "Failed to build GPBL 8 query product details parameters");
                        resultListener.a(false);
                        return;
                    }
                    // The handler is given the ids, the details map and the result listener, so
                    // the asynchronous callback can fill the map and report the outcome; tag 3
                    // selects its branch.
                    com.facebook.appevents.iap.n_2 proxyHandler = new com.facebook.appevents.iap.n_2(billingClient, new Object[]{productIds, detailsMap, resultListener}, (byte) handlerTag);
                    // The listener interface m is only known at runtime, so a dynamic proxy
                    // implementing it is created with m's own class loader and passed as the
                    // second call argument.
                    ClassLoader classLoader = listenerClass.getClassLoader();
                    Class[] interfaces = {listenerClass};
                    Object[] callArgs = {queryParams, Proxy.newProxyInstance(classLoader, interfaces, proxyHandler)};
                    // Hands b, t, h() and the parameter-plus-proxy pair to d0.r to issue the
                    // query.
                    com.facebook.appevents.iap.d0.r(billingClient.b, billingClient.t, billingClient.h(), callArgs);
                    return;
                } catch (Throwable failure) {
                    com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.iap.w.class, failure);
                    return;
                }
            case 9:
                InfoCpt.t((InfoCpt) first, (com.mbridge.msdk.config.component.info.model.a_2) second, (AtomicBoolean) third, (aj) fourth, (com.mbridge.msdk.config.component.base.b_2) fifth);
                return;
            case 10:
                com.vungle.ads.internal.ui.x.a((com.vungle.ads.internal.ui.view.n_2) first, (String) second, (com.vungle.ads.internal.ui.x) third, (WebView) fourth, (Uri) fifth);
                return;
            case 11:
                io.bidmachine.ads.networks.mraid.d_2 bannerParams = (io.bidmachine.ads.networks.mraid.d_2) first;
                io.bidmachine.unified.f bannerCallback = (io.bidmachine.unified.f) second;
                io.bidmachine.ads.networks.mraid.a_2 bannerHolder = (io.bidmachine.ads.networks.mraid.a_2) third;
                Context context = (Context) fourth;
                String bannerMarkup = (String) fifth;
                // getClass() throws NullPointerException for null markup before any view is built;
                // because this sits outside the try, that case is not turned into a load failure.
                bannerMarkup.getClass();
                try {
                    // The banner uses builder mode 1, where fullscreen uses 2; the builder copies
                    // h and i from the params, wraps the callback as e, and takes the holder's c
                    // as f.
                    io.bidmachine.iab.mraid.y bannerBuilder = new io.bidmachine.iab.mraid.y(1);
                    bannerBuilder.b = bannerParams.h;
                    bannerBuilder.k = bannerParams.i;
                    bannerBuilder.e = new com.iap.common.ui.c(bannerCallback, (byte) 28);
                    bannerBuilder.f = bannerHolder.c;
                    bannerBuilder.r = bannerParams.z(bannerCallback);
                    MraidView mraidView = new MraidView(context, bannerBuilder);
                    // The view is stored on the holder before markup loading starts, so the holder
                    // keeps it even if n() throws.
                    bannerHolder.b = mraidView;
                    mraidView.n(bannerMarkup);
                    return;
                } catch (Throwable bannerFailure) {
                    // The failure is logged through a_2.i, wrapped with a message, and passed to
                    // processLoadFail on the AdProcessCallback in the callback's b field; this
                    // cast requires the callback to be a k_2.
                    io.bidmachine.core.a_2.i(bannerFailure);
                    io.bidmachine.utils.a_2 bannerError = io.bidmachine.utils.a_2.e("Exception loading MRAID banner object", bannerFailure);
                    ((AdProcessCallback) ((androidx.compose.material.ripple.k_2) bannerCallback).b).processLoadFail(bannerError);
                    return;
                }
            case 12:
                io.bidmachine.ads.networks.gam.e_2 fullscreenAdapter = (io.bidmachine.ads.networks.gam.e_2) first;
                io.bidmachine.ads.networks.mraid.d_2 fullscreenParams = (io.bidmachine.ads.networks.mraid.d_2) second;
                Context fullscreenContext = (Context) third;
                io.bidmachine.unified.h_2 fullscreenCallback = (io.bidmachine.unified.h_2) fourth;
                String fullscreenMarkup = (String) fifth;
                fullscreenMarkup.getClass();
                try {
                    // Fullscreen copies more parameters than the banner and sets q to true; the
                    // ad's d becomes the builder's e, linking the view to the ad object.
                    io.bidmachine.iab.mraid.n_2 fullscreenAd = new io.bidmachine.iab.mraid.n_2();
                    io.bidmachine.iab.mraid.y fullscreenBuilder = new io.bidmachine.iab.mraid.y(2);
                    fullscreenBuilder.b = fullscreenParams.h;
                    fullscreenBuilder.k = fullscreenParams.i;
                    fullscreenBuilder.l = fullscreenParams.j;
                    fullscreenBuilder.n = fullscreenParams.f_3;
                    // The adapter's d is used twice: it goes into x0 along with the context and
                    // callback, and it is also set as the builder's f.
                    io.bidmachine.internal.n0 adListener = (io.bidmachine.internal.n0) fullscreenAdapter.d;
                    fullscreenAd.f = new x0(fullscreenContext, fullscreenCallback, adListener);
                    fullscreenBuilder.o = fullscreenParams.k;
                    fullscreenBuilder.p = fullscreenParams.l;
                    fullscreenBuilder.m = fullscreenParams.n;
                    fullscreenBuilder.d = fullscreenParams.m;
                    fullscreenBuilder.g = fullscreenParams.o;
                    fullscreenBuilder.h = fullscreenParams.p;
                    fullscreenBuilder.j = fullscreenParams.q;
                    fullscreenBuilder.f = adListener;
                    fullscreenBuilder.q = true;
                    fullscreenBuilder.r = fullscreenParams.z(fullscreenCallback);
                    fullscreenBuilder.e = fullscreenAd.d;
                    MraidView fullscreenView = new MraidView(fullscreenContext, fullscreenBuilder);
                    // The ad and the adapter both hold their references before loading starts, so
                    // the adapter can reach the ad even if loading fails partway.
                    fullscreenAd.e = fullscreenView;
                    fullscreenAdapter.c = fullscreenAd;
                    fullscreenView.n(fullscreenMarkup);
                    return;
                } catch (Throwable fullscreenFailure) {
                    // Failure handling matches the banner branch, including the requirement that
                    // the callback be a k_2.
                    io.bidmachine.core.a_2.i(fullscreenFailure);
                    io.bidmachine.utils.a_2 fullscreenError = io.bidmachine.utils.a_2.e("Exception loading MRAID fullscreen object", fullscreenFailure);
                    ((AdProcessCallback) ((androidx.compose.material.ripple.k_2) fullscreenCallback).b).processLoadFail(fullscreenError);
                    return;
                }
            // Reached by every tag not matched above, for example 13 or a negative byte.
            default:
                b2 signalsSource = (b2) first;
                InitRequest.Builder requestBuilder = (InitRequest.Builder) second;
                MaskedSignals.Builder maskedSignalsBuilder = (MaskedSignals.Builder) third;
                v0 masker = (v0) fourth;
                u1 sdkState = (u1) fifth;
                // Called before u.a reads from the same source, so this order must be kept.
                io.bidmachine.u.b(signalsSource.a);
                requestBuilder.setIfa("00000000-0000-0000-0000-000000000000");
                // The value from u.a goes through c.x, is masked by v0.a, and is converted by
                // b_2.G before being set as the masked ifa.
                maskedSignalsBuilder.setIfa(io.bidmachine.media3.common.audio.b_2.G(masker.a(com.unity3d.ads.core.domain.capability.c.x(io.bidmachine.u.a(signalsSource.a)))));
                String id = (String) sdkState.n.b;
                // The ifv is set only when sdkState.n.b holds a non-empty string;
                // TextUtils.isEmpty treats null and an empty string alike, so either one leaves
                // ifv unset.
                if (!TextUtils.isEmpty(id)) {
                    maskedSignalsBuilder.setIfv(io.bidmachine.media3.common.audio.b_2.G(masker.a(com.unity3d.ads.core.domain.capability.c.x(id))));
                    return;
                }
                return;
        }
    }
}
