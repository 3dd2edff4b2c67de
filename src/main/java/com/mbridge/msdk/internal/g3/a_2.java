package com.mbridge.msdk.internal.g3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.lanletra.ActivityRoot;

/** The app's own AppLovin revenue callback under this name (kind 25): the activity logs it. */
public final class a_2 implements MaxAdRevenueListener {
    public final Object owner;
    public final byte kind;

    public a_2(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        ((ActivityRoot) owner).logRevenue((long) (ad.getRevenue() * 1000000), true, "USD");
    }
}
