/*
 * Relays the outcome of one Huawei interstitial load. A failure is logged to Firebase Analytics as
 * an ad_error event and then onDone runs. A success wraps the ad in an ActivityUtils and hands it
 * to callback.b. Only the first of these callbacks acts, because of the notified flag.
 */
package com.lanletra;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.InterstitialAd;

public final class HuaweiInterstitialListener extends AdListener {

	public final com.google.android.material.carousel.InterstitialResultSink callback;
	public final InterstitialAd ad;
	public final ActivityRoot activity;
	public final InterstitialLoader onDone;
	public boolean notified;

	public HuaweiInterstitialListener(com.google.android.material.carousel.InterstitialResultSink paramCallback, InterstitialAd paramInterstitialAd,
							   ActivityRoot paramActivity, InterstitialLoader paramRunnable) {
		callback = paramCallback;
		ad = paramInterstitialAd;
		activity = paramActivity;
		onDone = paramRunnable;
	}

	@Override
	public final void onAdFailed(int paramErrorCode) {
		// Any callback after the first is ignored, so only one of onDone or callback fires for
		// this listener.
		if (notified) return;
		notified = true;
		try {
			Bundle bundle = new Bundle();
			bundle.putString("ad_platform", "Huawei");
			bundle.putString("ad_format", "interstitial");
			bundle.putString("ad_error_message", "Huawei interstitial error " + paramErrorCode);
			FirebaseAnalytics.getInstance(activity).a(bundle, "ad_error");
		} catch (Exception ex) {
			ex.printStackTrace();
			App.reportError(null, ex);
		}
		onDone.run();
	}

	@Override
	public final void onAdLoaded() {
		if (notified) return;
		notified = true;
		ActivityUtils interstitialAd = new ActivityUtils();
		interstitialAd.huaweiAd = ad;
		callback.deliver(interstitialAd);
	}
}
