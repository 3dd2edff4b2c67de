/*
 * Click listener that ties a FloatBallView to its FloatingBall and carries the onExpand callback
 * that BallClickListener runs after a ball tap.
 */
package com.iap.common.floating;

import androidx.compose.ui.platform.k_2;

public final class FloatClickDelegate implements ClickListener {
    public final FloatingBall controller;
    public final k_2 onExpand;

    public FloatClickDelegate(FloatingBall floatingBall, k_2 onExpand) {
        controller = floatingBall;
        this.onExpand = onExpand;
    }
}
