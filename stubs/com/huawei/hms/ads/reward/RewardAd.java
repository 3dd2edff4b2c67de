// Stand-in for Huawei Ads' rewarded ad (com.huawei.hms.ads.reward.RewardAd): never fills.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.NoFill;

public class RewardAd {
    private final String adId;

    public RewardAd(Context context, String adId) {
        standin.Recorder.remember(context);
        this.adId = adId;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        NoFill.post("rewarded " + adId, () -> {
            if (listener != null) listener.onRewardAdFailedToLoad(AdParam.ErrorCode.NO_AD);
        });
    }

    public boolean isLoaded() { return false; }

    public void show(Activity activity, RewardAdStatusListener listener) { }

    public void destroy() { }
}
