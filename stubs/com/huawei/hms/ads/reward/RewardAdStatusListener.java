// Stand-in for Huawei Ads' rewarded show callbacks (com.huawei.hms.ads.reward.RewardAdStatusListener).
package com.huawei.hms.ads.reward;

public abstract class RewardAdStatusListener {
    public void onRewardAdClosed() { }

    public void onRewardAdFailedToShow(int errorCode) { }

    public void onRewardAdOpened() { }

    public void onRewarded(Reward reward) { }
}
