/*
 * Relays Google interstitial ad events to an AdEventListener. A load runs the supplied callback
 * and then passes on the adapter's view. Failure becomes onProgress(1), a click becomes onComplete
 * and a close becomes onStart. A null listener turns each relay into a no-op, though the load
 * callback still runs.
 */
package com.tappx.core;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.logging.Logger;

public final class InterstitialAdListener extends AdListener {

    public final GoogleAdAdapter interstitial;
    public final AdEventListener listener;
    public final Runnable onLoaded;

    public InterstitialAdListener(GoogleAdAdapter interstitial, AdEventListener listener, Runnable onLoaded) {
        super();
        this.interstitial = interstitial;
        this.listener = listener;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onAdLoaded() {
        Logger logger = TappxLogger.logger;
        // Runs even when no listener is set.
        onLoaded.run();
        if (listener != null) {
            listener.onViewReady(interstitial.adView);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Logger logger = TappxLogger.logger;
        if (listener != null) {
            listener.onProgress(1);
        }
    }

    @Override
    public final void onAdClicked() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public final void onAdClosed() {
        if (listener != null) {
            listener.onStart();
        }
    }
}
