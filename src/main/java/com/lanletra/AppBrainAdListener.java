/*
 * Turns the first load outcome of the interstitial into an AdManager delivered to the sink. A
 * loaded ad delivers a holder that carries the builder. A failure first logs an ad_error event to
 * Firebase Analytics, then delivers an AdManager whose builder is not set. The load and failure
 * handlers share the reported flag. The dismiss and present handlers only forward events and do
 * nothing when this object is still the builder's listener.
 */
package com.lanletra;

import android.os.Bundle;

import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports the first load outcome of one AppBrain interstitial to the callback. Once the builder holds
 * another listener, later events are forwarded to that listener.
 */
public final class AppBrainAdListener implements InterstitialListener {
    /**
     * Set before delivering and never reset, so one instance reports for a single load.
     */
    public boolean reported;
    public final com.google.android.material.carousel.InterstitialResultSink callback;
    public final InterstitialBuilder builder;
    public final ActivityRoot activity;

    public AppBrainAdListener(com.google.android.material.carousel.InterstitialResultSink callback, InterstitialBuilder builder, ActivityRoot activity) {
        this.callback = callback;
        this.builder = builder;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(InterstitialError error) {
        // The identity check keeps this object from calling its own handler again, which would
        // recurse without end.
        var listener = builder.getListener();
        if(listener != this) {
            listener.onAdFailedToLoad(error);
            return;
        }

        // reported makes sure the callback receives at most one result, either a load or a failure.
        if(reported)
            return;

        reported = true;

        // Firebase Analytics
        try {
            var bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, "AppBrain");
            bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, "interstitial");
            // Only NO_FILL gets its own text; every other error is reported as a loading error.
            bundle.putString("ad_error_message", "AppBrain interstitial error: " + (InterstitialError.NO_FILL.equals(error) ? "No fill" : "Loading error"));
            FirebaseAnalytics.getInstance(activity).a(bundle, "ad_error");
        } catch (Exception e) {
            e.printStackTrace();
            // Analytics failures are logged and swallowed so the sink still receives its result
            // below.
            App.logException(null, e);
        }

        callback.deliver(new AdManager());
    }

    @Override
    public void onAdLoaded() {
        var listener = this.builder.getListener();
        if(listener != this) {
            listener.onAdLoaded();
            return;
        }

        if(reported)
            return;

        reported = true;

        final var holder = new AdManager();
        // Only a successful load hands over the builder; the failure path leaves it unset.
        holder.builder = this.builder;
        callback.deliver(holder);
    }

    /**
     * Clicks are ignored and, unlike the other events, not forwarded.
     */
    @Override
    public final void onClick() {

    }

    @Override
    public void onDismissed(boolean fullyVisible) {
        var listener = builder.getListener();
        if(listener != this)
            listener.onDismissed(fullyVisible);
    }

    @Override
    public final void onPresented() {
        var listener = builder.getListener();
        if(listener != this)
            listener.onPresented();
    }
}
