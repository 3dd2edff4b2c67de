/*
 * Click handler that opens an offer's click URL from the stored activity. It passes a snapshot of
 * the offer's tracked flag, package, placement, referrer and type. The click is recorded with
 * ClickTracker only when the offer is tracked.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.view.View;

public final class OfferClickListener implements View.OnClickListener {
    public final Activity activity;
    public final OfferItem offer;

    public OfferClickListener(Activity activity, OfferItem offer) {
        this.activity = activity;
        this.offer = offer;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        OfferItem offer = this.offer;
        String packageName = offer.packageName;
        String clickUrl = offer.clickUrl;
        boolean isTracked = offer.isTracked;
        String referrer = offer.referrer;
        int offerType = offer.offerType;
        String placement = offer.placement;
        // The fields are read once into locals, so the open call and the tracking call see the
        // same values.
        OfferLauncher.open(activity, clickUrl, new OfferClickInfo(isTracked, packageName,
                placement, referrer, offerType));
        if (isTracked) {
            ClickTracker.instance.record(packageName, placement, referrer);
        }
    }
}
