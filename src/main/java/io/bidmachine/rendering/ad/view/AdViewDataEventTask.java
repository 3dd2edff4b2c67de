/*
 * Runnable that hands one failure event and its AdEventData to the listener of an AdView: event
 * type 0 reports a load failure, and every other value reports a show failure; with no listener
 * the event is dropped.
 */
package io.bidmachine.rendering.ad.view;

import io.bidmachine.rendering.ad.AdEventListener;
import io.bidmachine.util.AdEventData;

/**
 * Forwards an ad event carrying {@link AdEventData} from an {@link AdView} to its listener.
 */
public final class AdViewDataEventTask implements Runnable {

    public final AdView adView;
    public final AdEventData data;
    public final byte eventType;

    public AdViewDataEventTask(AdView adView, AdEventData data, byte eventType) {
        this.eventType = eventType;
        this.adView = adView;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (eventType) {
            case 0: {
                int i = AdView.initMarker;
                // Calling getClass on data throws NullPointerException when data is null, so a
                // null payload fails here before any listener is called.
                data.getClass();
                AdEventListener listener = adView.listener;
                if (listener != null) {
                    listener.onAdLoadFailed(adView, data);
                }
                return;
            }
            default: {
                int i = AdView.initMarker;
                data.getClass();
                AdEventListener listener = adView.listener;
                if (listener != null) {
                    listener.onAdShowFailed(adView, data);
                }
                return;
            }
        }
    }

}
