/*
 * Runnable that delivers one event without payload to the listener of an AdView, picked by the
 * byte given at construction: 0 shown, 1 clicked, 2 expired, 3 impression, 4 loaded, any other
 * value closed. The listener field is read only when run executes, so a listener set or cleared
 * after construction decides whether the event is received; a null listener drops it silently.
 */
package io.bidmachine.rendering.ad.view;

import io.bidmachine.rendering.ad.AdEventListener;

/**
 * Forwards a single ad event, selected by {@code eventType}, from an {@link AdView} to its listener.
 */
public final class AdViewEventTask implements Runnable {

    public final AdView adView;
    public final byte eventType;

    public AdViewEventTask(AdView adView, byte eventType) {
        this.eventType = eventType;
        this.adView = adView;
    }

    @Override
    public final void run() {
        switch (eventType) {
            case 0: {
                // Reading this static field makes the JVM initialize the AdView class, if it
                // hasn't yet, before the listener is read.
                int i = AdView.initMarker;
                AdEventListener listener = adView.listener;
                if (listener != null) {
                    listener.onAdShown(adView);
                }
                return;
            }
            case 1: {
                int i = AdView.initMarker;
                AdEventListener listener = adView.listener;
                if (listener != null) {
                    listener.onAdClicked(adView);
                }
                return;
            }
            case 2: {
                int i = AdView.initMarker;
                AdEventListener listener = adView.listener;
                if (listener != null) {
                    listener.onAdExpired(adView);
                }
                return;
            }
            case 3: {
                int i = AdView.initMarker;
                AdEventListener listener = adView.listener;
                if (listener != null) {
                    listener.onAdImpression(adView);
                }
                return;
            }
            case 4: {
                int i = AdView.initMarker;
                AdEventListener listener = adView.listener;
                if (listener != null) {
                    listener.onAdLoaded(adView);
                }
                return;
            }
            // Every value outside 0 to 4, such as 5 or -1, falls through to the closed callback.
            default: {
                int i = AdView.initMarker;
                AdEventListener listener = adView.listener;
                if (listener != null) {
                    listener.onAdClosed(adView);
                }
                return;
            }

        }
    }

}
