/*
 * Dispatches one deferred UI callback, chosen by a kind byte, on an untyped target. Kinds 0 and
 * 21–23 call onHidden and kinds 1–4 call onShown on a VisibilityTracker; kinds 5–8 call perform on
 * an ActionTarget; 9–12 update a StateTarget; 13–16 start and 17–20 stop a StateController. Any
 * other kind treats the target as a CountdownView and runs one countdown tick, which reschedules
 * this same task on MainThreadExecutor until the timer's elapsed time reaches its duration. Each
 * kind must be paired with a target of the matching type, or the cast throws ClassCastException.
 */
package io.bidmachine.rendering.internal.controller;

import android.os.SystemClock;

import io.bidmachine.rendering.internal.ActionTarget;
import io.bidmachine.rendering.internal.StateController;
import io.bidmachine.rendering.internal.StateTarget;
import io.bidmachine.rendering.internal.UiTask;
import io.bidmachine.rendering.internal.VisibilityTracker;
import io.bidmachine.rendering.internal.view.CountdownListener;
import io.bidmachine.rendering.internal.view.CountdownTimer;
import io.bidmachine.rendering.internal.view.CountdownView;
import io.bidmachine.util.MainThreadExecutor;

public final class CallbackDispatcher implements UiTask {
    public final byte kind;
    public final Object target;

    public CallbackDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute() {
        byte kindValue = this.kind;
        Object targetValue = this.target;
        switch (kindValue) {
            // Several kinds lead to the same call, so the kind only selects the target type and
            // method; neighbouring values in a group behave the same.
            case 0:
                ((VisibilityTracker) targetValue).onHidden();
                return;
            case 1:
                ((VisibilityTracker) targetValue).onShown();
                return;
            case 2:
                ((VisibilityTracker) targetValue).onShown();
                return;
            case 3:
                ((VisibilityTracker) targetValue).onShown();
                return;
            case 4:
                ((VisibilityTracker) targetValue).onShown();
                return;
            case 5:
                ((ActionTarget) targetValue).perform();
                return;
            case 6:
                ((ActionTarget) targetValue).perform();
                return;
            case 7:
                ((ActionTarget) targetValue).perform();
                return;
            case 8:
                ((ActionTarget) targetValue).perform();
                return;
            case 9:
                ((StateTarget) targetValue).update();
                return;
            case 10:
                ((StateTarget) targetValue).update();
                return;
            case 11:
                ((StateTarget) targetValue).update();
                return;
            case 12:
                ((StateTarget) targetValue).update();
                return;
            case 13:
                ((StateController) targetValue).start();
                return;
            case 14:
                ((StateController) targetValue).start();
                return;
            case 15:
                ((StateController) targetValue).start();
                return;
            case 16:
                ((StateController) targetValue).start();
                return;
            case 17:
                ((StateController) targetValue).stop();
                return;
            case 18:
                ((StateController) targetValue).stop();
                return;
            case 19:
                ((StateController) targetValue).stop();
                return;
            case 20:
                ((StateController) targetValue).stop();
                return;
            case 21:
                ((VisibilityTracker) targetValue).onHidden();
                return;
            case 22:
                ((VisibilityTracker) targetValue).onHidden();
                return;
            case 23:
                ((VisibilityTracker) targetValue).onHidden();
                return;
            // Reached for kinds 24 to 127 and for negative byte values.
            default:
                // Countdown tick: advance the timer, redraw and reschedule until it completes.
                CountdownView view = (CountdownView) targetValue;
                CountdownTimer timer = view.timer;
                // Time advances only while the timer is running; a paused timer still redraws from
                // its stored elapsedMs.
                if (timer.running) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long delta = elapsedRealtime - timer.lastTickMs;
                    long duration = timer.durationMs;
                    // Elapsed time is capped at the duration. For example, with duration 5000,
                    // elapsed 4800 and a 300 ms gap, elapsed becomes 5000 rather than 5100.
                    timer.elapsedMs = Math.min(duration, delta + timer.elapsedMs);
                    // Updating lastTickMs makes the next tick measure only the time that has
                    // passed since this one.
                    timer.lastTickMs = elapsedRealtime;
                }
                long total = timer.durationMs;
                long elapsed = timer.elapsedMs;
                // Remaining seconds round up, so 1 ms left shows 1 and 2500 ms left shows 3; only
                // zero remaining time shows 0.
                int ceil = (int) Math.ceil((total - elapsed) / 1000.0d);
                // Progress is the elapsed share as a percentage, passed along with the bounds 0
                // and 100; for example, 2500 of 5000 ms gives 50.
                view.progress = com.iap.common.util.b_2.l((((float) elapsed) * 100.0f) / ((float) total), 0.0f, 100.0f);
                view.remainingSeconds = ceil;
                // postInvalidate only requests a redraw, and Android allows the call from any
                // thread.
                view.postInvalidate();
                // While time remains, this same task is scheduled again after updateIntervalMs,
                // and each run is one tick.
                if (timer.elapsedMs < timer.durationMs) {
                    long interval = view.updateIntervalMs;
                    MainThreadExecutor.INSTANCE.schedule(interval, this);
                    return;
                } else if (view.active.get() && view.finished.compareAndSet(false, true)) {
                    CountdownListener listener = view.listener;
                    if (listener != null) {
                        listener.onCountdownFinished();
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
