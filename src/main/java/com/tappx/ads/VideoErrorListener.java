/*
 * Handles media player errors according to its type byte. Type 0 stops the VAST player's progress
 * updates, marks playback skipped and muted, and notifies the ad listener and the viewability
 * tracker. It then sends error tracking with the current playback position. Any other type makes
 * the delegate view visible. Both paths return false.
 */
package com.tappx.ads;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.lanletra.MultiPurposeHandler;

import java.util.ArrayList;

public final class VideoErrorListener implements android.media.MediaPlayer.OnErrorListener {
    public final byte type;
    public final Object target;

    public VideoErrorListener(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        switch (this.type) {
            case 0:
                VastVideoPlayer vastVideoPlayer = (VastVideoPlayer) target;
                vastVideoPlayer.progressUpdater.cancel();
                vastVideoPlayer.stopProgressPolling();
                vastVideoPlayer.skipTriggered = true;
                // The replay button appears only when the ad queue has no items left.
                if (((AdList) vastVideoPlayer.adQueue.list).items.isEmpty()) {
                    vastVideoPlayer.replayButton.setVisible(true);
                }
                AdLog.log("Could not play the video");
                FocusHolder focusHolder = vastVideoPlayer.adListener;
                if (focusHolder != null) {
                    // The listener is reached only when both the focus holder and its target's
                    // listener are non-null.
                    AdEventListener eventListener = (AdEventListener) focusHolder.focusTarget.eventListener;
                    if (eventListener != null) {
                        eventListener.onVideoError();
                    }
                }

                vastVideoPlayer.viewabilityTracker.reportEvent(2);
                vastVideoPlayer.adMuted = true;
                AdData overdrawData = vastVideoPlayer.vastConfig;
                Activity originContext = vastVideoPlayer.activity;
                int adSkipOffset = vastVideoPlayer.videoView.getCurrentPosition();
                ArrayList errorTrackers = overdrawData.errorTrackers;
                // Kind 4 becomes error code 400 in sendErrorTracking, and the current playback
                // position is passed as the Integer argument.
                StoreFinder.sendErrorTracking(originContext, overdrawData.mediaUrl, 4, errorTrackers, adSkipOffset);
                // Returning false tells MediaPlayer the error was not handled, so it goes on to
                // call the completion listener.
                return false;
            default:
                // If the delegate is null, visibility is left unchanged.
                View v = (View) ((MultiPurposeHandler) target).delegate;
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                    break;
                }
                break;
        }
        return false;
    }
}
