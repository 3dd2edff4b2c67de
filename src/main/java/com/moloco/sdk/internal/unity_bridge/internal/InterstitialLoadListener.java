/*
 * Bridges interstitial load results to a MolocoUnityLoadCallback. On success it records the
 * interstitial given to the constructor in the shared AdCache under the ad unit id. On either
 * outcome it queues a task on the given Handler, so the callback runs on that handler's thread
 * rather than on the thread that reported the load.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import android.os.Handler;

import com.ironsource.cj;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

public final class InterstitialLoadListener implements AdLoad.Listener {
    public final AdCache cache;
    public final String adUnitId;
    public final InterstitialAd ad;
    public final Handler handler;
    public final MolocoUnityLoadCallback callback;

    public InterstitialLoadListener(
            final AdCache cache,
            final String adUnitId,
            final InterstitialAd ad,
            final Handler handler,
            final MolocoUnityLoadCallback callback) {
        this.cache = cache;
        this.adUnitId = adUnitId;
        this.ad = ad;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onAdLoadSuccess(MolocoAd ad) {
        // Caches the ad passed to the constructor, not the MolocoAd argument. The cache write
        // happens before the callback task is queued.
        cache.adCache.put(adUnitId, this.ad);
        handler.post(new LoadCallbackTask(callback, adUnitId, (byte) 1));
    }

    @Override
    public void onAdLoadFailed(MolocoAdError adError) {
        // The error is passed through unchanged, and a failure never touches the cache.
        final MolocoAdError unityMolocoAdError = adError;
        handler.post(
                new cj(
                        callback,
                        adUnitId,
                        unityMolocoAdError,
                        (byte) 23));
    }
}
