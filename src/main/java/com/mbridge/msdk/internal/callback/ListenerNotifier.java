/*
 * Carries one ad event to the AdEventListener stored on a BidRequest: the constructor captures the
 * event handler, the ad identifiers and an event code, and run later calls the listener method
 * that matches that code. The listener is looked up when run executes, not when the object is
 * built, so a listener set or cleared in between is the one that counts.
 */
package com.mbridge.msdk.internal.callback;

import com.mbridge.msdk.internal.nativeview.NativeEventHandler;
import com.mbridge.msdk.out.AdEventListener;
import com.mbridge.msdk.out.AdIdentifiers;

public final class ListenerNotifier implements Runnable {
    /**
     * Event code chosen by the caller; 0 to 5 select specific callbacks, and every other value,
     * including negative bytes, falls through to onCloseBanner.
     */
    public final byte eventType;
    public final NativeEventHandler request;
    public final AdIdentifiers ad;

    public ListenerNotifier(final NativeEventHandler request, final AdIdentifiers ad, final byte eventType) {
        this.eventType = eventType;
        this.request = request;
        this.ad = ad;
    }

    @Override
    public final void run() {
        byte eventType = this.eventType;
        AdIdentifiers ad = this.ad;
        NativeEventHandler request = this.request;
        // Each branch finds the listener the same way: request.target must be a BidRequest whose
        // params field holds an AdEventListener, otherwise the cast throws ClassCastException. A
        // null listener makes the event a no-op. Example: code 2 calls onClick(ad), while code 9
        // calls onCloseBanner(ad).
        switch (eventType) {
            case 0:
                AdEventListener adEventListener = (AdEventListener) ((BidRequest) request.target).params;
                if (adEventListener != null) {
                    adEventListener.onLoadSuccessed(ad);
                    return;
                }
                return;
            case 1:
                AdEventListener adEventListener2 = (AdEventListener) ((BidRequest) request.target).params;
                if (adEventListener2 != null) {
                    adEventListener2.onLogImpression(ad);
                    return;
                }
                return;
            case 2:
                AdEventListener adEventListener3 = (AdEventListener) ((BidRequest) request.target).params;
                if (adEventListener3 != null) {
                    adEventListener3.onClick(ad);
                    return;
                }
                return;
            case 3:
                AdEventListener adEventListener4 = (AdEventListener) ((BidRequest) request.target).params;
                if (adEventListener4 != null) {
                    adEventListener4.onLeaveApp(ad);
                    return;
                }
                return;
            case 4:
                AdEventListener adEventListener5 = (AdEventListener) ((BidRequest) request.target).params;
                if (adEventListener5 != null) {
                    adEventListener5.showFullScreen(ad);
                    return;
                }
                return;
            case 5:
                AdEventListener adEventListener6 = (AdEventListener) ((BidRequest) request.target).params;
                if (adEventListener6 != null) {
                    adEventListener6.closeFullScreen(ad);
                    return;
                }
                return;
            // Reached by every code outside 0 to 5.
            default:
                AdEventListener adEventListener7 = (AdEventListener) ((BidRequest) request.target).params;
                if (adEventListener7 != null) {
                    adEventListener7.onCloseBanner(ad);
                    return;
                }
                return;
        }
    }
}
