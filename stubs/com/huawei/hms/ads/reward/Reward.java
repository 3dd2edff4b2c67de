// Stand-in for Huawei Ads' reward (com.huawei.hms.ads.reward.Reward).
package com.huawei.hms.ads.reward;

public interface Reward {
    String getName();

    int getAmount();
}
