/*
 * Forwards each paid-revenue event from an ad to the activity's onAppLovinImpression, passing the
 * ad unit id, a format label and the ad itself.
 */
package com.lanletra;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public final class AdRevenueListener implements MaxAdRevenueListener {

    public final ActivityRoot activity;
    public final byte mode;

    public AdRevenueListener(ActivityRoot activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
        switch (mode) {
            case 0:
                activity.onAppLovinImpression(ad.getAdUnitId(), "interstitial", ad);
                break;
            // Every mode other than 0 is labelled rewarded, not only 1.
            default:
                activity.onAppLovinImpression(ad.getAdUnitId(), "rewarded", ad);
                break;
        }
    }
}
