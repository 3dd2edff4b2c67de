/*
 * Listens to a Huawei interstitial load and settles it once. A loaded ad is wrapped in an
 * AdManager and handed to the result sink. A failure is logged to Firebase Analytics as an
 * ad_error event, and control then passes to the fallback loader.
 */
package com.lanletra;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.InterstitialAd;

public final class InterstitialAdListener2 extends AdListener {

    /**
     * Set by the first callback; any later load or failure callback returns early, so the sink or
     * fallback runs at most once.
     */
    public boolean finished;
    public final com.google.android.material.carousel.InterstitialResultSink callback;
    public final InterstitialAd ad;
    public final ActivityRoot root;
    public final InterstitialLoader fallback;

    public InterstitialAdListener2(com.google.android.material.carousel.InterstitialResultSink callback, InterstitialAd ad, ActivityRoot root, InterstitialLoader fallback) {
        this.callback = callback;
        this.ad = ad;
        this.root = root;
        this.fallback = fallback;
    }

    @Override
    public final void onAdLoaded() {
        if (finished) return;
        finished = true;

        AdManager adManager = new AdManager();
        adManager.interstitialAd = ad;
        callback.deliver(adManager);
    }

    @Override
    public final void onAdFailed(int errorCode) {
        if (finished) return;
        finished = true;

        // An analytics error is reported but does not stop the fallback below.
        try {
            Bundle errParams = new Bundle();
            errParams.putString("ad_platform", "Huawei");
            errParams.putString("ad_format", "interstitial");
            errParams.putString("ad_error_message", "Huawei interstitial error " + errorCode);
            FirebaseAnalytics.getInstance(root).a(errParams, "ad_error");
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }

        fallback.run();
    }
}
