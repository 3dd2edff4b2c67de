/*
 * Reacts to an AppBrain exit interstitial being shown. A show failure logs an analytics event,
 * tries a direct "inter" ad and finishes the activity. Presentation records the interstitial time.
 * Dismissal also records the time and posts a task on the decor view 250 ms later. The done flag
 * is shared by the failure and presentation handlers, so only the first of them acts.
 */
package com.lanletra;

import android.os.Bundle;

import com.appbrain.InterstitialListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AppBrainExitListener implements InterstitialListener {

    public final ActivityBase activity;
    public boolean done;

    public AppBrainExitListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {

    }

    @Override
    public final void onAdFailedToLoad(InterstitialError error) {
        ActivityRoot ctx = activity;
        if (done) return;
        done = true;
        try {
            Bundle params = new Bundle();
            params.putString("ad_platform", "AppBrain");
            params.putString("ad_format", "exit");
            params.putString("ad_error_message", "AppBrain interstitial error: " + "Showing error");
            FirebaseAnalytics.getInstance(ctx).a(params, "ad_error");
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        // The interstitial time is saved only when tryDirectAd returns true. The activity finishes
        // either way.
        if (ctx.tryDirectAd("inter")) ctx.saveInterstitialTime();
        ctx.finish();
    }

    @Override
    public final void onPresented() {
        if (done) return;
        done = true;
        activity.saveInterstitialTime();
    }

    @Override
    public final void onDismissed(boolean wasFinishRequested) {
        // Dismissal is not guarded by done, so each dismissal saves the time again.
        activity.saveInterstitialTime();
        activity.getWindow().getDecorView().postDelayed(new com.google.android.play.core.hsdp.service.l_2(this,
                (byte) 16), 250);
    }

    @Override
    public final void onClick() {

    }

}
