/*
 * Schedules a single tick runnable on the main-thread handler after a delay that is kept between
 * 30 and 150 seconds. It records how long the current run has lasted, so that calling pause and
 * then resume restarts the timer with only the time that was left. pause, setDelay and resume all
 * share the running, startedAt and elapsedMillis fields. setDelay reschedules the tick straight
 * away only while a run is active.
 */
package com.tappx.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Timer that runs on the main thread and can be paused and resumed.
 */
public final class PausableTimer {

    public final Handler handler;

    public final ProgressRunnable tick = new ProgressRunnable(this, (byte) 8);

    public final short minDelay;

    public final int maxDelay;

    public final short defaultDelay;

    public boolean running;

    public NodeHelper callback;

    public boolean enabled = true;

    public long delayMillis;

    public long startedAt;

    public long elapsedMillis;

    public PausableTimer() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;

        minDelay = 30000;
        maxDelay = 150000;
        defaultDelay = 30000;
        setDelay(defaultDelay);
    }

    public final void pause() {
        handler.removeCallbacks(tick);
        if (!running) {
            return;
        }
        running = false;

        // The elapsed time builds up across pauses and resume subtracts it. For example, with a
        // 30000 ms delay and 12000 ms elapsed, resume posts the tick after 18000 ms.
        elapsedMillis += System.currentTimeMillis() - startedAt;
    }

    public final void setDelay(long delayMillis) {
        if (delayMillis < minDelay) {
            delayMillis = minDelay;
        }
        if (delayMillis > maxDelay) {
            delayMillis = maxDelay;
        }
        this.delayMillis = delayMillis;

        if (running) {
            handler.removeCallbacks(tick);
            running = true;
            handler.postDelayed(tick, delayMillis);
            startedAt = System.currentTimeMillis();
        }
    }

    public final void resume() {
        if (!enabled) {
            return;
        }
        long startDelay = delayMillis;
        // If the elapsed time has reached or passed the full delay, it is ignored and the tick is
        // posted after the whole delay again.
        if (elapsedMillis > 0 && elapsedMillis < delayMillis) {
            startDelay -= elapsedMillis;
        }
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, startDelay);
        startedAt = System.currentTimeMillis();
    }
}
