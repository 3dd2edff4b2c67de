// Stand-in for Huawei Ads' interstitial (com.huawei.hms.ads.InterstitialAd): never fills.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    private String adId;
    private AdListener listener;

    public InterstitialAd(Context context) { standin.Recorder.remember(context); }

    public void setAdId(String id) { adId = id; }

    public void setAdListener(AdListener l) { listener = l; }

    public void loadAd(AdParam param) {
        NoFill.post("interstitial " + adId, () -> {
            if (listener != null) listener.onAdFailed(AdParam.ErrorCode.NO_AD);
        });
    }

    public boolean isLoaded() { return false; }

    public void show(Activity activity) { }
}
