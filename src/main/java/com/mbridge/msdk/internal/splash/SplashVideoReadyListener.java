/*
 * Receives video cache results and forwards them to one of two targets, chosen by which
 * constructor was used. For a splash view, success sets its video-ready flag to true and failure
 * sets it to false. For a media view only success matters: a MediaViewRunnable is posted on the
 * view's uiHandler if the view still exists.
 */
package com.mbridge.msdk.internal.splash;

import com.mbridge.msdk.nativex.view.LegacyBaseMBMediaView;
import com.mbridge.msdk.nativex.view.MediaViewRunnable;
import com.mbridge.msdk.splash.view.MBSplashView;
import com.mbridge.msdk.videocommon.listener.VideoEventListener;

import java.lang.ref.WeakReference;

public final class SplashVideoReadyListener implements VideoEventListener {
    // 0: target is the splash view, 1: target is a weak reference to the media view
    public final byte kind;
    /**
     * A splash view is held strongly. A media view is held only through a WeakReference, so the
     * listener does not keep it reachable.
     */
    public final Object target;

    public SplashVideoReadyListener(MBSplashView splashView) {
        this.kind = 0;
        this.target = splashView;
    }

    public SplashVideoReadyListener(LegacyBaseMBMediaView mediaView) {
        this.kind = 1;
        this.target = new WeakReference<>(mediaView);
    }

    private final void ignoreEvent(String unitId, String detail) {
    }

    @Override // com.mbridge.msdk.videocommon.listener.VideoEventListener
    public final void onLoadFailed(String unitId, String reason) {
        // Failures are ignored when the target is a media view.
        switch (this.kind) {
            case 0:
                ((MBSplashView) this.target).setVideoReady(false);
                return;
        }
    }

    @Override // com.mbridge.msdk.videocommon.listener.VideoEventListener
    public final void onLoadSuccess(String unitId) {
        byte type = this.kind;
        Object obj = this.target;
        switch (type) {
            case 0:
                ((MBSplashView) obj).setVideoReady(true);
                return;
            default:
                // The media view may already have been collected, in which case the success is
                // dropped.
                LegacyBaseMBMediaView mediaView = (LegacyBaseMBMediaView) ((WeakReference) obj).get();
                if (mediaView != null) {
                    // The follow-up runs through the view's own handler rather than on the thread
                    // that delivered the callback.
                    mediaView.uiHandler.post(new MediaViewRunnable(mediaView));
                    return;
                }
                return;
        }
    }
}
