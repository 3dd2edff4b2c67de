/*
 * Tracks playback of a video host on the main thread through a repeating ProgressRunnable and ends
 * the tracking exactly once. finish stops the ticking and marks the tracker finished. It then
 * fires either the skip trackers or the close trackers from the player's ad data, passing the
 * current playback position.
 */
package com.tappx.ads;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

public final class PlaybackTracker {

    public final Handler handler;
    public final Rect visibleRect;
    public long lastPositionMs;
    public final ProgressRunnable tickTask;
    public final VideoView2 host;
    public final WebAdController state;
    public boolean active;
    public boolean useSkipEvents;
    public boolean finished;

    public PlaybackTracker(VideoView2 host, WebAdController state) {
        this.handler = new Handler(Looper.getMainLooper());
        this.visibleRect = new Rect();
        // -1 means no position has been read yet; finish resets the value to this.
        this.lastPositionMs = -1;
        this.tickTask = new ProgressRunnable(this, (byte) 0);
        this.host = host;
        this.state = state;
    }

    public final void finish() {
        // The finished flag turns repeated calls into no-ops, so skip or close trackers fire at
        // most once.
        if (finished) {
            return;
        }

        active = false;
        lastPositionMs = -1;
        // Removing the tick task stops any further progress callbacks on the main handler.
        handler.removeCallbacks(tickTask);
        finished = true;

        // useSkipEvents selects the skip trackers; otherwise the close trackers fire.
        if (useSkipEvents) {
            WebAdController webAdController = state;
            AdData adData = ((VastVideoPlayer) webAdController.target).vastConfig;
            HeaderFilterHelper.fireTrackers(((VastVideoPlayer) webAdController.target).activity, adData.trackingInfo, 0, adData.skipTrackers, ((VastVideoPlayer) webAdController.target).videoView.getCurrentPosition());
        } else {
            WebAdController webAdController = state;
            AdData adData = ((VastVideoPlayer) webAdController.target).vastConfig;
            HeaderFilterHelper.fireTrackers(((VastVideoPlayer) webAdController.target).activity, adData.trackingInfo, 0, adData.closeTrackers, ((VastVideoPlayer) webAdController.target).videoView.getCurrentPosition());
        }
    }

}
