/*
 * Passes the result of an interstitial load to a Unity load callback. On success it stores the
 * interstitial in the shared ad store under its ad unit id, then posts a success task to the
 * handler. On failure it posts only a failure task carrying the error, so the store is left
 * unchanged.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import android.os.Handler;

import com.ironsource.aj;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

public final class AdLoadListener implements AdLoad.Listener {

    public final AdStore adStore;

    public final String adUnitId;

    public final InterstitialAd interstitialAd;

    public final Handler mainHandler;

    public final MolocoUnityLoadCallback loadCallback;

    public AdLoadListener(AdStore adStore,
            String adUnitId,
            InterstitialAd interstitialAd,
            Handler mainHandler,
            MolocoUnityLoadCallback loadCallback) {
        this.adStore = adStore;
        this.adUnitId = adUnitId;
        this.interstitialAd = interstitialAd;
        this.mainHandler = mainHandler;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onAdLoadFailed(MolocoAdError error) {
        mainHandler.post(new aj(loadCallback, adUnitId, error, (byte) 18));
    }

    @Override
    public final void onAdLoadSuccess(MolocoAd ad) {
        // The ad is stored before the task is posted, so the entry already exists by the time the
        // posted callback runs.
        adStore.ads.put(adUnitId, interstitialAd);
        mainHandler.post(new LoadCallbackTask(loadCallback, adUnitId, (byte) 1));
    }

}
