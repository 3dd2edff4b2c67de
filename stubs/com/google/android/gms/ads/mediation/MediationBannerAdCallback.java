// Stand-in for AdMob's mediated banner events (com.google.android.gms.ads.mediation.MediationBannerAdCallback).
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback extends MediationAdCallback {
    void onAdLeftApplication();
}
