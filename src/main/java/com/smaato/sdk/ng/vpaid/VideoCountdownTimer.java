/*
 * Counts down and posts its work through the controller's n method. Each tick posts a
 * ProgressUpdater with the remaining time and records the elapsed time in controller.r. Finishing
 * posts an nj in mode 0, or ActionRunnable action 0 in any other mode.
 */
package com.smaato.sdk.ng.vpaid;

import com.ironsource.nj;
import com.smaato.sdk.ng.vpaid.helpers.TimerWithPause;

public final class VideoCountdownTimer extends TimerWithPause {
    public final z controller;
    public final byte mode;
    public final int totalTime;
    public VideoCountdownTimer(z controller, long millisInFuture, int totaltime, byte mode) {
        super(millisInFuture, 10L);
        this.mode = mode;
        this.controller = controller;
        totalTime = totaltime;
    }


    @Override
    public final void onFinish() {
        switch (mode){
            case 0:{
                controller.n(new nj(this, (byte) 29));
            }break;
            default:{
                // Action 0 passes the end cards to the controller's field a when the countdown
                // ends.
                controller.n(new ActionRunnable(this, (byte) 0));
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (mode){
            case 0:{
                controller.n(new ProgressUpdater(this, millisUntilFinished, totalTime, (byte) 0));
                // r is totalTime minus the remaining time; for example, a totalTime of 15000 with
                // 4000 remaining gives 11000.
                controller.r  = totalTime - (int)  millisUntilFinished;

                // Setting u after the post stops later ticks from posting n_2 action 10 again, and
                // nothing is posted while x_2 is true.
                if (!controller.u && !controller.x_2) {
                    controller.n(new n_2(controller, (byte) 10));
                    controller.u = true;
                }
                controller.f();
            }break;
            default:{
                controller.n(new ProgressUpdater(this, millisUntilFinished, totalTime, (byte) 1));
                controller.r = totalTime - (int)  millisUntilFinished;
                controller.f();
            }
        }
    }
}
