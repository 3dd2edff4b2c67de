// Stand-in for AdMob's mediated-ad event callback (com.google.android.gms.ads.mediation.MediationAdCallback).
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void onAdOpened();

    void onAdClosed();

    void reportAdImpression();

    void reportAdClicked();
}
