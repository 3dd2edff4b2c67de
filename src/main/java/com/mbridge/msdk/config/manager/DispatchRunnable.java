/*
 * Packs a one-byte type code with a target and a payload so that many unrelated deferred callbacks
 * can share one Runnable class. run() switches on the code, casts both objects to the types that
 * case expects, and forwards them to a static or instance method. Callers must pair each code with
 * matching object types, because a mismatch only shows up when run() executes, as a
 * ClassCastException. Any code without its own case, including negative byte values, goes to the
 * default branch.
 */
package com.mbridge.msdk.config.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.compose.b_2;

import com.ironsource.C4;
import com.ironsource.G9;
import com.ironsource.N5;
import com.ironsource.O5;
import com.ironsource.dc;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAdError;
import com.ogury.ad.async.Single;
import com.ogury.ad.internal.nc;
import com.ogury.ad.internal.s7;
import com.ogury.ad.internal.y6;
import com.pubmatic.sdk.common.OpenWrapSDKInitializer;
import com.pubmatic.sdk.common.OpenWrapSDKInitializerImpl;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.common.cache.POBCacheManager;
import com.pubmatic.sdk.common.network.POBNetworkMonitor;
import com.pubmatic.sdk.common.view.cta.POBCTAOverlayDragAnimator;
import com.pubmatic.sdk.crashanalytics.POBCrashAnalytics;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.ng.analytics.ReportingController;
import com.smaato.sdk.ng.analytics.ReportingEvent;
import com.smaato.sdk.ng.analytics.tracker.ReportingTracker;
import com.smaato.sdk.ng.api.RequestManager;
import com.smaato.sdk.ng.api.g_2;
import com.smaato.sdk.ng.models.Ad;
import com.smaato.sdk.ng.models.IntegrationType;
import com.smaato.sdk.ng.mraid.nativefeature.MRAIDNativeFeatureProvider;
import com.smaato.sdk.ng.network.NGSDKHttpClient;
import com.smaato.sdk.ng.network.PendingRequest;
import com.smaato.sdk.ng.utils.Logger;
import com.smaato.sdk.ng.utils.NGSDKBitmapDownloader;
import com.smaato.sdk.ng.utils.NextGenAdvertisingId;
import com.smaato.sdk.ng.views.endcard.NextGenEndCardView;
import com.smaato.sdk.ng.vpaid.CloseButtonListener;
import com.smaato.sdk.ng.vpaid.PlayerInfo;
import com.smaato.sdk.ng.vpaid.VideoAd;
import com.smaato.sdk.ng.vpaid.n_2;
import com.smaato.sdk.ng.vpaid.z;
import com.tappx.sdk.android.AdRequest;
import com.tappx.sdk.android.TappxBanner;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.l_2;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Codes 0 through 28 have their own cases, and every other value
     * is handled by the default branch.
     */
    public final byte type;
    /**
     * Receiver or first argument of the dispatched call. Its required runtime type depends
     * entirely on type.
     */
    public final Object target;
    /**
     * Second argument of the dispatched call, such as a map, a string, an error or a listener,
     * depending on type. For case 3 it may be null.
     */
    public final Object payload;

    /**
     * General constructor with no validation, so a wrong code and object combination is only
     * detected by the casts in run().
     */
    public DispatchRunnable(Object target, Object payload, byte type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Shortcut for code 27. The map becomes the payload and the O5 source becomes the target, so
     * run() takes the branch that builds a JSON object from the map.
     */
    public DispatchRunnable(HashMap extras, O5 source) {
        this.type = (byte) 27;
        this.payload = extras;
        this.target = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            // Most cases only cast target and payload and forward them unchanged. Cases 1, 2, 3,
            // 15, 24 and 27 add their own logic.
            case 0:
                a_2.j((com.mbridge.msdk.config.manager.callback.a_2) this.target, (HashMap) this.payload);
                return;
            case 1:
                ((MolocoUnityShowCallback) this.target).onAdShowFailed((String) this.payload, "Ad cannot be shown as it was not loaded");
                return;
            case 2:
                MolocoUnityShowCallback molocoUnityShowCallback = (MolocoUnityShowCallback) this.target;
                MolocoAdError error = (MolocoAdError) this.payload;
                // Both arguments come from the error object: its ad unit id and its string form.
                molocoUnityShowCallback.onAdShowFailed(error.getAdUnitId(), error.toString());
                return;
            case 3:
                View view = (View) this.target;
                b_2 onAnimationFinish = (b_2) this.payload;
                // 8 is View.GONE. The view is already hidden when the optional callback runs, and
                // a null callback is skipped.
                view.setVisibility(8);
                if (onAnimationFinish != null) {
                    onAnimationFinish.invoke();
                    return;
                }
                return;
            case 4:
                Single.a((Single) this.target, (l_2) this.payload);
                return;
            case 5:
                s7.a((s7) this.target, (nc) this.payload);
                return;
            case 6:
                y6.a((String) this.target, (y6) this.payload);
                return;
            case 7:
                OpenWrapSDKInitializerImpl.f((OpenWrapSDKInitializer.Listener) this.target, (POBError) this.payload);
                return;
            case 8:
                POBCacheManager.f((POBCacheManager) this.target, (POBCacheManager.UserAgentListener) this.payload);
                return;
            case 9:
                POBNetworkMonitor.n((POBNetworkMonitor.POBConnectivityListener) this.target, (POBNetworkMonitor) this.payload);
                return;
            case 10:
                POBCTAOverlayDragAnimator.c((POBCTAOverlayDragAnimator) this.target, (View) this.payload);
                return;
            case 11:
                POBCrashAnalytics.a((Context) this.target, (POBCrashAnalytics) this.payload);
                return;
            case 12:
                BannerView.r((BannerView) this.target, (Ad) this.payload);
                return;
            case 13:
                ReportingController.b((ReportingController) this.target, (ReportingEvent) this.payload);
                return;
            case 14:
                ReportingController.c((ReportingController) this.target, (ReportingTracker) this.payload);
                return;
            case 15:
                g_2 requestHandler = (g_2) this.target;
                Throwable throwable = (Throwable) this.payload;
                RequestManager requestManager = requestHandler.b;
                // The listener is fetched through RequestManager.e once for the check and again
                // for the call. When it is null, the failure is dropped without any other
                // handling.
                if (RequestManager.e(requestManager) != null) {
                    RequestManager.e(requestManager).onRequestFail(throwable);
                    return;
                }
                return;
            case 16:
                MRAIDNativeFeatureProvider.a((MRAIDNativeFeatureProvider) this.target, (String) this.payload);
                return;
            case 17:
                NGSDKHttpClient.h((Context) this.target, (PendingRequest) this.payload);
                return;
            case 18:
                NGSDKBitmapDownloader.c((NGSDKBitmapDownloader) this.target, (Bitmap) this.payload);
                return;
            case 19:
                NGSDKBitmapDownloader.d((NGSDKBitmapDownloader) this.target, (Exception) this.payload);
                return;
            case 20:
                NextGenAdvertisingId.d((NextGenAdvertisingId) this.target, (NextGenAdvertisingId.Listener) this.payload);
                return;
            case 21:
                NextGenEndCardView.l((NextGenEndCardView) this.target, (CloseButtonListener) this.payload);
                return;
            case 22:
                ((VideoAd) this.target).D((IntegrationType) this.payload);
                return;
            case 23:
                ((n_2) this.target).s((PlayerInfo) this.payload);
                return;
            case 24:
                z videoPlayer = (z) this.target;
                MediaPlayer mediaPlayer = (MediaPlayer) this.payload;
                // Acts only if the MediaPlayer passed in is still the one held in the player's j
                // field, so a callback from a replaced player does nothing.
                if (videoPlayer.j == mediaPlayer) {
                    try {
                        // Re-applies the current mute state first, then sizes the layout from the
                        // video's own pixel width and height.
                        videoPlayer.o(videoPlayer.a.isMute(), false);
                        videoPlayer.a.adjustLayoutParams(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
                        return;
                    } catch (IllegalStateException e) {
                        Logger.e("c", "play: player released before layout adjust", e);
                        return;
                    }
                }
                return;
            case 25:
                ((TappxBanner) this.target).a((AdRequest) this.payload);
                return;
            case 26:
                TTAppEventLogger.j((TTAppEventLogger) this.target, (TTAppEventLogger.FlushReason) this.payload);
                return;
            case 27:
                final HashMap extras = (HashMap) payload;
                final O5 source = (O5) target;
                int storeActivityFlag = InlineStoreActivity.d;
                try {
                    Map map;
                    // The copy means the caller's extras map is never modified. A null map starts
                    // as an empty one.
                    if (extras != null) {
                        map = new HashMap(extras);
                    } else {
                        map = new HashMap();
                    }
                    String strategy = "strategy:" + G9.APP_ACTIVITY.c();
                    Object existing = map.get("ext1");
                    // Prepend the strategy to any existing ext1 value
                    if ((existing instanceof String) && !TextUtils.isEmpty((String) existing)) {
                        // For example, an existing ext1 of "a=1" becomes "strategy:X,a=1", where X
                        // is the value of G9.APP_ACTIVITY.c().
                        map.put("ext1", strategy + "," + existing);
                    } else {
                        // A missing, non-string or empty ext1 is replaced by the strategy alone
                        // rather than combined with it.
                        map.put("ext1", strategy);
                    }
                    // The adjusted map is converted to JSON and handed, together with the source,
                    // to an N5 that is submitted through dc.o0().q().a.
                    JSONObject json = new JSONObject(map);
                    N5 task = new N5(source, json);
                    dc.o0().q().a(task);
                } catch (Exception e) {
                    C4 reporter = C4.d();
                    reporter.a(e);
                }
                return;
            case 28:
                UnityAdsImplementation.b((IUnityAdsLoadListener) this.target, (String) this.payload);
                return;
            // Reached for code 29 and every other value not matched above, so the target must be
            // an InitializationListener and the payload a String.
            default:
                SdkProperties.c((InitializationListener) this.target, (String) this.payload);
                return;
        }
    }
}
