/*
 * An AdMob rewarded-ad load callback that settles only once, using the done flag. A failed load is
 * reported to Firebase Analytics as an ad_error event, and then the fallback runs. A successful
 * load wraps the ad in a RewardedAdHolder and passes it to the result sink. Whichever callback
 * arrives first wins, and later calls change nothing.
 */
package com.lanletra;

import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AdmobRewardedLoader extends RewardedAdLoadCallback {

    /**
     * Set before any outcome is passed on, so the fallback and the sink are never both reached.
     */
    public boolean done;
    public final AdPromptSink resultSink;
    public final ActivityRoot root;
    public final RewardFallback fallback;

    public AdmobRewardedLoader(AdPromptSink resultSink, ActivityRoot root, RewardFallback fallback) {

        this.resultSink = resultSink;
        this.root = root;
        this.fallback = fallback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if(!this.done) {
            this.done = true;

            // The analytics report is best effort; if it throws, the error is logged and the
            // fallback still runs.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("ad_platform", "Admob");
                bundle.putString("ad_format", "rewarded");
                // Example: code 3 with the message "No fill" gives "Admob rewarded error 3: No
                // fill".
                bundle.putString("ad_error_message", new StringBuilder().append("Admob rewarded error ").append(error.getCode()).append(": ").append(error.getMessage()).toString());
                FirebaseAnalytics.getInstance(this.root).a(bundle, "ad_error");
            } catch (Exception e) {
                e.printStackTrace();
                App.logError(null, e);
            }

            this.fallback.run();
        }
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        if(!this.done) {
            this.done = true;
            RewardedAdHolder holder = new RewardedAdHolder();
            holder.admobAd = ad;
            // Only the admobAd slot is filled, so showAd takes its AdMob branch for this holder.
            this.resultSink.onLoadResult(holder);
        }
    }
}
