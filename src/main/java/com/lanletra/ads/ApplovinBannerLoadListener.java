/*
 * Bridges a banner loaded by AdLoader into an AppLovin MAX ad-view listener. onError maps
 * AdLoader's error codes to MaxAdapterError values. onSuccess reports the loaded view to MAX at
 * once, then returns a Listener that turns open and close into expand and collapse, and impression
 * into displayed.
 */
package com.lanletra.ads;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;

class ApplovinBannerLoadListener implements AdLoader.LoadCallback<AdLoader.BannerAd, AdLoader.Listener> {
    final AmazonApplovinAdapter adapter;
    final MaxAdViewAdapterListener listener;

    ApplovinBannerLoadListener(AmazonApplovinAdapter adapter, MaxAdViewAdapterListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String error) {
        MaxAdapterError maxError;
        // Only the not-initialized and no-fill codes keep their meaning; every other code becomes
        // INTERNAL_ERROR, and its error text is dropped.
        switch (code) {
            case AdLoader.ERROR_NOT_INITIALIZED:
                maxError = MaxAdapterError.NOT_INITIALIZED;
                break;
            case AdLoader.ERROR_NO_FILL:
                maxError = MaxAdapterError.NO_FILL;
                break;
            default:
                maxError = MaxAdapterError.INTERNAL_ERROR;
                break;
        }
        listener.onAdViewAdLoadFailed(maxError);
    }

    @Override
    public AdLoader.Listener onSuccess(AdLoader.BannerAd ad) {
        // The view is handed over before the Listener is returned, so MAX has the banner before
        // any click or impression is relayed.
        listener.onAdViewAdLoaded(ad.getView());

        return new AdLoader.Listener() {
            @Override
            public void onClicked() {
                listener.onAdViewAdClicked();
            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onOpened() {
                listener.onAdViewAdExpanded();
            }

            @Override
            public void onClosed() {
                listener.onAdViewAdCollapsed();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onImpression() {
                listener.onAdViewAdDisplayed();
            }
        };
    }
}
