/*
 * Tracks the loading of one AppBrain exit interstitial for an activity and forwards its display
 * events. A load stores the builder as the activity's only exit interstitial. A failure stores a
 * one-slot array with a null entry and logs an analytics event. When the builder's current
 * listener is some other object, failure, presentation and dismissal are passed on to that
 * listener instead of being handled here.
 */
package com.lanletra;

import android.os.Bundle;

import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AppBrainChainListener implements InterstitialListener {

    public final InterstitialBuilder builder;
    public final ActivityBase activity;
    /**
     * Ensures that the first load or failure handled here decides exitInterstitials, and later
     * ones are ignored.
     */
    public boolean done;

    public AppBrainChainListener(ActivityBase activity, InterstitialBuilder builder) {
        this.builder = builder;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        if (done) return;
        done = true;
        activity.exitInterstitials = new InterstitialBuilder[]{this.builder};
    }

    @Override
    public final void onAdFailedToLoad(InterstitialError error) {
        // If another listener has since been set on the builder, the failure is forwarded to it.
        // This object's state and analytics are left untouched.
        if (this.builder.getListener() != this) {
            this.builder.getListener().onAdFailedToLoad(error);
        } else {
            if (done) return;
            done = true;
            // The one-slot array holds null, unlike the load case, which holds the builder.
            this.activity.exitInterstitials = new InterstitialBuilder[1];
            try {
                String reason;
                // Any error other than NO_FILL is reported as "Internal error".
                if (InterstitialError.NO_FILL.equals(error)) {
                    reason = "No fill";
                } else {
                    reason = "Internal error";
                }
                Bundle params = new Bundle();
                params.putString("ad_platform", "AppBrain");
                params.putString("ad_format", "exit");
                params.putString("ad_error_message", "AppBrain exit error: " + reason);
                FirebaseAnalytics.getInstance(activity).a(params, "ad_error");
            } catch (Exception e) {
                e.printStackTrace();
                App.reportError(null, e);
            }
        }
    }

    @Override
    public final void onPresented() {
        // Nothing is done here unless another listener has taken over the builder.
        if (this.builder.getListener() != this) {
            this.builder.getListener().onPresented();
        }
    }

    @Override
    public final void onDismissed(boolean wasFinishRequested) {
        if (this.builder.getListener() != this) {
            this.builder.getListener().onDismissed(wasFinishRequested);
        }
    }

    @Override
    public final void onClick() {

    }

}
