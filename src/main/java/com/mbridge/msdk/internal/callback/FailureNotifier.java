/*
 * Reports a failed interstitial show or video load to the controller's InterstitialAdListener,
 * passing the ad identifiers and error text captured at construction.
 */
package com.mbridge.msdk.internal.callback;

import com.mbridge.msdk.out.AdIdentifiers;
import com.mbridge.msdk.out.InterstitialAdListener;

public final class FailureNotifier implements Runnable {
    /**
     * Code 0 calls onShowFail; any other value calls onVideoLoadFail.
     */
    public final byte eventType;
    public final VideoAdHolder holder;
    public final AdIdentifiers ad;
    public final String errorMessage;

    public FailureNotifier(VideoAdHolder videoAdHolder, final AdIdentifiers ad, final String str, final byte b) {
        this.eventType=b;
        this.holder=videoAdHolder;
        this.ad=ad;
        this.errorMessage=str;
    }

    @Override 
    public final void run() {
        switch (this.eventType) {
            case 0:
                VideoAdHolder videoAdHolder = this.holder;
                // The listener is read when run executes; if it is null the failure is dropped,
                // and a null errorMessage is passed on as it is.
                InterstitialAdListener interstitialAdListener = videoAdHolder.controller.listener;
                if (interstitialAdListener!=null) {
                    interstitialAdListener.onShowFail(this.ad, this.errorMessage);
                    return;
                }
                return;
            default:
                VideoAdHolder videoAdHolder2 = this.holder;
                InterstitialAdListener interstitialAdListener2 = videoAdHolder2.controller.listener;
                if (interstitialAdListener2!=null) {
                    interstitialAdListener2.onVideoLoadFail(this.ad, this.errorMessage);
                    return;
                }
                return;
        }
    }
}
