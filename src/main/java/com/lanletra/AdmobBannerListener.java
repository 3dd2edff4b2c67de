/*
 * Handles the result of one banner ad load made for an AdmobBannerRequest. A successful load hands
 * the view to the owner's activity, then schedules a delayed action or sets an empty UI action. A
 * failed load logs an analytics event, destroys the view and runs the owner's fallback. Both
 * callbacks first clear the activity's pending action if it is this request. They discard the view
 * when the activity is finishing or when a different request is still pending.
 */
package com.lanletra;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AdmobBannerListener extends AdListener {

    public final AdView adView;
    public final int delaySeconds;
    public final AdmobBannerRequest owner;
    public final String adFormat;
    /**
     * Set by whichever callback first gets past the stale-result check, so a second delivery does
     * nothing.
     */
    public boolean done;

    public AdmobBannerListener(AdmobBannerRequest owner, AdView adView, int delaySeconds, String adFormat) {
        this.adView = adView;
        this.delaySeconds = delaySeconds;
        this.adFormat = adFormat;
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded() {
        // The pending action is cleared only when it is this request. If a newer request has
        // replaced it, that request stays pending, and the next check destroys this stale view.
        if (owner.activity.pendingAdAction == owner)
            owner.activity.pendingAdAction=null;
        if (owner.activity.finishing || owner.activity.pendingAdAction != null) {
            try {
                adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
                App.reportError(null, e);
            }
            return;
        }
        if (done) return;
        done = true;
        owner.activity.setAdView(adView);
        // The delay is converted to milliseconds with a long multiply, so 5 seconds becomes 5000.
        // Zero or a negative value skips the delay.
        if (delaySeconds>0)
            owner.activity.scheduleAction((long) delaySeconds * 1000, false);
        else
            owner.activity.setEmptyUiAction();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        if (owner.activity.pendingAdAction == owner)
            owner.activity.pendingAdAction=null;
        if (owner.activity.finishing || owner.activity.pendingAdAction != null) {
            try {
                adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
                App.reportError(null, e);
            }
            return;
        }
        if (done) return;
        done = true;
        try {
            Bundle params = new Bundle();
            params.putString("ad_platform", "Admob");
            params.putString("ad_format", adFormat);
            // For example, adFormat "banner" with error code 3 gives "Admob banner error 3: "
            // followed by the SDK message.
            params.putString("ad_error_message", "Admob " + adFormat +
                    " error " + adError.getCode() + ": " + adError.getMessage());
            FirebaseAnalytics.getInstance(owner.activity).a(params, "ad_error");
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        // The failed view is destroyed before the fallback runs.
        try {
            adView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        owner.fallback.run();
    }

}
