/*
 * Holds at most one loaded rewarded ad from AdMob, AppLovin MAX or Huawei, and drives both loading
 * and showing. loadAd returns null at once for ad-free users. Otherwise it picks a network from
 * the static ActivityRoot.adNetwork and two remote-config switches, and starts an asynchronous
 * load whose listener delivers the result to the handler. It runs the RewardFallback when no
 * network applies or setup throws. showAd shows the first ad slot that is set, checking AdMob,
 * then AppLovin, then Huawei. When nothing can be shown, it destroys all ads and runs the given
 * runnable.
 */
package com.lanletra;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.huawei.hms.ads.reward.RewardAd;
import com.tappx.ads.s8;

import java.util.Hashtable;
import java.util.Objects;

public final class RewardedAdHolder {

    /**
     * When true, showAd shows nothing and goes straight to cleanup and the runnable.
     */
    public boolean closed;
    public RewardedAd admobAd;
    public MaxRewardedAd applovinAd;
    public RewardAd huaweiAd;
    /** Set once the ad is on screen. */
    public boolean shown;
    /** Runs once the ad is over (showAd's runnable). */
    public Runnable after;

    public static void loadAd(ActivityRoot root, Hashtable ids, AdPromptSink handler) {
        if (root.isAdFree(true)) {
            // Ad-free users get a null result, and no load is started.
            handler.onLoadResult(null);
        } else {
            // The same fallback is used when no network applies and is passed to the chosen
            // network's listener.
            RewardFallback fallback = new RewardFallback(root, ids, handler);
            boolean admobEnabled = true;
            try {
                // Only the exact string "0" disables AdMob rewarded ads. Any other value, or a
                // failed config read, leaves them enabled.
                admobEnabled = !"0".equals(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("ads_admob_type_rewarded"));
            } catch (Exception e) {
                e.printStackTrace();
                App.logError(null, e);
            }

            boolean applovinEnabled = true;
            try {
                applovinEnabled = !"0".equals(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("ads_applovin_type_rewarded"));
            } catch (Exception e) {
                e.printStackTrace();
                App.logError(null, e);
            }

            try {
                // Example: with adNetwork 2 and MAX enabled and available, this branch is skipped
                // and the ad loads through MAX. With adNetwork 1 and "0" in
                // ads_admob_type_rewarded, both branches are skipped and the fallback runs.
                if (ActivityRoot.adNetwork == 1 && admobEnabled && root.isAdmobAvailable()) {
                    AdmobRewardedLoader loader = new AdmobRewardedLoader(handler, root, fallback);
                    String admobRewarded = (String) ids.get("admob_rewarded");
                    // A missing unit id throws here, and the catch below sends control to the
                    // fallback.
                    Objects.requireNonNull(admobRewarded);
                    RewardedAd.load(root, admobRewarded, new AdRequest.Builder().build(), loader);
                    return;
                }

                if (ActivityRoot.adNetwork == 2 && applovinEnabled && root.isAppLovinAvailable()) {
                    String unitId = (String) ids.get("applovin_rewarded");
                    Objects.requireNonNull(unitId);
                    MaxRewardedAd ad = MaxRewardedAd.getInstance(unitId);
                    ad.setListener(new RewardedAdListener(handler, ad, root, fallback));
                    ad.setExtraParameter("disable_auto_retries", "true");
                    ad.setExtraParameter("disable_precache", "true");
                    ad.loadAd();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                App.logError(null, e);
            }

            // Reached when no branch returned: either no network matched or an exception was
            // logged.
            fallback.run();
        }
    }

    /** The ad is over: frees it and runs the runnable given to showAd (once). */
    public void close() {
        closed = true;
        destroyAds();
        Runnable r = after;
        after = null;
        if (r != null)
            r.run();
    }

    public void destroyAds() {
        // The AdMob ad is released only by dropping the reference; the other two are destroyed
        // first.
        this.admobAd = null;
        if (this.applovinAd != null) {
            try {
                this.applovinAd.destroy();
            } catch (Exception ex) {
                ex.printStackTrace();
                App.logError(null, ex);
            }
        }

        // Cleared even when destroy threw, so the holder never keeps a failed ad.
        this.applovinAd = null;
        if (this.huaweiAd != null) {
            try {
                this.huaweiAd.destroy();
            } catch (Exception ex) {
                ex.printStackTrace();
                App.logError(null, ex);
            }
        }

        this.huaweiAd = null;
    }

    public void showAd(ActivityRoot root, com.mbridge.msdk.internal.q7.b_2 onReward, androidx.emoji2.text.n_2 handler,
            com.mbridge.msdk.internal.v7.g_2 after) {
        this.after = after;
        if (!this.closed) {
            try {
                // Only the first non-null slot is tried. A holder from AdmobRewardedLoader has
                // just admobAd set.
                if (this.admobAd != null) {
                    this.admobAd.setImmersiveMode(true);
                    this.admobAd.setFullScreenContentCallback(new FullScreenAdCallback(this, handler, root, after));
                    this.admobAd.setOnPaidEventListener(new s8(false, this, root));
                    this.admobAd.show(root, new com.mbridge.msdk.internal.e9.a_2(onReward, (byte) 21));
                    // Returning here skips the cleanup below, which runs only when nothing was
                    // shown or a show call threw.
                    return;
                }

                if (this.applovinAd != null) {
                    this.applovinAd.setListener(new RewardedAdListener(handler, onReward, after, this, root));
                    this.applovinAd.setRevenueListener(new com.mbridge.msdk.internal.g3.a_2(root, (byte) 25));
                    this.applovinAd.showAd(root);
                    return;
                }

                if (this.huaweiAd != null) {
                    this.huaweiAd.show(root, new RewardAdStatusHandler(handler, onReward, after, this, root));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                App.logError(null, e);
            }
        }

        // Reached when closed is set, when every slot is empty, or when a show call threw.
        this.destroyAds();
        after.run();
    }
}
