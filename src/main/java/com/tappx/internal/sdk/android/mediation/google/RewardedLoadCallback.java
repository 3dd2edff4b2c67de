/*
 * Receives the rewarded load result for GoogleRewardedLoaderImpl, storing the ad on success and
 * reporting success or failure to the loader's listener.
 */
package com.tappx.internal.sdk.android.mediation.google;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final GoogleRewardedLoaderImpl loaderImpl;

    public RewardedLoadCallback(GoogleRewardedLoaderImpl gRewardedLoader) {
        this.loaderImpl = gRewardedLoader;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The LoadAdError is not passed on, so the listener only learns which loader failed.
        if (this.loaderImpl.mListener != null) {
            this.loaderImpl.mListener.onRewardedLoadFailed(this.loaderImpl);
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        // The ad is stored before the listener is notified, and even when there is no listener, so
        // a listener can call show at once.
        this.loaderImpl.rewardedAd = rewardedAd;
        if (this.loaderImpl.mListener != null) {
            this.loaderImpl.mListener.onRewardedLoaded(this.loaderImpl);
        }
    }
}
