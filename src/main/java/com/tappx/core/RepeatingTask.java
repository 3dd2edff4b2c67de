/*
 * Runnable that reschedules itself. While running is true, each run calls execute and then posts
 * itself to the handler again after intervalMs. Clearing running stops the loop at the next run.
 * Because the interval is a byte, delays cannot exceed 127 ms.
 */
package com.tappx.core;

import android.os.Handler;

public abstract class RepeatingTask implements Runnable {

    public final Handler handler;

    public volatile boolean running;
    public volatile byte intervalMs;

    public RepeatingTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (!running) {
            return;
        }

        execute();
        handler.postDelayed(this, intervalMs);
    }

    public abstract void execute();

}
