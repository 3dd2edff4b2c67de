/*
 * Receives the result of an AdMob rewarded ad load. Only the first callback acts: a failure logs
 * an ad_error event to Firebase Analytics and then runs onFailure. A success wraps the RewardedAd
 * in a new RewardedAdManager and passes it to target through h.
 */
package com.lanletra;

import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class RewardedAdLoadCallback2 extends RewardedAdLoadCallback {
	/**
	 * Set on either outcome, so it marks the load as handled, not as successful.
	 */
	public boolean loaded;
	public final PrintFlowCallbackRunnable onFailure;
	public final ActivityRoot activity;
	public final androidx.compose.runtime.b1 target;
	
	public RewardedAdLoadCallback2(androidx.compose.runtime.b1 target, ActivityRoot activity, PrintFlowCallbackRunnable onFailure) {
		this.target = target;
		this.activity = activity;
		this.onFailure = onFailure;
	}
	
	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
		if (loaded) {
			return;
		}
		loaded = true;
		
		try {
			Bundle bundle = new Bundle();
			bundle.putString("ad_platform", "Admob");
			bundle.putString("ad_format", "rewarded");
			bundle.putString("ad_error_message", "Admob rewarded error " + adError.getCode() + ": " + adError.getMessage());
			FirebaseAnalytics.getInstance(activity).a(bundle, "ad_error");
		} catch (Exception e) {
			e.printStackTrace();
			App.reportError(null, e);
		}
		
		// Runs even if the analytics logging above threw.
		onFailure.run();
	}
	
	@Override
	public void onAdLoaded(Object ad) {
		if (loaded) {
			return;
		}
		loaded = true;
		
		RewardedAdManager adManager = new RewardedAdManager();
		// The callback receives Object here, so anything other than a RewardedAd would throw a
		// ClassCastException.
		adManager.admobRewardedAd = (RewardedAd) ad;
		target.h(adManager);
	}
}
