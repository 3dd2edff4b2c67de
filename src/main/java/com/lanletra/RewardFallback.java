package com.lanletra;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.RewardAd;

import java.util.Hashtable;
import java.util.Objects;

/**
 * The next rewarded network after AdMob or AppLovin: Huawei ("huawei_rewarded"); when Huawei
 * cannot be asked, the sink gets no ad.
 */
public final class RewardFallback implements Runnable {
    public final ActivityRoot root;
    public final Hashtable ids;
    public final AdPromptSink handler;

    public RewardFallback(ActivityRoot root, Hashtable ids, AdPromptSink handler) {
        this.root = root;
        this.ids = ids;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            if (root.canShowAds() && ids.get("huawei_rewarded") != null) {
                RewardAd ad = new RewardAd(root, Objects.requireNonNull((String) ids.get("huawei_rewarded")));
                ad.loadAd(new AdParam.Builder().build(), new HuaweiRewardLoadListener(handler, ad, root));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.logError(null, e);
        }
        handler.onLoadResult(null);
    }
}
