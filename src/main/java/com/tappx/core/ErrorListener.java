/*
 * MediaPlayer error listener that switches on kind. Kind 0 tears down an AdSession2 after a
 * playback failure and reports it; any other kind makes the TaskHandler's source view visible.
 * Both paths return false, so MediaPlayer goes on to call its completion listener.
 */
package com.tappx.core;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.lanletra.TaskHandler;

import java.util.ArrayList;

public final class ErrorListener implements MediaPlayer.OnErrorListener {

    public final byte kind;
    public final Object target;

    public ErrorListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (kind) {
            default: {
                View view = (View) ((TaskHandler) target).source;
                if (view != null) {
                    view.setVisibility(0);
                }
                return false;
            }
            case 0: {
                AdSession2 adSession2 = (AdSession2) target;
                // The progress timer is cancelled first so that it stops reporting for a session
                // that has failed.
                adSession2.progressTimer.cancel();
                adSession2.stopPlayback();
                adSession2.playbackFailed = true;
                // The close control is shown here only when the overlay item list is empty.
                if (((ItemList) adSession2.overlayState.data).items.isEmpty()) {
                    adSession2.closeControl.setVisible(true);
                }
                TappxLog.error("Could not play the video");
                PlaybackHolder playbackHolder = adSession2.playbackHolder;
                if (playbackHolder != null) {
                    VideoControl videoControl = (VideoControl) playbackHolder.owner.listener;
                    if (videoControl != null) {
                        videoControl.onPlaybackError();
                    }
                }
                // State 2 and the finished flag are set before the trackers fire.
                adSession2.stateTracker.setState(2);
                adSession2.finished = true;
                AdResponse2 response = adSession2.response;
                Activity activity = adSession2.activity;
                // The current playback position is passed to fireTrackers together with the error
                // tracker list.
                int currentPosition = adSession2.videoView.getCurrentPosition();
                ArrayList errorTrackers = response.errorTrackers;
                CipherHelper.fireTrackers(activity, response.trackingData, 4, errorTrackers, Integer.valueOf(currentPosition));
                return false;
            }
        }
    }
}
