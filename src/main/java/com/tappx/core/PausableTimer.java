package com.tappx.core;

import android.os.Handler;
import android.os.Looper;

public final class PausableTimer {
    public long elapsedMillis;
    public TimerListener listener;
    public long resumedAt;
    public long interval = 30000L;
    public boolean running = true;
    public boolean scheduled;
    public final TaskRunner task = new TaskRunner(this, (byte) 8);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void pause() {
        this.handler.removeCallbacks(this.task);
        if (!this.scheduled) {
            return;
        }
        this.scheduled = false;
        // Adds the time since the last resume to the running total. A pause with no resume since
        // the last one adds nothing.
        this.elapsedMillis = (System.currentTimeMillis() - this.resumedAt) + this.elapsedMillis;
    }

    // Reschedules the task for the remainder of the interval not yet elapsed.
    public final void resume() {
        long j;
        if (this.running) {
            long j2 = this.interval;
            long j3 = this.elapsedMillis;
            // Zero elapsed time, or time past the interval, restarts the full interval. Otherwise
            // only the rest is waited: 30000 - 12000 = 18000 ms.
            if (j3 <= 0 || j3 >= j2) {
                j = j2;
            } else {
                j = j2 - j3;
            }
            this.handler.removeCallbacks(this.task);
            this.handler.postDelayed(this.task, j);
            this.resumedAt = System.currentTimeMillis();
            this.scheduled = true;
        }
    }
}
