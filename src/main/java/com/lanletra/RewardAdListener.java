/*
 * Reacts to one rewarded ad's lifecycle. Opening marks the reward state finished. A failure to
 * show logs an ad_error event, destroys the ads and runs the failure action. A reward runs the
 * reward action, and closing destroys the ads. The reported flag lets only the first of an open or
 * a show failure take effect.
 */
package com.lanletra;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

public final class RewardAdListener extends RewardAdStatusListener {
    public final com.google.android.play.core.hsdp.service.s failureAction;
    public final com.google.android.play.core.hsdp.service.t rewardAction;
    public final RewardedAdManager rewardState;
    public final ActivityRoot activity;
    /**
     * Set by whichever of open or show failure comes first; later calls of either return at once.
     */
    public boolean reported;

    public RewardAdListener(androidx.emoji2.text.o_2 unusedParam1, com.google.android.play.core.hsdp.service.s failureAction, com.google.android.play.core.hsdp.service.t rewardAction, RewardedAdManager rewardState, ActivityRoot activity) {
        this.activity = activity;
        this.failureAction = failureAction;
        this.rewardAction = rewardAction;
        this.rewardState = rewardState;
    }

    @Override
    public final void onRewardAdClosed() {
        this.rewardState.destroyAds();
    }

    @Override
    public final void onRewardAdFailedToShow(int errorCode) {
        if (this.reported) {
            return;
        }

        this.reported = true;

        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_platform", "Huawei");
            bundle.putString("ad_format", "rewarded");
            bundle.putString("ad_error_message", "Huawei rewarded error " + errorCode);

            FirebaseAnalytics.getInstance(this.activity).a(bundle, "ad_error");
        } catch (Exception e) {
            e.printStackTrace();
            App.reportException(null, e);
        }

        // Runs even when logging the event failed, with ads destroyed before the failure action.
        rewardState.destroyAds();
        failureAction.run();
    }

    @Override
    public final void onRewardAdOpened() {
        if (this.reported) {
            return;
        }

        this.reported = true;

        this.rewardState.finished = true;
    }

    @Override
    public final void onRewarded(Reward reward) {
        // Not gated by reported, so a reward runs its action even after an open.
        this.rewardAction.run();
    }
}
