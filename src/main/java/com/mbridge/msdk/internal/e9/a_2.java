package com.mbridge.msdk.internal.e9;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/** The app's own AdMob reward callback under this name (kind 21): runs the reward runnable. */
public final class a_2 implements OnUserEarnedRewardListener {
    public final Runnable onReward;
    public final byte kind;

    public a_2(Runnable onReward, byte kind) {
        this.onReward = onReward;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        onReward.run();
    }
}
