/*
 * Defers a scheduled callback by storing an untyped target, a flag, an int and an inner Runnable.
 * When run, it hands them to the static runScheduledBridge of the target's class. Kind 0 expects a
 * TimerScheduler target, and any other kind expects the task type imported from the other package.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import com.iab.omid.library.tappx.jsexecutor.jsengine.TappxJsEngineTask;

public final class TargetRunnable implements Runnable {
    // Selects the type of the target and the method that runs.
    public final byte kind;

    public final int value;
    public final boolean flag;
    public final Object target;
    public final Runnable task;

    @Override
    public final void run() {
        Runnable runnable = this.task;
        int i = this.value;
        boolean z = this.flag;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                TimerScheduler.runScheduledBridge((TimerScheduler) obj, z, i, runnable);
                return;
            default:
                TappxJsEngineTask.runScheduledBridge((TappxJsEngineTask) obj, z, i, runnable);
                return;
        }
    }

    /**
     * The target is cast in run, not here, so a kind that does not match the target only fails
     * with ClassCastException when the runnable executes.
     */
    public TargetRunnable(Object target, boolean flag, int value, Runnable task, byte b) {
        this.kind = b;
        this.target = target;
        this.flag = flag;
        this.value = value;
        this.task = task;
    }
}
