/*
 * Runs one of many deferred actions, chosen by the action byte, against the target object captured
 * at construction. Each action casts target to the type that branch expects, so a target and
 * action that do not match make run throw ClassCastException. VideoCountdownTimer and
 * CompletionListener post instances through the controller's n method, and action 2 submits action
 * 4 to the executor f4.b. Action 2 sets a once-only flag before handing off, and action 4
 * rate-limits a network request. Other actions tear down ad views, release players and receivers,
 * forward load results to callbacks, or update a meter when the network type changes.
 */
package com.smaato.sdk.ng.vpaid;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.appcompat.app.j0;
import androidx.compose.animation.core.t0;
import androidx.compose.runtime.b1;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.ResponseInfo;
import com.lanletra.MediaReceiver;
import com.smaato.sdk.ng.vpaid.vast.ViewControllerVast;
import com.tappx.core.a4;
import com.tappx.core.b3;
import com.tappx.core.c6;
import com.tappx.core.f0;
import com.tappx.core.f1;
import com.tappx.core.f4;
import com.tappx.core.g7;
import com.tappx.core.g8;
import com.tappx.core.i0;
import com.tappx.core.i3;
import com.tappx.core.l4;
import com.tappx.core.n1;
import com.tappx.core.p0;
import com.tappx.core.p2;
import com.tappx.core.s1;
import com.tappx.core.s2;
import com.tappx.core.u4;
import com.tappx.core.v9;
import com.tappx.core.w1;
import com.tappx.core.y0;
import com.tappx.core.y5;
import com.tappx.sdk.android.RewardedVideoActivity;
import com.tappx.sdk.android.TappxBanner;
import com.tiktok.appevents.DeeplinkCallbackWrapper;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.UnityAdsError;
import com.unity3d.ads.core.domain.v4;
import com.vungle.ads.internal.u2;

import quasavel.v1.r1;

import io.bidmachine.ads.networks.gam_dynamic.a0;
import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.iab.mraid.MraidView;
import io.bidmachine.iab.mraid.MraidWebView;
import io.bidmachine.iab.mraid.h0;
import io.bidmachine.iab.vast.activity.VastView;
import io.bidmachine.protobuf.Waterfall;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Locale;

public final class ActionRunnable implements Runnable {

    /**
     * Holds an object whose real type depends on action; it is cast inside run.
     */
    public final Object target;
    /**
     * Selects the branch in run: values 0 to 28 each have a case, and any other value goes to
     * default.
     */
    public final byte action;

    public ActionRunnable(Object target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // VideoCountdownTimer's default-mode onFinish posts action 0, so target is that
                // timer, and the controller's field a gets the end cards; a null a makes this a
                // no-op.
                ViewControllerVast host = ((VideoCountdownTimer) target).controller.a;
                if (host != null) {
                    host.showEndcards();
                }
            }
            return;
            // CompletionListener mode 0 posts action 1, so target is that listener, and t is
            // called on the z held in its own target.
            case 1: {
                ((z) ((CompletionListener) target).target).t();
            }
            return;
            case 2: {
                j0 loadState = ((f0) target).r;
                // Setting b before the submit means this branch schedules at most once per
                // loadState; later runs find b true and skip.
                if (!loadState.b) {
                    loadState.b = true;
                    s1 loader = (s1) ((com.tappx.a.a_2) loadState.c_3).c_3.k.b();
                    // Queues action 4 on the executor f4.b rather than making the request inside
                    // this call.
                    f4.b.execute(new ActionRunnable(loader, (byte) 4));
                }
            }
            return;
            case 3: {
                com.tappx.a.s session = (com.tappx.a.s) ((com.moloco.sdk.internal.error.crash.data.network.b_2) target).d;
                // Either session or presenter being null makes this action a no-op.
                if (session != null) {
                    w1 presenter = ((g7) session.c).i;
                    if (presenter != null) {
                        presenter.j();
                    }
                }
            }
            return;
            case 4: {
                s1 loader = (s1) target;
                com.tappx.a.y store = loader.b;
                // Proceeds only when the value c from store.a() is at or before the current time.
                if (store.a().c <= System.currentTimeMillis()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // at most one request per minute
                    if (loader.d + 60000L < currentTimeMillis) {
                        // Stamping d before queuing makes any run within 60000 ms skip; for
                        // example, d of 10000 and a time of 65000 give 70000 < 65000, which is
                        // false.
                        loader.d = System.currentTimeMillis();
                        l4 requestQueue = loader.a;
                        com.smaato.sdk.ng.prefs.a_2 storeCallback = new com.smaato.sdk.ng.prefs.a_2(store, (byte) 5);
                        com.google.android.gms.measurement.internal.j_2 queueContext = requestQueue.c;
                        // storeCallback wraps store and responseListener wraps storeCallback, so
                        // the request's listener holds a path back to store.
                        i0 responseListener = new i0(storeCallback, (byte) 4);
                        p0 errorListener = new p0((byte) 0);
                        v9 request = new f1(responseListener, errorListener);
                        request.c = new u4(1, 1.0F);
                        requestQueue.a.a(request);
                    }
                }
            }
            return;
            case 5: {
                b3 session = (b3) target;
                // session.j() runs before the activity held in session.c.c_3 is finished.
                session.j();
                ((RewardedVideoActivity) session.c.c_3).finish();
            }
            return;
            case 6: {
                i3 adapter = (i3) target;
                adapter.a.a(((a4) adapter.g).b);
            }
            return;
            case 7: {
                p2 listener = (p2) ((com.moloco.sdk.internal.error.crash.data.network.b_2) target).c_3;
                if (listener != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c bridge = ((y5) listener.b).h;
                    // Both listener and its bridge are null-checked, so a missing one skips g().
                    if (bridge != null) {
                        bridge.g();
                    }
                }
            }
            return;
            case 8: {
                TappxBanner banner = (TappxBanner) target;
                c6 controller = banner.c_3;
                // Sets the controller's l to true and m to zero before anything is released.
                controller.l = true;
                controller.m = 0.0F;
                com.google.firebase.crashlytics.internal.persistence.d_2 loadHolder = controller.a;
                p2 pendingRequest = (p2) loadHolder.i;
                // A pending request is removed from its queue and the reference is cleared, so a
                // repeat teardown finds nothing to cancel.
                if (pendingRequest != null) {
                    l4 requestQueue = (l4) loadHolder.c;
                    requestQueue.b(pendingRequest);
                    loadHolder.i = null;
                }
                controller.r = null;
                // Clears the child views and then resets loaderView and the refresh timer, whose d
                // goes back to 0.
                controller.n.removeAllViews();
                s2 loaderView = controller.o;
                loaderView.a();
                loaderView.f();
                g8 refreshTimer = controller.p;
                refreshTimer.a();
                refreshTimer.d = 0L;
                controller.t = null;
                n1 registry = banner.b;
                // Holds the registry's lock while pruning d and unregistering, so both steps
                // happen under one lock.
                synchronized (registry) {
                    Iterator it = registry.d.iterator();
                    while (it.hasNext()) {
                        y0 entry = (y0) ((WeakReference) it.next()).get();
                        // Drops entries whose weak reference has been cleared, and this banner
                        // itself; removing through the iterator avoids
                        // ConcurrentModificationException.
                        if (entry == null || entry.equals(banner)) {
                            it.remove();
                        }
                    }
                    // The receiver registry.a is unregistered only when no entries remain and e is
                    // true; clearing e first stops a second teardown from unregistering it again.
                    if (registry.d.isEmpty() && registry.e) {
                        registry.e = false;
                        registry.b.unregisterReceiver(registry.a);
                    }
                }
            }
            return;
            case 9: {
                TTAppEventLogger.g((DeeplinkCallbackWrapper) target);
            }
            return;
            case 10: {
                ((v4) target).onAdLoadFail(new UnityAdsError(r1.PUBLIC_ERROR_CODE_LOAD_NOT_INITIALIZED.getNumber(), "Unity Ads SDK ad load failed: The Unity Ads SDK is not initialized. Initialize the SDK before loading ads."));
                return;
            }
            case 11: {
                com.vungle.ads.internal.load.i_2.i((com.vungle.ads.internal.load.i_2) target);
            }
            return;
            case 12:
                com.vungle.ads.internal.omsdk.c.a((com.vungle.ads.internal.omsdk.c) target);
                return;
            case 13: {
                com.vungle.ads.internal.session.b_2.b((File) target);
            }
            return;
            case 14: {
                u2.a((u2) target);
            }
            return;
            case 15: {
                com.vungle.ads.internal.ui.view.g_2.a((com.vungle.ads.internal.ui.view.g_2) target);
            }
            return;
            case 16: {
                com.vungle.ads.internal.ui.x.a(
                        true,
                        (com.vungle.ads.internal.ui.x) target);
            }
            return;
            case 17: {
                io.bidmachine.ads.networks.gam.l_2 loader = (io.bidmachine.ads.networks.gam.l_2) target;
                // Any Throwable from b() goes to a_2.i instead of escaping run; case 18 does the
                // same for the gam_dynamic loader.
                try {
                    loader.b();
                } catch (Throwable th) {
                    io.bidmachine.core.a_2.i(th);
                }

                return;
            }
            case 18: {
                io.bidmachine.ads.networks.gam_dynamic.m_2 loader = (io.bidmachine.ads.networks.gam_dynamic.m_2) target;
                try {
                    loader.b();
                } catch (Throwable th) {
                    io.bidmachine.core.a_2.i(th);
                }

                return;

            }
            case 19: {
                // Cases 19, 20 and 21 run the same steps over the v21_0_0, v22_0_0 and v23_0_0
                // adapter classes.
                com.google.ads.mediation.e_2 task = (com.google.ads.mediation.e_2) target;
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2 adapter = (io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2) task.c;
                io.bidmachine.ads.networks.gam_dynamic.n_2 result = null;
                BaseAdView adView = adapter.l;
                // result stays null when adView is null or when both price and response text are
                // null; a view with a response but no price still yields a result that holds only
                // the text.
                if (adView !=null){
                    Waterfall.Result.EstimatedPrice price = io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.j_2.c(adView, new String[]{"zza", "zzj", "zza", "a", "a", "k", "ae"});
                    ResponseInfo responseInfo = adView.getResponseInfo();
                    String responseText = responseInfo != null ? responseInfo.toString() : null;
                    if (price != null || responseText != null) {
                        result = new io.bidmachine.ads.networks.gam_dynamic.n_2(price, responseText);
                    }
                }
                // adapter.e receives the result before the a0 in task.d is called with the same
                // adapter and result.
                adapter.e(result);
                ((a0) task.d).b(adapter, result);

            }
            return;
            case 20: {
                com.google.ads.mediation.e_2 task = (com.google.ads.mediation.e_2) target;
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.d_2 adapter = (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.d_2) task.c;
                io.bidmachine.ads.networks.gam_dynamic.n_2 result = null;
                BaseAdView adView = adapter.l;
                if (adView !=null) {
                    Waterfall.Result.EstimatedPrice price = io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.j_2.c(adView, new String[]{"zza", "zzj", "zza", "a", "a", "k", "ae"});
                    ResponseInfo responseInfo = adView.getResponseInfo();
                    String responseText = responseInfo != null ? responseInfo.toString() : null;
                    if (price != null || responseText != null) {
                        result = new io.bidmachine.ads.networks.gam_dynamic.n_2(price, responseText);
                    }
                }
                adapter.e(result);
                ((a0) task.d).b(adapter, result);

                return;
            }

            case 21: {
                com.google.ads.mediation.e_2 task = (com.google.ads.mediation.e_2) target;
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.d_2 adapter =  (io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.d_2) task.c;
                io.bidmachine.ads.networks.gam_dynamic.n_2 result = null;
                BaseAdView adView = adapter.l;
                if (adView !=null) {
                    Waterfall.Result.EstimatedPrice price = io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.i_2.c(adView, new String[]{"zza", "zzj", "zza", "a", "a", "k", "ae"});
                    ResponseInfo responseInfo = adView.getResponseInfo();
                    String responseText = responseInfo != null ? responseInfo.toString() : null;
                    if (price != null || responseText != null) {
                        result = new io.bidmachine.ads.networks.gam_dynamic.n_2(price, responseText);
                    }
                }
                adapter.e(result);
                ((a0) task.d).b(adapter, result);

            }
            return;
            case 22: {
                io.bidmachine.ads.networks.mraid.a_2 adHolder = (io.bidmachine.ads.networks.mraid.a_2) target;
                try {
                    MraidView mraidView = adHolder.b;
                    if (mraidView != null) {
                        mraidView.j();
                    }

                } catch (Throwable th) {
                    io.bidmachine.core.a_2.i(th);
                }

                // b is cleared even if j() throws, because the catch handles the Throwable first;
                // cases 23 and 24 clear their references the same way.
                adHolder.b = null;

                return;
            }


            case 23: {
                io.bidmachine.ads.networks.gam.e_2 adHolder = (io.bidmachine.ads.networks.gam.e_2) target;
                try {
                    io.bidmachine.iab.mraid.n_2 interstitial = (io.bidmachine.iab.mraid.n_2) adHolder.c;
                    if (interstitial != null) {
                        interstitial.d();
                    }

                } catch (Throwable th) {
                    io.bidmachine.core.a_2.i(th);
                }

                adHolder.c = null;


            }
            return;

            case 24: {
                io.bidmachine.ads.networks.vast.a_2 adHolder = (io.bidmachine.ads.networks.vast.a_2) target;
                VastView vastView = adHolder.g;
                if (vastView !=null) {
                    vastView.s();
                }
                // g is cleared whether or not a view was present.
                adHolder.g = null;

            }
            return;
            case 25: {
                MraidAdView mraidAdView = (MraidAdView) target;
                int ignored = MraidAdView.A;
                String str = mraidAdView.d;
                // Calls b only when d is non-null and non-empty.
                if (str!=null && str.length()!=0) {
                    mraidAdView.b(str, new t0(mraidAdView, null, (byte) 23));
                }


            }
            return;

            case 26: {
                h0 presenter = (h0) target;
                MraidWebView webView = presenter.d;
                // webView is passed to d_2.j before it is destroyed.
                io.bidmachine.util.d_2.j(webView);
                webView.destroy();

            }
            return;
            case 27: {
                io.bidmachine.media3.common.util.k_2 networkCallback = (io.bidmachine.media3.common.util.k_2) target;
                // A null result from networkCallback.a skips the whole update.
                io.bidmachine.media3.exoplayer.upstream.c meterRef = (io.bidmachine.media3.exoplayer.upstream.c) networkCallback.a.get();
                if (meterRef != null) {
                    int networkType = networkCallback.c.s();
                    io.bidmachine.media3.exoplayer.upstream.d_2 meter = meterRef.a;
                    synchronized (meter) {
                        int previousType = meter.n;
                        // Exits early when a type is already recorded and e is false, or when the
                        // type is unchanged and a country o is already set; returning exits run
                        // and releases the lock.
                        if (previousType != 0 && !meter.e || previousType == networkType && meter.o != null) {
                            return;
                        }
                        meter.n = networkType;
                        // Types 0, 1 and 8 only record n; any other type refreshes the country,
                        // the estimate and the counters.
                        if (!(networkType == 1 || networkType == 0 || networkType == 8)) {
                            if (meter.o == null) {
                                Context context = meter.a;
                                int ignoredValue = io.bidmachine.media3.common.util.s.a;
                                TelephonyManager telephonyManager;
                                String networkCountryIso;
                                // prefer the network's country, fall back to the locale's
                                if (context != null
                                        && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                        && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                    meter.o = io.ktor.util.pipeline.k_2.v(networkCountryIso);
                                } else {
                                    meter.o = io.ktor.util.pipeline.k_2.v(Locale.getDefault().getCountry());
                                }
                            }
                            // l is recomputed for the new type, and then b receives the elapsed
                            // time, the accumulated i and the new l.
                            meter.l = meter.a(networkType);
                            long uptimeMillis = SystemClock.elapsedRealtime();
                            // Elapsed time counts only when g is positive; for example, h of 1000
                            // and a time of 4000 give 3000, and when g is 0 the value is 0.
                            int max = meter.g > 0 ? (int) (uptimeMillis - meter.h) : 0;
                            meter.b(max, meter.i, meter.l);
                            // The interval restarts at this moment, with i, k and j set back to
                            // zero.
                            meter.h = uptimeMillis;
                            meter.i = 0L;
                            meter.k = 0L;
                            meter.j = 0L;
                            io.bidmachine.media3.exoplayer.upstream.p_2 samples = meter.f;
                            // The sample store is emptied and its indices reset, with c set to -1
                            // and d and e set to 0.
                            samples.a.clear();
                            samples.c = -1;
                            samples.d = 0;
                            samples.e = 0;
                        }
                    }
                }

            }
            return;

            case 28: {
                // Unregisters the MediaReceiver held in holder.d from the Context held in
                // holder.c.
                b1 holder = (b1) target;
                ((Context) holder.c).unregisterReceiver((MediaReceiver) holder.d);
                return;

            }

            default: {
                // Any action without a case, including negative bytes, lands here, so target must
                // be a MediaReceiver.
                MediaReceiver receiver = (MediaReceiver) target;

                // O(3, false) is called on the player only while the b1 in bondStates has b set.
                if (((b1) receiver.bondStates).b) {
                    ((io.bidmachine.media3.exoplayer.n_2) receiver.matcher).b.O(3, false);


                }
            }
        }
    }
}
