/*
 * Passes the result of a Huawei rewarded ad load to a single callback. A successful load wraps the
 * ad in a RewardedAdHolder and passes that on. A failure sends an ad_error analytics event and
 * then passes null.
 */
package com.lanletra;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;

public final class HuaweiRewardLoadListener extends RewardAdLoadListener {

    public final AdPromptSink callback;
    public final RewardAd ad;
    public final ActivityRoot root;
    public boolean done;

    public HuaweiRewardLoadListener(AdPromptSink callback, RewardAd ad, ActivityRoot root) {
        this.callback = callback;
        this.ad = ad;
        this.root = root;
    }

    @Override
    public final void onRewardedLoaded() {
        // The done flag lets the first load result win. Any later success or failure is ignored,
        // so the callback is called at most once.
        if (done)
            return;

        done = true;
        RewardedAdHolder holder = new RewardedAdHolder();
        holder.huaweiAd = ad;
        callback.onLoadResult(holder);
    }

    @Override
    public final void onRewardAdFailedToLoad(int code) {
        if (done)
            return;

        done = true;
        // If building or sending the analytics event throws, the error is reported, but the null
        // result still reaches the callback.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_platform", "Huawei");
            bundle.putString("ad_format", "rewarded");
            bundle.putString("ad_error_message", "Huawei rewarded error " + code);
            FirebaseAnalytics.getInstance(root).a(bundle, "ad_error");
        } catch (Exception ex) {
            ex.printStackTrace();
            App.reportError(null, ex);
        }

        callback.onLoadResult(null);
    }

}
