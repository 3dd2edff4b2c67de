/*
 * Forwards each show lifecycle event of an interstitial to a MolocoUnityShowCallback by posting a
 * task to the supplied Handler. Every callback therefore runs on that handler's thread, in the
 * order the events were posted. Success, hidden and click share ShowCallbackTask and differ only
 * by the byte tag, while failure goes through fz and carries the error instead of the ad.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import android.os.Handler;

import com.inmobi.media.fz;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

public final class InterstitialShowListener implements InterstitialAdShowListener {
    public final Handler handler;
    public final MolocoUnityShowCallback callback;

    public InterstitialShowListener(final Handler handler, final MolocoUnityShowCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onAdShowSuccess(MolocoAd ad) {
        // The byte is the only thing that tells these three ShowCallbackTask posts apart (2 here,
        // 0 for hidden, 1 for clicked), so each must stay distinct.
        handler.post(
                new ShowCallbackTask(
                        callback,
                        ad,
                        (byte) 2
                )
        );
    }

    @Override
    public void onAdShowFailed(MolocoAdError adError) {
        // The error reaches the callback task unchanged; no conversion happens despite the local's
        // name.
        final MolocoAdError unityMolocoAdError = adError;
        handler.post(
                new fz(
                        callback,
                        unityMolocoAdError,
                        (byte) 24
                )
        );
    }

    @Override
    public void onAdHidden(MolocoAd ad) {
        handler.post(
                new ShowCallbackTask(
                        callback,
                        ad,
                        (byte) 0
                )
        );
    }

    @Override
    public void onAdClicked(MolocoAd ad) {
        handler.post(
                new ShowCallbackTask(
                        callback,
                        ad,
                        (byte) 1
                )
        );
    }

}
