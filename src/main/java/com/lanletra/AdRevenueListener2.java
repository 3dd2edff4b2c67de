/*
 * Forwards each paid-revenue event from the ad SDK to the owning controller's activity, together
 * with the ad format and network given at construction.
 */
package com.lanletra;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public final class AdRevenueListener2 implements MaxAdRevenueListener {
    public final byte kind;
    public final String adFormat, network;
    public final AdLoadController owner;

    public AdRevenueListener2(AdLoadController owner, String adFormat, String network, byte kind) {
        this.kind = kind;
        this.adFormat = adFormat;
        this.network = network;
        this.owner = owner;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        // Both branches make the same call, so every kind value, including 0, reports the
        // impression the same way.
        switch (kind) {
            case 0:
                owner.activity.onAppLovinImpression(adFormat, network, ad);
                break;
            default:
                owner.activity.onAppLovinImpression(adFormat, network, ad);
                break;
        }
    }
}
