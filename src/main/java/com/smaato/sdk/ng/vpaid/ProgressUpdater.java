/*
 * Passes a stored time value and a duration to setProgress on the timer controller's field a.
 */
package com.smaato.sdk.ng.vpaid;

import com.smaato.sdk.ng.vpaid.helpers.TimerWithPause;

public final class ProgressUpdater  implements Runnable{

    public final long elapsed;
    public final TimerWithPause timer;
    public final int duration;
    public final byte mode;

    public ProgressUpdater(TimerWithPause timer, long elapsed, int duration, byte mode) {
        this.mode = mode;
        this.timer = timer;
        this.elapsed = elapsed;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so mode does not change the result; elapsed is cast to
        // int before the call.
        switch (mode) {
            case 0:
                ((VideoCountdownTimer) timer).controller.a.setProgress((int) elapsed, duration);
                break;
            default:
                ((VideoCountdownTimer) timer).controller.a.setProgress((int) elapsed, duration);
                break;
        }
    }
}
