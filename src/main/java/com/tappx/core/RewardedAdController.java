/*
 * Loads and shows a rewarded ad through an AdDisplay chosen at show time. showAd needs an
 * Activity: it stores the entry and presenter, probes the Ad Manager request builder, picks b_2 or
 * i_2 and starts loading with loadCallback, while a non-Activity context only cancels the
 * presenter's scheduled task. play then shows whatever was set up and records the secondary
 * tracker, and destroy releases the display and drops both listeners. showAd must run before play,
 * or play shows and tracks nothing.
 */
package com.tappx.core;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.lang.ref.WeakReference;

public final class RewardedAdController extends AdAdapter {
    public AdData adData;
    public AdPresenter2 listener;
    public final TaggedDispatcher loadCallback;
    public AdDisplay rewardedAd;
    public final RewardedAdListener loader;

    public RewardedAdController(AdContext adContext, RewardedAdListener loader) {
        super(adContext);
        this.loadCallback = new TaggedDispatcher(this, (byte) 7);
        this.loader = loader;
    }

    @Override
    public final void showAd(Context context, AdPresenter2 adPresenter2, AdEntry adEntry) {
        AdData adData = (AdData) adEntry;
        this.listener = adPresenter2;
        if (!(context instanceof Activity)) {
            adPresenter2.cancelScheduledTask();
            return;
        }
        String str = adData.adUnitId;
        this.adData = adData;
        this.loader.getClass();
        boolean z = false;
        // Probes whether the ad manager SDK is usable before choosing the rewarded ad implementation.
        try {
            AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
            builder.addCustomTargeting("_check_", "test");
            builder.build();
            z = com.moloco.sdk.internal.error.crash.data.network.b_2.o();
        } catch (LinkageError | RuntimeException unused) {
        }
        if (z) {
            com.moloco.sdk.internal.error.crash.data.network.b_2 taskDispatcher = new com.moloco.sdk.internal.error.crash.data.network.b_2((byte) 16, false);
            taskDispatcher.c_3 = new WeakReference(null);
            this.rewardedAd = taskDispatcher;
        } else {
            this.rewardedAd = new com.google.android.gms.measurement.internal.i_2((byte) 29);
        }
        this.rewardedAd.load((Activity) context, str, adData.bid, this.loadCallback);
    }

    @Override
    public final void play(RewardedAdListener rewardedAdListener, ShowOptions showOptions) {
        this.rewardedAdListener = rewardedAdListener;
        AdDisplay adDisplay = this.rewardedAd;
        if (adDisplay != null) {
            adDisplay.show();
        }
        AdData adData = this.adData;
        if (adData != null) {
            this.tracker.track(adData.secondaryTracker);
        }
    }

    @Override
    public final void destroy() {
        AdDisplay adDisplay = this.rewardedAd;
        if (adDisplay != null) {
            adDisplay.destroy();
        }
        // Clearing these means later load callbacks find no presenter to notify.
        this.rewardedAdListener = null;
        this.listener = null;
    }
}
