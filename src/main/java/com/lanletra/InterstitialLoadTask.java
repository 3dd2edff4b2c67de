/*
 * Tries to load a Huawei interstitial ad and hands its outcome to InterstitialAdListener2. The
 * fallback loader runs at once instead when remote config switches Huawei off, Huawei cannot be
 * initialised, or setup throws.
 */
package com.lanletra;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

import java.util.Hashtable;
import java.util.Objects;

public final class InterstitialLoadTask implements Runnable {

    public final ActivityRoot activity;
    public final Hashtable adIds;
    public final com.google.android.material.carousel.InterstitialResultSink callback;
    public final InterstitialLoader fallback;

    public InterstitialLoadTask(ActivityRoot activity, Hashtable adIds, com.google.android.material.carousel.InterstitialResultSink callback, InterstitialLoader fallback) {
        this.activity = activity;
        this.adIds = adIds;
        this.callback = callback;
        this.fallback = fallback;
    }

    @Override
    public final void run() {
        // Huawei stays enabled if remote config cannot be read; only the exact value "0" turns it
        // off.
        boolean enableHuawei = true;
        try {
            enableHuawei = !"0".equals(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("ads_huawei_type_interstitial"));
        } catch (Exception rc_e) {
            rc_e.printStackTrace();
            App.reportError(null, rc_e);
        }
        InterstitialLoader fallback = this.fallback;
        if (enableHuawei) {
            ActivityRoot act = activity;
            if (act.initHuawei()) {
                try {
                    InterstitialAd ad = new InterstitialAd(act);
                    String adId = (String) adIds.get("huawei_interstitial");
                    // A missing huawei_interstitial id throws here; the error is caught and falls
                    // through to the fallback.
                    Objects.requireNonNull(adId);
                    ad.setAdId(adId);
                    ad.setAdListener(new InterstitialAdListener2(callback, ad, act, fallback));
                    ad.loadAd(new AdParam.Builder().build());
                    // Once loading starts, the listener owns the outcome, so the fallback is not
                    // run here.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
            }
        }
        fallback.run();
    }
}
