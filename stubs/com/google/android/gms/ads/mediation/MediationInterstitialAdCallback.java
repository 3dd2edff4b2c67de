// Stand-in for AdMob's mediated interstitial events (com.google.android.gms.ads.mediation.MediationInterstitialAdCallback).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialAdCallback extends MediationAdCallback {
    void onAdLeftApplication();

    void onAdFailedToShow(AdError error);
}
