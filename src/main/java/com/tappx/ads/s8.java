package com.tappx.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.lanletra.ActivityRoot;

/** The app's own AdMob paid-event callback under this name: the activity logs the revenue. */
public final class s8 implements OnPaidEventListener {
    public final boolean interstitial;
    public final Object holder;
    public final ActivityRoot activity;

    public s8(boolean interstitial, Object holder, ActivityRoot activity) {
        this.interstitial = interstitial;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        activity.logRevenue(value.getValueMicros(), value.getPrecisionType() != 0, value.getCurrencyCode());
    }
}
