/*
 * Bridges an interstitial loaded by AdLoader into an AppLovin MAX interstitial listener. A failed
 * load is reported as a MaxAdapterError. A successful load is stored on the owning
 * AmazonApplovinAdapter, where showInterstitialAd finds it. The returned Listener relays click,
 * impression and close events as clicked, displayed and hidden.
 */
package com.lanletra.ads;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;

class ApplovinInterstitialLoadListener implements AdLoader.LoadCallback<AdLoader.InterstitialAd, AdLoader.Listener> {
    final AmazonApplovinAdapter adapter;
    final MaxInterstitialAdapterListener listener;

    ApplovinInterstitialLoadListener(AmazonApplovinAdapter adapter, MaxInterstitialAdapterListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String error) {
        MaxAdapterError maxError;
        switch (code) {
            // NOT_INITIALIZED and NO_FILL are the two AdLoader codes that reach MAX with a
            // matching meaning.
            case AdLoader.ERROR_NOT_INITIALIZED:
                maxError = MaxAdapterError.NOT_INITIALIZED;
                break;
            case AdLoader.ERROR_NO_FILL:
                maxError = MaxAdapterError.NO_FILL;
                break;
            // Any other code becomes INTERNAL_ERROR, and the error text is not passed
            // on.
            default:
                maxError = MaxAdapterError.INTERNAL_ERROR;
                break;
        }
        listener.onInterstitialAdLoadFailed(maxError);
    }

    @Override
    public AdLoader.Listener onSuccess(AdLoader.InterstitialAd ad) {
        // The ad is stored before onInterstitialAdLoaded fires, so a show request made from MAX's
        // loaded callback already finds it in the adapter field.
        adapter.interstitialAd = ad;
        listener.onInterstitialAdLoaded();

        return new AdLoader.Listener() {
            @Override
            public void onClicked() {
                listener.onInterstitialAdClicked();
            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onClosed() {
                // MAX learns that the interstitial was dismissed through onInterstitialAdHidden,
                // which only onClosed triggers.
                listener.onInterstitialAdHidden();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onImpression() {
                listener.onInterstitialAdDisplayed();
            }
        };
    }
}
