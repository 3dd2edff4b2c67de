/*
 * Maps Huawei rewarded-ad status callbacks onto the same RewardState and runnables that the mode 0
 * RewardedAdListener uses. Opening marks the state shown, closing closes it, and a reward runs
 * onReward. A show failure logs an ad_error event to Firebase Analytics, closes the state and runs
 * onFailure.
 */
package com.lanletra;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

public final class RewardAdStatusHandler extends RewardAdStatusListener {
    public final ActivityRoot activity;
    public final com.mbridge.msdk.internal.v7.g_2 onFailure;
    public final com.mbridge.msdk.internal.q7.b_2 onReward;
    /**
     * Only the first of opened or failed-to-show acts; whichever arrives first sets this flag and
     * the other then returns early.
     */
    public boolean reported;
    public final RewardedAdHolder state;

    /**
     * source is not stored.
     */
    public RewardAdStatusHandler(androidx.emoji2.text.n_2 source, com.mbridge.msdk.internal.q7.b_2 onReward,
            com.mbridge.msdk.internal.v7.g_2 onFailure, RewardedAdHolder rewardState, ActivityRoot activityRoot) {
        this.activity = activityRoot;
        this.onFailure = onFailure;
        this.onReward = onReward;
        this.state = rewardState;
    }

    @Override // com.huawei.hms.ads.reward.RewardAdStatusListener
    public final void onRewardAdClosed() {
        // Close is unguarded and runs on every close report.
        this.state.close();
    }

    @Override // com.huawei.hms.ads.reward.RewardAdStatusListener
    public final void onRewardAdFailedToShow(int errorCode) {
        if (this.reported) {
            return;
        }
        this.reported = true;
        try {
            Bundle params = new Bundle();
            params.putString("ad_platform", "Huawei");
            params.putString("ad_format", "rewarded");
            // Only a numeric code is available, so code 2 gives "Huawei rewarded error 2".
            params.putString("ad_error_message", "Huawei rewarded error " + errorCode);
            FirebaseAnalytics.getInstance(this.activity).a(params, "ad_error");
        } catch (Exception ex) {
            ex.printStackTrace();
            App.logError(null, ex);
        }
        // The state is closed before onFailure runs, so the failure handler sees it already
        // closed.
        this.state.close();
        this.onFailure.run();
    }

    @Override // com.huawei.hms.ads.reward.RewardAdStatusListener
    public final void onRewardAdOpened() {
        if (this.reported) {
            return;
        }
        this.reported = true;
        this.state.shown = true;
    }

    @Override // com.huawei.hms.ads.reward.RewardAdStatusListener
    public final void onRewarded(Reward reward) {
        // Not guarded by reported, since that flag is set as soon as the ad opens; a guard would
        // block every reward.
        this.onReward.run();
    }
}
