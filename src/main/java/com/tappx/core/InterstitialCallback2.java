/*
 * Per-load callback for one interstitial ad. It forwards clicks and dismissals to the public
 * TappxInterstitialListener and, on load, installs its ad as the current one. Load and failure
 * results count only while this object is the controller's activeCallback, and dismissals only
 * while it is shownCallback, so results from superseded callbacks are ignored.
 */
package com.tappx.core;

import com.tappx.sdk.android.TappxInterstitialListener;

public final class InterstitialCallback2 implements InterstitialCallback {
	public final InterstitialController parent;
	public final LoadedAd ad;
	public InterstitialCallback2(InterstitialController parent, LoadedAd loaded) {
		this.parent = parent;
		this.ad = loaded;
	}
	@Override
	public void onClicked() {
		InterstitialImpl impl = parent.parentRef;
		AdData adData = ad.data;
		ParentRef ref = impl.state;
		TappxInterstitialListener listener = ref.listener;
		if (listener != null) {
			listener.onInterstitialClicked(ref.interstitial);
		}
	}
	@Override
	public void onFailed(int errorCode) {
		InterstitialController controller = parent;
		if (this != controller.activeCallback) {
			return;
		}
		controller.reset();
	}
	@Override
	public void onShown() {

	}
	@Override
	public void onDismissed() {
		InterstitialController controller = parent;
		if (this == controller.shownCallback) {
			InterstitialImpl impl = controller.parentRef;
			AdData adData = ad.data;
			ParentRef ref = impl.state;
			TappxInterstitialListener listener = ref.listener;
			if (listener != null) {
				listener.onInterstitialDismissed(ref.interstitial);
			}
		}
	}
	@Override
	public void onLoaded(LoadedAd loaded) {
		InterstitialController controller = parent;
		if (this != controller.activeCallback) {
			return;
		}
		// Clears the pending load and the active callback before marking this callback as the
		// shown one.
		controller.pendingAd = null;
		controller.activeCallback = null;
		controller.clearPending();
		controller = parent;
		controller.shownCallback = this;
		LoadedAd current = ad;
		controller.loadedAd = current;
		InterstitialImpl impl = controller.parentRef;
		AdData adData = current.data;
		ParentRef ref = impl.state;
		// After destroy, the controller still records the ad, but the interstitial state and
		// listener are left untouched.
		if (!ref.destroyed) {
			ref.loadedConfig = adData.config;
			LoadedAd previous = ref.loadedAd;
			// An earlier ad has its expiry timer removed and is cancelled before it is replaced.
			if (previous != null) {
				ExpiryTimer timer = previous.expiryTimer;
				timer.handler.removeCallbacks(timer.runnable);
				previous.cancel();
				ref.loadedAd = null;
			}
			ParentRef ref2 = impl.state;
			ref2.loadedAd = current;
			// showPending is read before the listener runs, and a show requested earlier is
			// carried out after onInterstitialLoaded.
			boolean queuedShow = ref2.showPending;
			TappxInterstitialListener listener = ref2.listener;
			if (listener != null) {
				listener.onInterstitialLoaded(ref2.interstitial);
			}
			if (queuedShow) {
				impl.state.show();
			}
		}
	}
}
