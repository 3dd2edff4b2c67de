/*
 * Receives load results for one AppLovin banner request started by a BannerLoadTask and decides
 * whether the result still matters to the owning activity. Each load callback first clears the
 * activity's pendingAdLoader if it still points at this task. The result is used only when ads are
 * not stopped and no newer loader is pending; otherwise the view is just destroyed. A success
 * shows the banner and then either schedules a refresh or finishes loading. A failure passes error
 * details to FirebaseAnalytics, destroys the view and runs the owner's onFailure.
 */
package com.lanletra;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

// MaxAdViewAdListener ads listener
public final class BannerAdListener implements MaxAdViewAdListener {
    public final BannerLoadTask owner;
    public final MaxAdView adView;
    /**
     * Seconds until the next banner refresh after a successful load. Zero or less means no refresh
     * is scheduled, and loading is finished instead.
     */
    public final int retryDelaySeconds;
    public final String adFormat;
    /**
     * Set on the first result that is acted on, so a repeated callback on the same listener does
     * nothing.
     */
    public boolean reported;

    public BannerAdListener(BannerLoadTask owner, MaxAdView adView, int retryDelaySeconds, String adFormat) {
        this.adView = adView;
        this.retryDelaySeconds = retryDelaySeconds;
        this.adFormat = adFormat;
        this.owner = owner;
    }

    @Override
    public final void onAdLoadFailed(final String s, final MaxError maxError) {
        // The slot is cleared only while it still holds this task. A newer loader that replaced it
        // stays in place, and the check below then sees it and discards this result.
        if (this.owner.activity.pendingAdLoader == this.owner) {
            this.owner.activity.pendingAdLoader = null;
        }

        if (!this.owner.activity.adsStopped && this.owner.activity.pendingAdLoader == null) {
            if (this.reported) {
                return;
            }

            this.reported = true;
            try {
                Bundle params = new Bundle();
                params.putString("ad_platform", "AppLovin");
                params.putString("ad_format", this.adFormat);
                // Example: format "banner", code 5 and message "timeout" give "AppLovin banner
                // error 5: timeout".
                params.putString("ad_error_message", "AppLovin " + this.adFormat
                        + " error " + maxError.getCode() + ": " + maxError.getMessage());
                FirebaseAnalytics.getInstance(this.owner.activity).a(params,
                        "ad_error");
            } catch (Exception e) {
                e.printStackTrace();
                App.logError(null, e);
            }

            // Analytics and destroy each sit in their own try, so a throw from either still lets
            // onFailure run.
            try {
                this.adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
                App.logError(null, e);
            }

            this.owner.onFailure.run();
        } else {
            // A stale failure (ads stopped or a newer loader pending) only frees its view. Nothing
            // is reported and onFailure is not run.
            try {
                this.adView.destroy();
            } catch (final Exception ex2) {
                ex2.printStackTrace();
                App.logError(null, ex2);
            }
        }
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        if (this.owner.activity.pendingAdLoader == this.owner) {
            this.owner.activity.pendingAdLoader = null;
        }

        ActivityRoot activityRoot;
        if (!this.owner.activity.adsStopped && this.owner.activity.pendingAdLoader == null) {
            if (this.reported) {
                return;
            }

            this.reported = true;
            // The loaded view is handed to the activity for display before any refresh is
            // scheduled.
            this.owner.activity.showBanner(this.adView);
            if (this.retryDelaySeconds > 0) {
                activityRoot = this.owner.activity;
                // Seconds become milliseconds in long arithmetic because of the 1000L literal,
                // e.g. 30 becomes 30000.
                activityRoot.scheduleAdRefresh(this.retryDelaySeconds * 1000L, false);
            } else {
                activityRoot = this.owner.activity;
                activityRoot.finishAdLoading();
            }
        } else {
            try {
                this.adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
                App.logError(null, e);
            }
        }
    }

    /**
     * Display, hide, click, display-failure, expand and collapse events need no handling here.
     */
    @Override
    public final void onAdDisplayed(final MaxAd ad) {
    }

    @Override
    public final void onAdHidden(final MaxAd ad) {
    }

    @Override
    public final void onAdClicked(final MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {

    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {

    }
}
