/*
 * Drag listener that only carries the FloatingBall that FloatBallView moves and animates.
 */
package com.iap.common.floating;

public final class FloatDragListener implements DragDetectListener {
    public final FloatingBall controller;

    public FloatDragListener(FloatingBall floatingBall) {
        controller = floatingBall;
    }
}
