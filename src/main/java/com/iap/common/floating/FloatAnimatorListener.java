/*
 * Animation-start hook for the floating ball that swaps the full ball out for the slim edge bar.
 */
package com.iap.common.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FloatAnimatorListener extends AnimatorListenerAdapter {
    public final byte type;
    public final FloatingBall controller;

    public FloatAnimatorListener(FloatingBall floatingBall, byte type) {
        this.type = type;
        controller = floatingBall;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        byte animationType = type;
        FloatingBall floatingBall = controller;
        // Both branches do the same thing, so the type byte does not change the result. The ball
        // is set to GONE (8) and the edge bar to VISIBLE (0) as soon as the animation begins.
        switch (animationType) {
            case 0:
                floatingBall.floatBall.setFloatBallVisibility(8);
                floatingBall.floatBall.setEdgeBarVisibility(0);
                return;
            default:
                floatingBall.floatBall.setFloatBallVisibility(8);
                floatingBall.floatBall.setEdgeBarVisibility(0);
                return;
        }
    }
}
