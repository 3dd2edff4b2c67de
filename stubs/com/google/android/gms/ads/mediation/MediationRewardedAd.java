// Stand-in for AdMob's mediated rewarded ad (com.google.android.gms.ads.mediation.MediationRewardedAd).
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
