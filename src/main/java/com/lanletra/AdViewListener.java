/*
 * Handles the outcome of one banner-style ad load for an AdLoadController: a successful load
 * places the view in the activity, and a failure builds an analytics bundle, destroys the view and
 * runs the owner's failure callback. Both paths first release the activity's pending slot if this
 * owner holds it. They then act only when the activity is not finishing and no other load is
 * pending; otherwise the view is destroyed. The handled flag makes each listener act at most once.
 */
package com.lanletra;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AdViewListener implements MaxAdViewAdListener {
    /**
     * Set by the first callback that acts, so any later load or failure reported for the same view
     * is ignored.
     */
    public boolean handled;
    public final MaxAdView adView;
    /**
     * Zero or less means no follow-up action is scheduled after a successful load.
     */
    public final int refreshSeconds;
    public final String adFormat;
    public final AdLoadController owner;

    public AdViewListener(AdLoadController owner, MaxAdView adView, int refreshSeconds, String adFormat) {
        this.adView = adView;
        this.refreshSeconds = refreshSeconds;
        this.adFormat = adFormat;
        this.owner = owner;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoaded(MaxAd maxAd) {
        // The slot is cleared only when it matches this owner, so a newer controller's pending
        // load stays recorded and the check below destroys views from superseded loads.
        if (this.owner.activity.pendingAdAction == this.owner) {
            this.owner.activity.pendingAdAction = null;
        }
        if (!this.owner.activity.finishing && this.owner.activity.pendingAdAction == null) {
            if (!this.handled) {
                this.handled = true;
                this.owner.activity.setAdView(this.adView);
                if (this.refreshSeconds > 0) {
                    // The cast to long happens before the multiplication by 1000; for example, 30
                    // seconds schedules 30000 ms.
                    this.owner.activity.scheduleAction(((long) this.refreshSeconds) * 1000, false);
                } else {
                    this.owner.activity.setEmptyUiAction();
                }
            }
        } else {
            // The load is stale or the activity is going away, so the view is released instead of
            // shown.
            try {
                this.adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
                App.t(null, e);
            }
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoadFailed(String s, MaxError maxError) {
        if (this.owner.activity.pendingAdAction == this.owner) {
            this.owner.activity.pendingAdAction = null;
        }
        if (!this.owner.activity.finishing && this.owner.activity.pendingAdAction == null) {
            if (!this.handled) {
                this.handled = true;
                // Reporting has its own try block, so a failure here still lets the view be
                // destroyed and the failure callback run.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("ad_platform", "AppLovin");
                    bundle.putString("ad_format", this.adFormat);
                    bundle.putString("ad_error_message", "AppLovin " + this.adFormat + " error " + maxError.getCode() + ": " + maxError.getMessage());
                    FirebaseAnalytics.getInstance(this.owner.activity).a(bundle, "ad_error");
                } catch (Exception e) {
                    e.printStackTrace();
                    App.t(null, e);
                }
                try {
                    this.adView.destroy();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    App.t(null, e2);
                }
                // Runs last, after the failed view has been released.
                this.owner.onFailure.run();
            }
        } else {
            try {
                this.adView.destroy();
            } catch (Exception e3) {
                e3.printStackTrace();
                App.t(null, e3);
            }
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdCollapsed(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdExpanded(MaxAd maxAd) {
    }
}
