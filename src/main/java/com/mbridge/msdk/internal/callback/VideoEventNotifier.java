/*
 * Delivers one interstitial video event to the InterstitialAdListener held by a VideoAdHolder's
 * controller. The holder, the ad identifiers and an event code are fixed at construction; run
 * reads the listener at the moment it executes and calls the method the code selects, or does
 * nothing if no listener is set.
 */
package com.mbridge.msdk.internal.callback;

import com.mbridge.msdk.out.AdIdentifiers;
import com.mbridge.msdk.out.InterstitialAdListener;

public final class VideoEventNotifier implements Runnable {
    /**
     * Codes map as 0 onAdShow, 1 onVideoAdClicked, 2 onVideoComplete, 3 onEndcardShow and 4
     * onVideoLoadSuccess; every other value, such as 5 or -1, goes to onLoadSuccess.
     */
    public final byte eventType;
    public final VideoAdHolder holder;
    public final AdIdentifiers ad;

    public VideoEventNotifier(VideoAdHolder videoAdHolder, final AdIdentifiers ad, final byte eventType) {
        this.eventType=eventType;
        this.holder=videoAdHolder;
        this.ad=ad;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.eventType) {
            case 0:
                VideoAdHolder videoAdHolder = this.holder;
                // A null holder or controller throws NullPointerException here; only a null
                // listener is tolerated.
                InterstitialAdListener interstitialAdListener = videoAdHolder.controller.listener;
                if (interstitialAdListener!=null) {
                    interstitialAdListener.onAdShow(this.ad);
                    return;
                }
                return;
            case 1:
                VideoAdHolder videoAdHolder2 = this.holder;
                InterstitialAdListener interstitialAdListener2 = videoAdHolder2.controller.listener;
                if (interstitialAdListener2!=null) {
                    interstitialAdListener2.onVideoAdClicked(this.ad);
                    return;
                }
                return;
            case 2:
                VideoAdHolder videoAdHolder3 = this.holder;
                InterstitialAdListener interstitialAdListener3 = videoAdHolder3.controller.listener;
                if (interstitialAdListener3!=null) {
                    interstitialAdListener3.onVideoComplete(this.ad);
                    return;
                }
                return;
            case 3:
                VideoAdHolder videoAdHolder4 = this.holder;
                InterstitialAdListener interstitialAdListener4 = videoAdHolder4.controller.listener;
                if (interstitialAdListener4!=null) {
                    interstitialAdListener4.onEndcardShow(this.ad);
                    return;
                }
                return;
            case 4:
                VideoAdHolder videoAdHolder5 = this.holder;
                InterstitialAdListener interstitialAdListener5 = videoAdHolder5.controller.listener;
                if (interstitialAdListener5!=null) {
                    interstitialAdListener5.onVideoLoadSuccess(this.ad);
                    return;
                }
                return;
            // Covers all codes above 4 and all negative bytes, so onLoadSuccess is reached from
            // more than one value.
            default:
                VideoAdHolder videoAdHolder6 = this.holder;
                InterstitialAdListener interstitialAdListener6 = videoAdHolder6.controller.listener;
                if (interstitialAdListener6!=null) {
                    interstitialAdListener6.onLoadSuccess(this.ad);
                    return;
                }
                return;
        }
    }
}
