/*
 * Click listener for a legacy media view, with behaviour picked by actionType: 0 toggles the
 * player and may restart the video, 1 stops playback, and any other value only toggles the player.
 */
package com.mbridge.msdk.internal.nativeview;

import android.view.View;

import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.nativex.view.LegacyBaseMBMediaView;

public final class LegacyMediaClickListener implements View.OnClickListener {
    public final byte actionType;
    public final LegacyBaseMBMediaView mediaView;

    public LegacyMediaClickListener(LegacyBaseMBMediaView legacyMediaView, byte actionType) {
        this.actionType = actionType;
        mediaView = legacyMediaView;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                try {
                    mediaView.togglePlayer();
                    // Playback restarts only when resumeOnClick is set; any exception from
                    // toggling or starting is caught and swallowed.
                    if (mediaView.resumeOnClick) {
                        mediaView.playerView.startVideo();
                    }
                } catch (Exception e) {
                    e.getMessage();
                    int logLevel = Defaults.logLevel;
                }
                break;
            case 1:
                int stopState = LegacyBaseMBMediaView.mediaState;

                try {
                    // The stop is skipped when playerView is null, and this branch catches any
                    // Throwable rather than only Exception.
                    if (mediaView.playerView != null) {
                        mediaView.playerView.stopVideo();
                    }
                } catch (Throwable e) {
                    e.getMessage();
                    int logLevel = Defaults.logLevel;
                }
                break;
            default:
                int clickState = LegacyBaseMBMediaView.mediaState;
                // Unlike case 0, this toggle has no try block, so its exceptions reach the caller.
                mediaView.togglePlayer();
        }
    }
}
