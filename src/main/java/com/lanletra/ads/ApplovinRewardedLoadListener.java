/*
 * Bridges a rewarded ad loaded by AdLoader into an AppLovin MAX rewarded listener and decides
 * whether to reward the user. On success the ad is stored on the owning adapter for
 * showRewardedAd, and MAX is told it loaded. The returned Listener keeps a completed flag that
 * onCompleted sets and onClosed checks, so a reward is granted only when completion is reported
 * before close.
 */
package com.lanletra.ads;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

class ApplovinRewardedLoadListener implements AdLoader.LoadCallback<AdLoader.RewardedAd, AdLoader.Listener> {
    final AmazonApplovinAdapter adapter;
    final MaxRewardedAdapterListener listener;

    ApplovinRewardedLoadListener(AmazonApplovinAdapter adapter, MaxRewardedAdapterListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String error) {
        MaxAdapterError maxError;
        switch (code) {
            case AdLoader.ERROR_NOT_INITIALIZED:
                maxError = MaxAdapterError.NOT_INITIALIZED;
                break;
            case AdLoader.ERROR_NO_FILL:
                maxError = MaxAdapterError.NO_FILL;
                break;
            // Any other code becomes INTERNAL_ERROR, and the error text is dropped.
            default:
                maxError = MaxAdapterError.INTERNAL_ERROR;
                break;
        }
        listener.onRewardedAdLoadFailed(maxError);
    }

    @Override
    public AdLoader.Listener onSuccess(AdLoader.RewardedAd ad) {
        // The ad is stored before onRewardedAdLoaded, so showRewardedAd finds it if MAX calls it
        // from the loaded callback.
        adapter.rewardedAd = ad;
        listener.onRewardedAdLoaded();

        return new AdLoader.Listener() {
            // The flag is kept per returned Listener and starts false, so an ad closed before
            // completion grants nothing.
            private boolean completed = false;

            @Override
            public void onClicked() {
                listener.onRewardedAdClicked();
            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onClosed() {
                // A reward of amount 1 labelled "Pause Ads" goes out before onRewardedAdHidden.
                // Example: impression, completed, closed yields displayed, rewarded, hidden;
                // impression then closed yields displayed and hidden only.
                if (completed) {
                    listener.onUserRewarded(new MaxReward() {
                        @Override
                        public int getAmount() {
                            return 1;
                        }

                        @Override
                        public String getLabel() {
                            return "Pause Ads";
                        }
                    });
                }
                listener.onRewardedAdHidden();
            }

            @Override
            public void onCompleted() {
                completed = true;
            }

            @Override
            public void onImpression() {
                listener.onRewardedAdDisplayed();
            }
        };
    }
}
