/*
 * Handles AppBrain interstitial callbacks for ActivityRoot. A load failure is sent to Firebase
 * Analytics, and the activity either moves to its next interstitial source or the holder is
 * completed and the fallback task runs; presentation and dismissal go to onInterstitialEvent. The
 * handled flag lets only the first of onAdFailedToLoad and onPresented act.
 */
package com.lanletra;

import android.os.Bundle;

import com.appbrain.InterstitialListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class InterstitialAdListener implements InterstitialListener
{
    public final ActivityRoot activity;
    public final AdViewCheckTask fallback;
    public final com.mbridge.msdk.foundation.download.database.a_2 holder;
    /**
     * Set by whichever of failure or presentation arrives first; onDismissed does not check it.
     */
    public boolean handled;

    public InterstitialAdListener(final com.mbridge.msdk.foundation.download.database.a_2 holderView, final ActivityRoot a, final AdViewCheckTask f)
    {
        activity = a;
        fallback = f;
        holder = holderView;
    }

    @Override
    public final void onAdFailedToLoad(final InterstitialListener.InterstitialError error)
    {
        final ActivityRoot a = activity;
        if (handled) { return; }
        handled = true;
        try
        {
            final Bundle messageBundle = new Bundle();
            messageBundle.putString("ad_platform", "AppBrain");
            messageBundle.putString("ad_format", "interstitial");
            messageBundle.putString("ad_error_message", "AppBrain interstitial error: Showing error");
            FirebaseAnalytics.getInstance(a).a(messageBundle, "ad_error");
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            App.logError(null, e);
        }
        // If tryNextAd accepts "inter", the holder's ActivityUtils is marked shown and completed;
        // otherwise it is completed without shown and the fallback, when present, runs.
        if (a.tryNextAd("inter"))
        {
            ((ActivityUtils) holder.d).shown = true;
            ((ActivityUtils) holder.d).complete();
        }
        else
        {
            ((ActivityUtils) holder.d).complete();
            if (fallback != null) { fallback.run(); }
        }
    }

    @Override
    public final void onAdLoaded() { }

    @Override
    public final void onClick() { }

    @Override
    public final void onDismissed(final boolean completed)
    {
        activity.onInterstitialEvent();
        ((ActivityUtils) holder.d).complete();
    }

    @Override
    public final void onPresented()
    {
        if (handled) { return; }
        handled = true;
        activity.onInterstitialEvent();
        ((ActivityUtils) holder.d).shown = true;
    }
}
