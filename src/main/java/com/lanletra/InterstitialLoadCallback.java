/*
 * Receives the outcome of one interstitial ad load and passes on only the first callback. A loaded
 * ad is wrapped in a new AdManager and delivered to the result sink. A failure is logged to
 * Firebase Analytics as an "ad_error" event with platform, format, error code and message, and
 * then the failure task runs.
 */
package com.lanletra;

import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final com.google.android.material.carousel.InterstitialResultSink loadCallback;
    public final ActivityRoot activity;
    public final InterstitialLoadTask onFailure;
    /**
     * Set by whichever of onAdLoaded or onAdFailedToLoad arrives first; after that both methods
     * return at once.
     */
    public boolean done;

    public InterstitialLoadCallback(com.google.android.material.carousel.InterstitialResultSink loadCallback,
                                    ActivityRoot activity,
                                    InterstitialLoadTask onFailure) {
        super();

        this.loadCallback = loadCallback;
        this.activity = activity;
        this.onFailure = onFailure;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // Only the first callback is handled
        if (done)
            return;
        else
            done = true;

        AdManager manager = new AdManager();
        manager.ad = ad;
        loadCallback.deliver(manager);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Only the first callback is handled
        if (done)
            return;
        else
            done = true;

        // Analytics logging has its own try block, so an exception there is printed and reported
        // but onFailure below still runs.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_platform", "Admob");
            bundle.putString("ad_format", "interstitial");
            bundle.putString("ad_error_message",
                    "Admob interstitial error " + adError.getCode() + ": " + adError.getMessage());
            FirebaseAnalytics.getInstance(activity).a(bundle, "ad_error");
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }

        onFailure.run();
    }
}
