// Stand-in for AppLovin MAX's interstitial (com.applovin.mediation.ads.MaxInterstitialAd): never fills.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) { this.adUnitId = adUnitId; }

    public void setListener(MaxAdListener l) { listener = l; }

    public void setRevenueListener(MaxAdRevenueListener l) { }

    public void setExtraParameter(String key, String value) { }

    public void setLocalExtraParameter(String key, Object value) { }

    public void loadAd() { NoFill.post("interstitial", adUnitId, listener); }

    public boolean isReady() { return false; }

    public void showAd(Activity activity) { }

    public void destroy() { listener = null; }
}
