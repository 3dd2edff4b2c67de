/*
 * Runs one deferred action on a stored payload. run() switches on the byte type, casts payload to
 * the class that branch expects and calls into it, so type and payload must be paired correctly at
 * construction or run() fails with a ClassCastException. Both fields are final, so an instance
 * performs the same action each time it runs. Some branches catch and report failures instead of
 * letting them leave run(). Several branches clear a reference on the payload after using it, so
 * running those again skips the call.
 */
package com.tappx.core;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.ResponseInfo;
import com.lanletra.BluetoothReceiver;
import com.tappx.core.m5;
import com.tappx.core.y5;
import com.tappx.core.yj;
import com.tappx.core.zm;
import com.tappx.sdk.android.TappxBanner;
import com.tiktok.appevents.DeeplinkCallbackWrapper;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;

import io.bidmachine.protobuf.Waterfall;

import java.io.File;
import java.util.Locale;

/**
 * Runs one of several actions on its payload, selected by a type code.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Object the selected branch acts on; its runtime class must match the cast in the branch that
     * type selects.
     */
    public final Object payload;
    /**
     * Selects the branch in run(); because byte is signed, values 29 to 127 and all negative
     * values fall to the default branch.
     */
    public final byte type;

    /**
     * Nothing here checks that payload fits type; a mismatch only surfaces when run() casts it.
     */
    public ActionRunnable(Object payload, byte type) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Builds a type-27 action whose payload is the message, the object that branch casts and
     * delivers.
     */
    public ActionRunnable(io.bidmachine.media3.exoplayer.w owner, io.bidmachine.media3.exoplayer.k0 message) {
        this.type = (byte) 27;
        this.payload = message;
    }

    @Override
    public final void run() {
        byte b = this.type;
        Object obj = this.payload;
        switch (b) {
            case 0:
                ((m5) obj).c();
                return;
            case 1:
                ((y5) obj).b();
                return;
            case 2:
                ((yj) obj).e();
                return;
            case 3:
                ((TappxBanner) obj).c();
                return;
            case 4:
                TTAppEventLogger.g((DeeplinkCallbackWrapper) obj);
                return;
            case 5:
                UnityAdsImplementation.a((InternalLoadListener) obj);
                return;
            case 6:
                SdkProperties.e((InitializationListener) obj);
                return;
            case 7:
                com.vungle.ads.internal.load.i_2.i((com.vungle.ads.internal.load.i_2) obj);
                return;
            case 8:
                com.vungle.ads.internal.omsdk.c.a((com.vungle.ads.internal.omsdk.c) obj);
                return;
            case 9:
                com.vungle.ads.internal.session.b_2.b((File) obj);
                return;
            case 10:
                com.vungle.ads.internal.u2.a((com.vungle.ads.internal.u2) obj);
                return;
            case 11:
                com.vungle.ads.internal.ui.view.g_2.a((com.vungle.ads.internal.ui.view.g_2) obj);
                return;
            case 12:
                com.vungle.ads.internal.ui.x.a(true, (com.vungle.ads.internal.ui.x) obj);
                return;
            case 13:
                io.bidmachine.ads.networks.gam.l_2 gamAd = (io.bidmachine.ads.networks.gam.l_2) obj;
                // Any Throwable from b() is passed to a_2.i and run() returns normally, so a
                // failing call does not propagate to the thread running this action.
                try {
                    gamAd.b();
                    return;
                } catch (Throwable throwable) {
                    io.bidmachine.core.a_2.i(throwable);
                    return;
                }
            case 14:
                io.bidmachine.ads.networks.gam_dynamic.m_2 gamDynamicAd = (io.bidmachine.ads.networks.gam_dynamic.m_2) obj;
                // Same containment as type 13, applied to the m_2 payload.
                try {
                    gamDynamicAd.b();
                    return;
                } catch (Throwable throwable) {
                    io.bidmachine.core.a_2.i(throwable);
                    return;
                }
            case 15:
                // Types 15, 16 and 17 run identical steps and differ only in which version
                // package's d_2 class and price helper they use.
                com.google.ads.mediation.e_2 holder21 = (com.google.ads.mediation.e_2) obj;
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2 ad21 = (io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2) holder21.e;
                BaseAdView adView21 = ad21.l;
                io.bidmachine.ads.networks.gam_dynamic.n_2 result21 = null;
                // With no ad view the result stays null. With a view, a result is built only if
                // price or info is non-null; for example, a null price with a non-null response
                // string still yields an n_2.
                if (adView21 != null) {
                    Waterfall.Result.EstimatedPrice price = io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.j_2.c(adView21, new String[]{"zza", "zzj", "zza", "a", "a", "k", "ae"});
                    ResponseInfo responseInfo = adView21.getResponseInfo();
                    // The text is the toString() of the response info, or null when
                    // getResponseInfo() returns null.
                    String info = responseInfo != null ? responseInfo.toString() : null;
                    if (price != null || info != null) {
                        result21 = new io.bidmachine.ads.networks.gam_dynamic.n_2(price, info);
                    }
                }
                // e() is called on the ad before b() is called on the a0 listener held in
                // holder.f, both with the same possibly-null result.
                ad21.e(result21);
                ((io.bidmachine.ads.networks.gam_dynamic.a0) holder21.f).b(ad21, result21);
                return;
            case 16:
                com.google.ads.mediation.e_2 holder22 = (com.google.ads.mediation.e_2) obj;
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.d_2 ad22 = (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.d_2) holder22.e;
                BaseAdView adView22 = ad22.l;
                io.bidmachine.ads.networks.gam_dynamic.n_2 result22 = null;
                if (adView22 != null) {
                    Waterfall.Result.EstimatedPrice price = io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.i_2.c(adView22, new String[]{"zza", "zzj", "zza", "a", "a", "k", "ae"});
                    ResponseInfo responseInfo = adView22.getResponseInfo();
                    String info = responseInfo != null ? responseInfo.toString() : null;
                    if (price != null || info != null) {
                        result22 = new io.bidmachine.ads.networks.gam_dynamic.n_2(price, info);
                    }
                }
                ad22.e(result22);
                ((io.bidmachine.ads.networks.gam_dynamic.a0) holder22.f).b(ad22, result22);
                return;
            case 17:
                com.google.ads.mediation.e_2 holder23 = (com.google.ads.mediation.e_2) obj;
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.d_2 ad23 = (io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.d_2) holder23.e;
                BaseAdView adView23 = ad23.l;
                io.bidmachine.ads.networks.gam_dynamic.n_2 result23 = null;
                if (adView23 != null) {
                    Waterfall.Result.EstimatedPrice price = io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.j_2.c(adView23, new String[]{"zza", "zzj", "zza", "a", "a", "k", "ae"});
                    ResponseInfo responseInfo = adView23.getResponseInfo();
                    String info = responseInfo != null ? responseInfo.toString() : null;
                    if (price != null || info != null) {
                        result23 = new io.bidmachine.ads.networks.gam_dynamic.n_2(price, info);
                    }
                }
                ad23.e(result23);
                ((io.bidmachine.ads.networks.gam_dynamic.a0) holder23.f).b(ad23, result23);
                return;
            case 18:
                io.bidmachine.ads.networks.mraid.a_2 mraidAd = (io.bidmachine.ads.networks.mraid.a_2) obj;
                // Errors from j() are reported through a_2.i. Field b is cleared afterwards either
                // way, so a repeated run skips the call.
                try {
                    io.bidmachine.iab.mraid.c0 mraidController = mraidAd.b;
                    if (mraidController != null) {
                        mraidController.j();
                    }
                } catch (Throwable throwable) {
                    io.bidmachine.core.a_2.i(throwable);
                }
                mraidAd.b = null;
                return;
            case 19:
                io.bidmachine.ads.networks.gam.e_2 gamBannerAd = (io.bidmachine.ads.networks.gam.e_2) obj;
                // Same pattern as type 18: errors from d() are reported, and c is cleared even if
                // d() threw.
                try {
                    io.bidmachine.iab.mraid.o_2 mraidView = (io.bidmachine.iab.mraid.o_2) gamBannerAd.c;
                    if (mraidView != null) {
                        mraidView.d();
                    }
                } catch (Throwable throwable) {
                    io.bidmachine.core.a_2.i(throwable);
                }
                gamBannerAd.c = null;
                return;
            case 20:
                io.bidmachine.ads.networks.vast.a_2 vastAd = (io.bidmachine.ads.networks.vast.a_2) obj;
                io.bidmachine.iab.vast.activity.p_2 vastView = vastAd.g;
                // Unlike types 18 and 19 there is no try block, so if s() throws, g is not cleared
                // and the throwable leaves run().
                if (vastView != null) {
                    vastView.s();
                }
                vastAd.g = null;
                return;
            case 21:
                io.bidmachine.iab.mraid.m_2 mraidLoader = (io.bidmachine.iab.mraid.m_2) obj;
                String source = mraidLoader.d;
                // A null or empty d ends the action without calling b().
                if (source == null || source.length() == 0) {
                    return;
                }
                // b() receives the source together with a new t0 built from this loader and the
                // code 23.
                mraidLoader.b(source, new androidx.compose.animation.core.t0(mraidLoader, (Object) null, (byte) 23));
                return;
            case 22:
                io.bidmachine.iab.mraid.i0 webView = ((io.bidmachine.iab.mraid.k0) obj).d;
                // V() is called on the web view before destroy(), in that order.
                io.bidmachine.util.o_2.V(webView);
                webView.destroy();
                return;
            case 23:
                io.bidmachine.media3.common.util.j_2 networkCallback = (io.bidmachine.media3.common.util.j_2) obj;
                // If a.get() returns null, nothing is updated.
                io.bidmachine.media3.exoplayer.upstream.c meterListener = (io.bidmachine.media3.exoplayer.upstream.c) networkCallback.a.get();
                if (meterListener != null) {
                    // The network type is read before taking the meter's lock; every read and
                    // write of meter fields below happens inside synchronized(meter).
                    int networkType = networkCallback.c.s();
                    io.bidmachine.media3.exoplayer.upstream.d_2 meter = meterListener.a;
                    synchronized (meter) {
                        int previousType = meter.n;
                        // Proceeds only if the previous type is 0 or flag e is set, and the type
                        // changed or no country is cached yet. For example, previous 0, new 2 with
                        // a country set passes; previous 2, new 2 with a country set does not.
                        if ((previousType == 0 || meter.e) && (previousType != networkType || meter.o == null)) {
                            meter.n = networkType;
                            // Types 1, 0 and 8 still overwrite n above, but they skip the country
                            // lookup, the l update and the interval reset below.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (meter.o == null) {
                                    // The country is looked up once and cached in o; later changes
                                    // reuse it while o stays set.
                                    Context context = meter.a;
                                    int utilValue = io.bidmachine.media3.common.util.r_2.a;
                                    String country;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // Prefer the network country, fall back to the default locale
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        country = org.chromium.support_lib_boundary.util.b_2.B(networkCountryIso);
                                    } else {
                                        country = org.chromium.support_lib_boundary.util.b_2.B(Locale.getDefault().getCountry());
                                    }
                                    meter.o = country;
                                }
                                // l is recomputed from the new type before b() reports the
                                // interval that just ended.
                                meter.l = meter.a(networkType);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                long elapsed = 0;
                                // Elapsed time is only measured when g is positive, and the long
                                // difference is narrowed to int. For example, h 1000 and now 4500
                                // give 3500, which is passed to b() along with i and the new l.
                                if (meter.g > 0) {
                                    elapsed = (long) ((int) (elapsedRealtime - meter.h));
                                }
                                meter.b((int) elapsed, meter.i, meter.l);
                                // Starts a new interval: h marks its start, the i, k and j
                                // counters are zeroed, and the sample buffer in f is emptied with
                                // c set to -1.
                                meter.h = elapsedRealtime;
                                meter.i = 0;
                                meter.k = 0;
                                meter.j = 0;
                                io.bidmachine.media3.exoplayer.upstream.q_2 samples = meter.f;
                                samples.a.clear();
                                samples.c = -1;
                                samples.d = 0;
                                samples.e = 0;
                            }
                        }
                    }
                }
                return;
            case 24:
                androidx.compose.runtime.b1 receiverHolder = (androidx.compose.runtime.b1) obj;
                ((Context) receiverHolder.d).unregisterReceiver((BluetoothReceiver) receiverHolder.e);
                return;
            case 25:
                BluetoothReceiver bluetoothReceiver = (BluetoothReceiver) obj;
                // Only when flag c of the registration b1 is set does this call M(3, false) on the
                // listener's b; otherwise the action does nothing.
                if (((androidx.compose.runtime.b1) bluetoothReceiver.registration).c) {
                    io.bidmachine.media3.exoplayer.o_2 playerListener = (io.bidmachine.media3.exoplayer.o_2) bluetoothReceiver.listener;
                    playerListener.b.M(3, false);
                    return;
                }
                return;
            case 26:
                io.bidmachine.media3.exoplayer.r_2 player = (io.bidmachine.media3.exoplayer.r_2) obj;
                androidx.compose.ui.text.android.d_2 audioState = player.F;
                Context playerContext = player.e;
                int utilValue = io.bidmachine.media3.common.util.r_2.a;
                // A new audio session id is generated from the object c.r() returns for the player
                // context. It is stored in g, then handed with the state to the e_2 passed to c()
                // on d.
                Integer audioSessionId = Integer.valueOf(io.bidmachine.media3.common.audio.c.r(playerContext).generateAudioSessionId());
                audioState.g = audioSessionId;
                ((io.bidmachine.media3.common.util.p_2) audioState.d).c(new io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.e_2(audioState, audioSessionId, (byte) 7));
                return;
            case 27:
                io.bidmachine.media3.exoplayer.k0 message = (io.bidmachine.media3.exoplayer.k0) obj;
                try {
                    // Lets the checked exception be caught below
                    if (false) {
                        throw (io.bidmachine.media3.exoplayer.j_2) null;
                    }
                    synchronized (message) {
                    }
                    try {
                        // handleMessage receives fields c and d; the finally block calls
                        // message.a(true) whether it returns or throws.
                        message.a.handleMessage(message.c, message.d);
                    } finally {
                        message.a(true);
                    }
                    return;
                } catch (io.bidmachine.media3.exoplayer.j_2 error) {
                    io.bidmachine.media3.common.util.a_2.o("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    zm.g(error);
                    return;
                }
            case 28:
                io.bidmachine.media3.exoplayer.analytics.c analyticsCollector = (io.bidmachine.media3.exoplayer.analytics.c) obj;
                // A is called with v(), code 1028 and a new e_2 built with 10; g.f() runs only
                // after A returns.
                analyticsCollector.A(analyticsCollector.v(), 1028, new io.bidmachine.ads.networks.adaptiverendering.e_2((byte) 10));
                analyticsCollector.g.f();
                return;
            default:
                // Default branch for every other type code. Once h0 has reached 300000, it sets N0
                // on the object in r.c_3 and resets h0 to 0, so the next trigger needs h0 to reach
                // the threshold again. Below the threshold nothing changes.
                io.bidmachine.media3.exoplayer.audio.m_2 audioSink = (io.bidmachine.media3.exoplayer.audio.m_2) obj;
                if (audioSink.h0 >= 300000) {
                    ((io.bidmachine.media3.exoplayer.audio.o_2) audioSink.r.c_3).N0 = true;
                    audioSink.h0 = 0;
                    return;
                }
                return;
        }
    }
}
