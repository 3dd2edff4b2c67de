/*
 * Receives the load result of one HMS banner request made by a BannerAdRunnable and decides
 * whether the banner is shown, thrown away or replaced by a fallback. Both callbacks first clear
 * the activity's pendingAdAction if it still points to this request's owner. If the activity is
 * finishing, or another request has since taken that slot, the banner view is destroyed and
 * nothing else happens. Otherwise only the first callback to get this far acts: a failure sends an
 * analytics bundle, destroys the view and runs owner.fallbackAd, while a load shows the banner and
 * then schedules rotation or signals that the banner is shown.
 */
package com.lanletra;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.banner.BannerView;

public final class BannerAdListener2 extends AdListener {
    /**
     * Set by the first callback that gets past the stale check, so a later failure or load from
     * the same request cannot show or fall back a second time.
     */
    public boolean reported;
    public final BannerView bannerView;
    public final int timeoutSeconds;
    public final String adFormat;
    public final BannerAdRunnable owner;

    public BannerAdListener2(BannerAdRunnable owner, BannerView bannerView, int timeoutSeconds, String adFormat) {
        this.bannerView = bannerView;
        this.timeoutSeconds = timeoutSeconds;
        this.adFormat = adFormat;
        this.owner = owner;
    }

    @Override
    public final void onAdFailed(int errorCode) {
        if (owner.activity.pendingAdAction == owner) {
            owner.activity.pendingAdAction = null;
        }
        // A non-null pendingAdAction at this point means a newer request replaced this one, so
        // this result is stale.
        if (owner.activity.finishing || owner.activity.pendingAdAction != null) {
            try {
                bannerView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
                App.logError(null, e);
            }
        } else if (!reported) {
            reported = true;
            try {
                Bundle params = new Bundle();
                params.putString("ad_platform", "Huawei");
                params.putString("ad_format", adFormat);
                params.putString("ad_error_message", "Huawei " + adFormat + " error " + errorCode);
                FirebaseAnalytics.getInstance(owner.activity).a(params, "ad_error");
            } catch (Exception e) {
                e.printStackTrace();
                App.logError(null, e);
            }
            try {
                bannerView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
                App.logError(null, e);
            }
            owner.fallbackAd.run();
        }
    }

    @Override
    public final void onAdLoaded() {
        if (owner.activity.pendingAdAction == owner) {
            owner.activity.pendingAdAction = null;
        }
        if (owner.activity.finishing || owner.activity.pendingAdAction != null) {
            try {
                bannerView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
                App.logError(null, e);
            }
        } else if (!reported) {
            reported = true;
            owner.activity.showBanner(bannerView);
            if (timeoutSeconds > 0) {
                // For example, a timeoutSeconds of 30 schedules rotation after 30000 ms, and the
                // boolean argument is false here.
                owner.activity.scheduleAdRotation(timeoutSeconds * 1000L, false);
            } else {
                owner.activity.onBannerShown();
            }
        }
    }
}
