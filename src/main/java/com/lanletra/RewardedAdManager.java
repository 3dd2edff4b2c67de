/*
 * Loads and shows a rewarded ad from AdMob, AppLovin or Huawei. The static load picks a network
 * from ActivityRoot.adRollState, remote config flags and the network's init call. It then leaves
 * the outcome to that network's load callback, or runs an AdCompleteCallback directly when no
 * network applies. showAd shows the first non-null ad field in the order AdMob, AppLovin, Huawei,
 * with listeners carrying the caller's callbacks. Whenever nothing can be shown, it falls back to
 * destroyAds plus adFinishCallback.
 */
package com.lanletra;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.huawei.hms.ads.reward.RewardAd;

import java.util.Hashtable;
import java.util.Objects;

public final class RewardedAdManager {
    public RewardedAd admobRewardedAd;
    public MaxRewardedAd applovinRewardedAd;
    public RewardAd huaweiRewardedAd;
    /**
     * When true, showAd shows nothing and only cleans up and runs the finish callback.
     */
    public boolean finished;

    public static void load(final ActivityRoot context, final Hashtable keys, final androidx.compose.runtime.b1 handler) {
        // With ads off, the handler is called with null and no network is tried.
        if (context.isNoAds(true)) {
            handler.h(null);
            return;
        }

        final AdCompleteCallback callback = new AdCompleteCallback(context, keys, handler);

        boolean isEnabledAdmobRewarded;
        try {
            // A network is off only when its remote value is exactly "0"; a failed read leaves it
            // on.
            isEnabledAdmobRewarded = !"0".equals(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("ads_admob_type_rewarded"));
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
            isEnabledAdmobRewarded = true;
        }
        boolean isEnabledApplovinRewarded;
        try {
            isEnabledApplovinRewarded = !"0".equals(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("ads_applovin_type_rewarded"));
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
            isEnabledApplovinRewarded = true;
        }

        try {
            // adRollState 1 selects AdMob and 2 selects AppLovin, and the network must also be
            // enabled and initialised. A missing unit key makes requireNonNull throw; that is
            // reported, and control falls through to callback.run.
            if (ActivityRoot.adRollState == 1 && isEnabledAdmobRewarded && context.initAdMob()) {
                final RewardedAdLoadCallback2 admobCallback = new RewardedAdLoadCallback2(handler, context, callback);
                final String adUnitId = (String) keys.get("admob_rewarded");
                Objects.requireNonNull(adUnitId);
                RewardedAd.load(context, adUnitId, new AdRequest.Builder().build(), admobCallback);
                // Once a load has started, its outcome belongs to the load callback, so
                // callback.run is skipped.
                return;
            }
            if (ActivityRoot.adRollState == 2 && isEnabledApplovinRewarded && context.initAppLovin()) {
                final String adUnitId = (String) keys.get("applovin_rewarded");
                Objects.requireNonNull(adUnitId);
                final MaxRewardedAd applovinRewardedAd = MaxRewardedAd.getInstance(adUnitId);

                final RewardedAdListener applovinListener = new RewardedAdListener(handler, applovinRewardedAd, context, callback);

                // The listener is set before loadAd so it receives the load events. Retries and
                // precaching are turned off through extra parameters.
                applovinRewardedAd.setListener(applovinListener);
                applovinRewardedAd.setExtraParameter("disable_auto_retries", "true");
                applovinRewardedAd.setExtraParameter("disable_precache", "true");

                applovinRewardedAd.loadAd();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }

        // Reached when no network qualifies or when starting a load failed.
        callback.run();
    } // load

    public final void destroyAds() {
        // The AdMob ad is only dropped, while the others are destroyed. Each reference is cleared
        // even if destroy throws.
        admobRewardedAd = null;

        if (applovinRewardedAd != null) {
            try {
                applovinRewardedAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
                App.reportError(null, e);
            }
            applovinRewardedAd = null;
        }

        if (huaweiRewardedAd != null) {
            try {
                huaweiRewardedAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
                App.reportError(null, e);
            }
            huaweiRewardedAd = null;
        }
    } // destroyAds

    public final void showAd(ActivityRoot context, com.google.android.play.core.hsdp.service.t adCancelCallback, androidx.emoji2.text.o_2 adCompleteCallback, com.google.android.play.core.hsdp.service.s adFinishCallback) {
        if (!finished) {
            try {
                // Each network gets fresh listeners that carry this manager and the caller's
                // callbacks.
                if (admobRewardedAd != null) {
                    admobRewardedAd.setImmersiveMode(true);
                    admobRewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(this, adCompleteCallback, context, adFinishCallback));
                    admobRewardedAd.setOnPaidEventListener(new MultiRoleHolder(this, context, (byte) 0));
                    admobRewardedAd.show(context, new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.p_2(adCancelCallback, (byte) 1));
                } else if (applovinRewardedAd != null) {
                    applovinRewardedAd.setListener(new RewardedAdListener(adCompleteCallback, adFinishCallback, adCancelCallback, this, context));
                    applovinRewardedAd.setRevenueListener(new AdRevenueListener(context, (byte) 1));
                    applovinRewardedAd.showAd(context);
                } else if (huaweiRewardedAd != null) {
                    huaweiRewardedAd.show(context, new RewardAdListener(adCompleteCallback, adFinishCallback, adCancelCallback, this, context));
                } else {
                    // With no loaded ad, the manager cleans up and finishes straight away.
                    destroyAds();
                    adFinishCallback.run();
                    return;
                }
            } catch (Exception e) {
                // A show failure is reported, then the ads are cleared and the finish callback
                // runs, so the caller always gets control back.
                e.printStackTrace();
                App.reportError(null, e);
                destroyAds();
                adFinishCallback.run();
                return;
            }
        } else {
            destroyAds();
            adFinishCallback.run();
            return;
        }
    }
}
