/*
 * Relays rewarded ad load results from Google Mobile Ads to the RewardedAdController reached
 * through the owner's d field. A failure cancels the presenter's scheduled task; a success stores
 * the ad in the owner's e field, tells the presenter it loaded and records the primary tracker.
 * Each step is skipped when d is unset, and presenter calls are skipped once destroy has cleared
 * the presenter.
 */
package com.tappx.core;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final com.moloco.sdk.internal.error.crash.data.network.b_2 owner;

    public RewardedLoadCallback(com.moloco.sdk.internal.error.crash.data.network.b_2 taskDispatcher) {
        this.owner = taskDispatcher;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        TaggedDispatcher taggedDispatcher = (TaggedDispatcher) this.owner.d;
        if (taggedDispatcher != null) {
            RewardedAdController rewardedAdController = (RewardedAdController) taggedDispatcher.payload;
            AdPresenter2 adPresenter2 = rewardedAdController.listener;
            if (adPresenter2 != null) {
                adPresenter2.cancelScheduledTask();
            }
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        com.moloco.sdk.internal.error.crash.data.network.b_2 taskDispatcher = this.owner;
        // The ad is stored before any listener runs, so it is already in place when the presenter
        // hears of the load.
        taskDispatcher.e = rewardedAd;
        TaggedDispatcher taggedDispatcher = (TaggedDispatcher) taskDispatcher.d;
        if (taggedDispatcher != null) {
            RewardedAdController rewardedAdController = (RewardedAdController) taggedDispatcher.payload;
            AdPresenter2 adPresenter2 = rewardedAdController.listener;
            if (adPresenter2 != null) {
                adPresenter2.onAdLoaded();
            }
            rewardedAdController.tracker.track(rewardedAdController.adData.primaryTracker);
        }
    }
}
