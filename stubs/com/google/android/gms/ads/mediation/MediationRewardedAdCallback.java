// Stand-in for AdMob's mediated rewarded events (com.google.android.gms.ads.mediation.MediationRewardedAdCallback).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError error);

    void onUserEarnedReward(RewardItem reward);

    void onVideoStart();

    void onVideoComplete();
}
