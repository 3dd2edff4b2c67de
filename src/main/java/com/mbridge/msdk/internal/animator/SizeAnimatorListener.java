/*
 * Update listener that drives a ViewGroup's layout width or height from an integer ValueAnimator.
 * The mode byte given at construction chooses the dimension, and the animator must emit Integer
 * values or the cast fails.
 */
package com.mbridge.msdk.internal.animator;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class SizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 animates the width; every other value animates the height and also makes the view visible.
     */
    public final byte mode;
    public final ViewGroup target;

    public SizeAnimatorListener(ViewGroup viewGroup, byte mode) {
        this.mode = mode;
        this.target = viewGroup;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte mode = this.mode;
        View view = this.target;
        switch (mode) {
            case 0:
                view.getLayoutParams().width = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                // Writing the LayoutParams field in place does not relayout by itself, so
                // requestLayout is needed on every frame.
                view.requestLayout();
                return;
            default:
                view.getLayoutParams().height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                view.requestLayout();
                // In height mode the view is made visible on the first frame that finds it
                // hidden, so a collapsed view appears as soon as it starts growing.
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
