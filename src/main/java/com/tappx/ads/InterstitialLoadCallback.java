/*
 * Passes Ad Manager interstitial load results back to the mediator that asked for them. The
 * controller's source is cast to the load listener, and that listener's owner is the mediator,
 * which holds the load callback, the request id and an optional listener.
 */
package com.tappx.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {

    public final AdDisplayController adHolder;

    public InterstitialLoadCallback(AdDisplayController adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        // A null source means nothing is waiting for the result, so the failure is dropped.
        InterstitialLoadListener loadState = (InterstitialLoadListener) adHolder.source;
        if (loadState != null) {
            com.mbridge.msdk.internal.z9.a_2 listener = ((InterstitialMediator) loadState.owner).listener;
            if (listener != null) {
                listener.n();
            }
        }
    }

    @Override
    public final void onAdLoaded(AdManagerInterstitialAd interstitial) {
        // The ad is stored on the controller before any callback runs, so code that reacts to the
        // load already finds it there.
        adHolder.extra = interstitial;

        InterstitialLoadListener loadState = (InterstitialLoadListener) adHolder.source;
        if (loadState != null) {
            InterstitialMediator mediator = (InterstitialMediator) loadState.owner;
            // The mediator's own callback is always told, using the request id; the extra listener
            // is told only when it is set.
            mediator.loadCallback.onLoaded(mediator.request.id);
            com.mbridge.msdk.internal.z9.a_2 listener = mediator.listener;
            if (listener != null) {
                listener.j();
            }
        }
    }
}
