/*
 * Handles a MediaPlayer playback error for the VAST presenter. It stops progress and ticking,
 * marks the video completed and closed, notifies the ad listener, records an ERROR viewability
 * event and fires the VAST error trackers.
 */
package com.tappx.core;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VastVideoPresenter videoView;

    public VideoErrorListener(VastVideoPresenter videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        videoView.progressTracker.stop();
        videoView.stopTicking();
        videoView.isCompleted = true;
        // The skip button is forced visible only when the session holder has no items.
        if (videoView.sessionState.holder.items.isEmpty()) {
            videoView.skipButton.setVisible(true);
        }

        TappxLogger.error("Could not play the video");
        PresenterListener loaderHolder = videoView.listener;
        if (loaderHolder != null) {
            // The presenter listener is assumed to be a LoaderHolder. The callback is made only
            // when its owner has an ad listener.
            VideoAdListener louder = ((LoaderHolder) loaderHolder).owner.adListener;
            if (louder != null) {
                louder.onVideoError();
            }
        }
        videoView.viewabilityTracker.trackEvent(TrackingEvent.ERROR);
        videoView.isClosed = true;
        VastConfig vastConfig = videoView.vastConfig;
        // Error trackers fire with code 4 and the player's current position.
        TrackingFirer.fire(vastConfig.errorTrackers,
                4,
                videoView.videoView.getCurrentPosition(),
                vastConfig.trackingExtras,
                videoView.activity);
        // Returning false tells MediaPlayer the error was not handled, so it then calls the
        // completion listener.
        return false;
    }
}
