/*
 * Delivers one fullscreen or playback event to the media-view listener of the NativeAdView2 held
 * by the handler. The byte passed at construction chooses the event: 0 enters fullscreen, 1 exits
 * fullscreen, and anything else signals video start.
 */
package com.mbridge.msdk.internal.nativeview;

import com.mbridge.msdk.out.VideoAdEventListener;

public final class FullscreenEventRunnable implements Runnable {
    public final byte eventType;
    public final NativeEventHandler handler;

    public FullscreenEventRunnable(NativeEventHandler nativeEventHandler, byte b) {
        this.eventType = b;
        this.handler = nativeEventHandler;
    }

    @Override
    public final void run() {
        // The listener is read when run executes, not when the runnable is created, and a null
        // listener makes the event a no-op; the handler's target has to be a NativeAdView2 for the
        // cast to succeed.
        switch (this.eventType) {
            case 0:
                NativeAdView2 enterView = (NativeAdView2) this.handler.target;
                VideoAdEventListener enterListener = enterView.mediaViewListener;
                if (enterListener != null) {
                    enterListener.onEnterFullscreen();
                    return;
                }
                return;
            case 1:
                NativeAdView2 exitView = (NativeAdView2) this.handler.target;
                VideoAdEventListener exitListener = exitView.mediaViewListener;
                if (exitListener != null) {
                    exitListener.onExitFullscreen();
                    return;
                }
                return;
            default:
                NativeAdView2 startView = (NativeAdView2) this.handler.target;
                VideoAdEventListener startListener = startView.mediaViewListener;
                if (startListener != null) {
                    startListener.onVideoStart();
                    return;
                }
                return;
        }
    }
}
