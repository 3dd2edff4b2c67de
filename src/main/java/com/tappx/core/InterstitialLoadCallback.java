/*
 * Ad Manager interstitial load callback that reports the outcome to the BidManager kept in the
 * holder's c_3 field. On success it stores the ad, reports the elapsed load time and calls c() on
 * the bridge. On failure it only calls g() on the bridge. Either path stops when the bid manager
 * or the bridge is null.
 */
package com.tappx.core;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.moloco.sdk.internal.error.crash.data.network.b_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {

	public final b_2 adHolder;

	public InterstitialLoadCallback(b_2 adHolder) {

		this.adHolder = adHolder;

	}

	@Override
	public final void onAdFailedToLoad(LoadAdError e) {

		BidManager bidManager = (BidManager) this.adHolder.c_3;

		if (bidManager != null) {

			// The state is cast to AdLoadState, so a bid manager holding another state type throws
			// ClassCastException.
			c bridge = ((AdLoadState) bidManager.state).bridge;

			if (bridge != null) {

				bridge.g();

			}

		}

	}

	@Override
	public final void onAdLoaded(AdManagerInterstitialAd ad) {

		// The ad is stored before any listener runs, so it is already in the holder when they are
		// called.
		this.adHolder.e = ad;
		BidManager bidManager = (BidManager) this.adHolder.c_3;

		if (bidManager != null) {

			AdLoadState adState = (AdLoadState) bidManager.state;
			// Timing is reported before the bridge check, so it fires even when no bridge is set.
			adState.timeListener.onElapsed(adState.timing.elapsed);

			c bridge = adState.bridge;

			if (bridge != null) {

				bridge.c();

			}

		}

	}

}
