/*
 * Forwards the SDK's AdListener events to the owning loader's listener. A failed load, a load, an
 * open (reported as shown), a close (reported as dismissed) and a click each map to one listener
 * call.
 */
package com.tappx.internal.sdk.android.mediation.google;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class LegacyInterstitialListener extends AdListener {
    public final GoogleInsterstitialLegacyLoaderImpl loaderImpl;

    public LegacyInterstitialListener(GoogleInsterstitialLegacyLoaderImpl gInterstitialLoader) {
        this.loaderImpl = gInterstitialLoader;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Each callback checks mListener first, so events that arrive after the loader's listener
        // is cleared are dropped. The LoadAdError itself is not passed on.
        if (this.loaderImpl.mListener != null) {
            this.loaderImpl.mListener.onInterstitialFailed(this.loaderImpl);
        }
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (this.loaderImpl.mListener != null) {
            this.loaderImpl.mListener.onInterstitialLoaded(this.loaderImpl);
        }
    }

    @Override
    public final void onAdOpened() {
        // In every callback the superclass handler runs first, then the forward.
        super.onAdOpened();
        if (this.loaderImpl.mListener != null) {
            this.loaderImpl.mListener.onInterstitialShown(this.loaderImpl);
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        if (this.loaderImpl.mListener != null) {
            this.loaderImpl.mListener.onInterstitialDismissed(this.loaderImpl);
        }
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        if (this.loaderImpl.mListener != null) {
            this.loaderImpl.mListener.onInterstitialClicked(this.loaderImpl);
        }
    }
}
