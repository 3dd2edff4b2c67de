/*
 * Load callback for an AdMob rewarded ad that reports one outcome through i on the result holder.
 * A failure is logged as an "ad_error" event in Firebase Analytics and reported as null. A loaded
 * ad is wrapped in a RewardedAdHolder and reported. The loaded flag is shared by both callbacks,
 * so i is called at most once per instance.
 */
package com.lanletra;

import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class RewardedAdCallback extends RewardedAdLoadCallback {

    public final ActivityRoot context;
    public final androidx.compose.runtime.b1 result;
    public boolean loaded;

    public RewardedAdCallback(final androidx.compose.runtime.b1 result, final ActivityRoot context) {
        this.result = result;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError error) {
        // Set before any work, so a second callback of either kind returns immediately.
        if (loaded) return;
        loaded = true;
        try {
            final Bundle bundle = new Bundle();
            bundle.putString("ad_platform", "Admob");
            bundle.putString("ad_format", "rewarded");
            // For example, code 3 with message "No fill" is logged as "Admob rewarded error 3: No
            // fill".
            bundle.putString("ad_error_message", "Admob rewarded error " + error.getCode() + ": " + error.getMessage());
            FirebaseAnalytics.getInstance(context).a(bundle, "ad_error");
        } catch (final Exception e) {
            e.printStackTrace();
            App.w(null, e);
        }
        result.i(null);
    }

    @Override
    public void onAdLoaded(final RewardedAd rewardedAd) {
        if (loaded) return;
        loaded = true;
        final RewardedAdHolder wrapper = new RewardedAdHolder();
        wrapper.admobAd = rewardedAd;
        result.i(wrapper);
    }
}
