/*
 * Click listener for a media player view, with behaviour picked by actionType: 0 switches between
 * pause and resume, 1 replays from the replay screen, and any other value starts the video. After
 * pausing, resuming or replaying, the view's listener, if set, is notified through a cast to l_2,
 * with one callback per action.
 */
package com.mbridge.msdk.internal.nativeview;

import android.view.View;

import androidx.webkit.internal.l_2;

import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.nativex.listener.NativeListener;
import com.mbridge.msdk.nativex.view.MediaViewPlayerView;

public final class MediaViewClickListener implements View.OnClickListener {
    public final byte actionType;
    public final MediaViewPlayerView mediaView;

    public MediaViewClickListener(MediaViewPlayerView mediaViewPlayerView, byte actionType) {
        this.actionType = actionType;
        mediaView = mediaViewPlayerView;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                try {
                    // The playing flag decides which way the toggle goes; the listener is told
                    // after the state change, and the early return only skips the break.
                    if (mediaView.playing) {
                        mediaView.pauseVideo();
                        NativeListener listener = mediaView.listener;
                        if (listener != null) {
                            ((l_2) listener).Q();
                            return;
                        }
                    } else {
                        mediaView.resumeVideo();
                        NativeListener listener = mediaView.listener;
                        if (listener != null) {
                            ((l_2) listener).R();
                            return;
                        }
                    }
                } catch (Throwable e) {
                    e.getMessage();
                    int logLevel = Defaults.logLevel;
                }
                break;
            case 1:
                try {
                    mediaView.replayVideo();
                    // After the replay, the control and progress views become VISIBLE and the
                    // replay view GONE, which restores the playback layout.
                    mediaView.controlView.setVisibility(0);
                    mediaView.progressView.setVisibility(0);
                    mediaView.replayView.setVisibility(8);
                    NativeListener listener = mediaView.listener;
                    if (listener != null) {
                        ((l_2) listener).O();
                    }

                    // Set only after the listener call, so an exception in the replay or the
                    // notification leaves replayed unchanged.
                    mediaView.replayed = true;
                } catch (Throwable e) {
                    e.getMessage();
                    int logLevel = Defaults.logLevel;
                }
                break;
            default:
                // There is no try block here, so exceptions from starting propagate to the caller.
                mediaView.startVideo();
        }
    }
}
