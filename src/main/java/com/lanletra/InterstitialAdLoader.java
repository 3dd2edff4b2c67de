/*
 * Tries to load a Huawei interstitial for activity and falls back to onDone when it cannot.
 * Loading is skipped when the remote config key ads_huawei_type_interstitial equals "0" or when
 * the activity cannot show ads. A started load reports its result through a
 * HuaweiInterstitialListener.
 */
package com.lanletra;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

import java.util.Hashtable;
import java.util.Objects;

public final class InterstitialAdLoader implements Runnable {

	public final ActivityRoot activity;
	public final Hashtable adIds;
	public final com.google.android.material.carousel.InterstitialResultSink callback;
	public final InterstitialLoader onDone;

	public InterstitialAdLoader(ActivityRoot paramActivity, Hashtable paramHashtable, com.google.android.material.carousel.InterstitialResultSink paramCallback, InterstitialLoader paramRunnable) {
		activity = paramActivity;
		adIds = paramHashtable;
		callback = paramCallback;
		onDone = paramRunnable;
	}

	@Override
	public final void run() {
		// Loading defaults to enabled, so a remote config failure still allows it.
		boolean flag = true;
		try {
			flag = !"0".equals(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("ads_huawei_type_interstitial"));
		} catch (Exception paramActivity) {
			paramActivity.printStackTrace();
			App.reportError(null, paramActivity);
		}
		if (flag && activity.canShowAds()) {
			try {
				InterstitialAd localInterstitialAd = new InterstitialAd(activity);
				String arrayOfString = (String) adIds.get("huawei_interstitial");
				Objects.requireNonNull(arrayOfString);
				localInterstitialAd.setAdId(arrayOfString);
				localInterstitialAd.setAdListener(new HuaweiInterstitialListener(callback, localInterstitialAd,
						activity, onDone));
				localInterstitialAd.loadAd(new AdParam.Builder().build());
				// Returning here leaves onDone to the listener. Every other path, including a
				// missing huawei_interstitial id, runs onDone directly.
				return;
			} catch (Exception ex) {
				ex.printStackTrace();
				App.reportError(null, ex);
			}
		}
		onDone.run();
	}
}
