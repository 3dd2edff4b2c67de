// Stand-in for Huawei Ads' rewarded load callbacks (com.huawei.hms.ads.reward.RewardAdLoadListener).
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardAdFailedToLoad(int errorCode) { }

    public void onRewardedLoaded() { }
}
