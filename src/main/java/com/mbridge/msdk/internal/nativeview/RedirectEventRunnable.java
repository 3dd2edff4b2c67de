/*
 * Carries a redirection event for a native ad, with its campaign data and URL, to the media-view
 * listener of the handler's NativeAdView2. The byte from the constructor picks the event: start
 * (0), finish (1) or failure (any other value).
 */
package com.mbridge.msdk.internal.nativeview;

import com.mbridge.msdk.out.NativeAdData;
import com.mbridge.msdk.out.VideoAdEventListener;

public final class RedirectEventRunnable implements Runnable {
    public final NativeAdData campaign;
    public final byte eventType;
    public final NativeEventHandler handler;
    /**
     * The redirect URL, stored as given and passed on unchanged to the listener.
     */
    public final String url;

    public RedirectEventRunnable(NativeEventHandler nativeEventHandler, NativeAdData nativeAdData, String str, byte b) {
        this.eventType = b;
        this.handler = nativeEventHandler;
        this.campaign = nativeAdData;
        this.url = str;
    }

    @Override
    public final void run() {
        // The same campaign and url go to whichever callback is chosen. The listener is looked up
        // at run time and skipped when null, and the handler's target has to be a NativeAdView2
        // for the cast to succeed.
        switch (this.eventType) {
            case 0:
                NativeAdView2 startView = (NativeAdView2) this.handler.target;
                VideoAdEventListener startListener = startView.mediaViewListener;
                if (startListener != null) {
                    startListener.onStartRedirection(this.campaign, this.url);
                    return;
                }
                return;
            case 1:
                NativeAdView2 finishView = (NativeAdView2) this.handler.target;
                VideoAdEventListener finishListener = finishView.mediaViewListener;
                if (finishListener != null) {
                    finishListener.onFinishRedirection(this.campaign, this.url);
                    return;
                }
                return;
            default:
                NativeAdView2 failView = (NativeAdView2) this.handler.target;
                VideoAdEventListener failListener = failView.mediaViewListener;
                if (failListener != null) {
                    failListener.onRedirectionFailed(this.campaign, this.url);
                    return;
                }
                return;
        }
    }
}
