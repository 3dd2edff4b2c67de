/*
 * Decides whether a video player view stayed at least half visible for 20 consecutive seconds.
 * checkViewability is called repeatedly on the main-thread handler and fires the viewable trackers
 * once when the threshold is reached. reportFinished ends tracking, firing the not-viewable or
 * undetermined trackers unless a result was already reported.
 */
package com.tappx.core;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class ViewabilityTracker2 {
    public final VideoPlayerView view;
    public final PresenterHolder playerHolder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Rect visibleRect = new Rect();
    public final ViewabilityCheckRunnable checkRunnable = new ViewabilityCheckRunnable(this);

    public boolean playing;
    public boolean finished;
    public boolean tracking;
    /**
     * -1 means no visible streak is running. Any failed check resets it.
     */
    public long visibleSince = -1;

    public ViewabilityTracker2(VideoPlayerView view, PresenterHolder playerHolder) {
        this.view = view;
        this.playerHolder = playerHolder;
    }

    public final void checkViewability() {
        // A detached or zero-sized view resets the streak and does not mark a measurement as
        // taken.
        if (view.getWindowToken() == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            visibleSince = -1;
            return;
        }
        // Records that a real measurement happened. This later picks the not-viewable result over
        // undetermined.
        playing = true;

        float ratio = 0f;
        // The ratio stays 0 unless the view is playing, shown, not fully transparent and has an
        // on-screen part.
        if (view.isPlaying() && view.isShown()
                && !(view.getAlpha() <= 0f) && view.getGlobalVisibleRect(visibleRect)) {
            // Long math avoids int overflow on large sizes. For example, 400x300 with 400x150
            // visible gives 60000/120000 = 0.5, which counts.
            long visibility = (long) view.getWidth() * view.getHeight();
            long position = (long) visibleRect.width() * visibleRect.height();
            ratio = visibility == 0 ? 0f : (float) position / visibility;
        }
        if (ratio < 0.5f) {
            visibleSince = -1;
            return;
        }

        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The first qualifying check only starts the streak. Firing needs a later check at least
        // 20000 ms on.
        if (visibleSince < 0) {
            visibleSince = elapsedRealtime;
            return;
        }

        if (elapsedRealtime - visibleSince >= 20000L) {
            // Setting finished makes any later reportFinished a no-op, so one result fires per
            // tracker.
            finished = true;
            tracking = false;
            handler.removeCallbacks(checkRunnable);
            VastVideoPresenter presenter = playerHolder.presenter;
            VastConfig config = presenter.vastConfig;
            TrackingFirer.fire(config.viewableTrackers,
                    0,
                    presenter.videoView.getCurrentPosition(),
                    config.trackingExtras,
                    presenter.activity);
        }
    }

    /**
     * Does nothing once finished. Otherwise it stops checks and reports not-viewable if any
     * measurement was taken, and undetermined if none was.
     */
    public final void reportFinished() {
        if (finished) {
            return;
        }

        tracking = false;
        visibleSince = -1;
        handler.removeCallbacks(checkRunnable);
        finished = true;
        if (playing) {
            VastVideoPresenter presenter = playerHolder.presenter;
            VastConfig config = presenter.vastConfig;
            TrackingFirer.fire(config.notViewableTrackers,
                    0,
                    presenter.videoView.getCurrentPosition(),
                    config.trackingExtras,
                    presenter.activity);
        } else {
            VastVideoPresenter presenter = playerHolder.presenter;
            VastConfig config = presenter.vastConfig;
            TrackingFirer.fire(config.viewUndeterminedTrackers,
                    0,
                    presenter.videoView.getCurrentPosition(),
                    config.trackingExtras,
                    presenter.activity);
        }
    }
}
