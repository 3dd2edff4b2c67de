/*
 * Tracks one interstitial display for an ActivityBase. The shown flag makes failure handling or
 * the presentation timestamp happen at most once, whichever callback comes first. On a load
 * failure it records an ad_error bundle and updates the interstitial time if the "inter" type is
 * enabled. It then finishes the activity.
 */
package com.lanletra;

import android.os.Bundle;

import com.appbrain.InterstitialListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AppBrainInterstitialListener implements InterstitialListener {
	public boolean shown;
	public final ActivityBase activity;

	public AppBrainInterstitialListener(ActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdFailedToLoad(InterstitialError error) {
		final ActivityBase context = activity;
		if (shown) {
			return;
		}
		shown = true;
		try {
			Bundle bundle = new Bundle();
			bundle.putString("ad_platform", "AppBrain");
			bundle.putString("ad_format", "exit");
			bundle.putString("ad_error_message", "AppBrain interstitial error: Showing error");
			FirebaseAnalytics.getInstance(context).a(bundle, "ad_error");
		} catch (Exception e) {
			e.printStackTrace();
			App.reportException(null, e);
		}
		if (context.isAdTypeEnabled("inter")) {
			context.updateInterstitialTime();
		}
		context.finish();
	}

	@Override
	public final void onAdLoaded() {
	}

	@Override
	public final void onClick() {
	}

	@Override
	public final void onDismissed(boolean wasClick) {
		activity.updateInterstitialTime();
		// Dismissal always updates the time, even if onPresented already did, then posts a c
		// runnable holding this listener to the decor view 250 ms later.
		activity.getWindow().getDecorView().postDelayed(new com.mbridge.msdk.internal.r3.c(this, (byte) 25), 250);
	}

	@Override
	public final void onPresented() {
		if (shown) {
			return;
		}
		shown = true;
		activity.updateInterstitialTime();
	}
}
