/*
 * Wraps one of two FloatingBall actions as a Runnable: type 0 plays the entry animation and any
 * other type hides the label. The controller is fixed at construction, so each instance always
 * acts on the same ball.
 */
package com.iap.common.floating;

public final class FloatTaskRunnable implements Runnable {
    public final byte type;
    public final FloatingBall controller;

    public FloatTaskRunnable(FloatingBall floatingBall, byte type) {
        this.type = type;
        controller = floatingBall;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte taskType = type;
        FloatingBall floatingBall = controller;
        switch (taskType) {
            case 0:
                floatingBall.playEntryAnimation();
                return;
            default:
                floatingBall.hideLabel();
                return;
        }
    }
}
