package com.lanletra;

import android.os.Bundle;

import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Handles one AppBrain banner request of a BannerAdLoader2: shows the banner and schedules the
 * next one, or logs ad_error and runs the loader's fallback. Only the first answer acts.
 */
public final class AppBrainBannerListener implements BannerListener {
    public final BannerAdLoader2 task;
    public final AppBrainBanner banner;
    public boolean done;

    public AppBrainBannerListener(BannerAdLoader2 task, AppBrainBanner banner) {
        this.task = task;
        this.banner = banner;
    }

    @Override
    public void onAdRequestDone(boolean success) {
        // Clears the activity's pending task only if it is this one, so a newer request stays pending.
        if (task.activity.pendingAdAction == task)
            task.activity.pendingAdAction = null;
        ActivityRoot activity = task.activity;
        if (!activity.finishing && activity.pendingAdAction == null && !done) {
            done = true;
            if (success) {
                activity.setAdView(banner);
                int i = task.adsRefresh[0];
                if (i > 0)
                    activity.scheduleAction(i * 1000L, false);
                else
                    activity.setEmptyUiAction();
            } else {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("ad_platform", "AppBrain");
                    bundle.putString("ad_format", "banner");
                    bundle.putString("ad_error_message", "AppBrain banner error: Not available");
                    FirebaseAnalytics.getInstance(activity).a(bundle, "ad_error");
                } catch (Exception e) {
                    e.printStackTrace();
                    App.logException(null, e);
                }
                task.fallback.run();
            }
        }
    }

    @Override
    public void onClick() {
    }
}
