/*
 * Receives position updates for a FrameLayout and does two separate things with each one. First,
 * it runs a shared TimeoutTimer callback at most every 100 ms, pushing skipped calls to a delayed
 * task. Second, it reports event 903014 through StyleCpt once the same coordinates arrive three
 * times in a row. The throttle does not gate the repeat check, which runs on every update.
 */
package com.mbridge.msdk.config.component.style;

import android.widget.FrameLayout;

import com.mbridge.msdk.internal.delivery.HandlerDelivery;
import com.mbridge.msdk.internal.position.PositionListener;
import com.mbridge.msdk.internal.view.TimeoutTimer;

public final class RepeatedPositionListener implements PositionListener {
    public final StyleCpt styleCpt;
    public final TimeoutTimer throttle;
    public final HandlerDelivery viewState;
    public int repeatCount;
    public int lastX;
    public int lastY;

    public RepeatedPositionListener(StyleCpt styleCpt, TimeoutTimer throttle, HandlerDelivery viewState) {
        this.styleCpt = styleCpt;
        this.throttle = throttle;
        this.viewState = viewState;
        this.repeatCount = 0;
        this.lastX = 0;
        this.lastY = 0;
    }

    @Override
    public final void onPositionUpdate(FrameLayout frameLayout, int x, int y) {
        TimeoutTimer timeoutTimer = this.throttle;
        // Throttle callbacks to at most one per 100 ms; later calls are deferred.
        synchronized (timeoutTimer) {
            long currentTimeMillis = System.currentTimeMillis();
            // Suppose the last run was at t=1000. A call at t=1030 gets remaining = 70, so
            // timeoutTask is posted 70 ms later. Removing the task first keeps only one deferred
            // run queued.
            if (timeoutTimer.startTime == 0 || currentTimeMillis - timeoutTimer.startTime >= 100) {
                timeoutTimer.startTime = currentTimeMillis;
                timeoutTimer.callback.run();
                timeoutTimer.pending = false;
            } else {
                timeoutTimer.pending = true;
                long remaining;
                if (timeoutTimer.startTime == 0) {
                    remaining = 100;
                } else {
                    remaining = 100 - (currentTimeMillis - timeoutTimer.startTime);
                }

                long delay;
                if (remaining <= 0) {
                    delay = 100;
                } else {
                    delay = remaining;
                }

                timeoutTimer.mainHandler.removeCallbacks(timeoutTimer.timeoutTask);
                timeoutTimer.mainHandler.postDelayed(timeoutTimer.timeoutTask, delay);
            }
        }

        // Trace: an update at (5,5) after a different position resets the count to 0. A second
        // (5,5) makes 1, and a third makes 2, which reports and resets. Because lastX and lastY
        // start at 0, updates at (0,0) count as repeats from the first call.
        if (x == this.lastX && y == this.lastY) {
            this.repeatCount = this.repeatCount + 1;
            if (this.repeatCount >= 2) {
                this.repeatCount = 0;
                StyleCpt styleCpt = this.styleCpt;
                styleCpt.reportPosition("903014", frameLayout, x, y, this.viewState);
            }
        } else {
            this.repeatCount = 0;
        }

        this.lastX = x;
        this.lastY = y;
    }
}
