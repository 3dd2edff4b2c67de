/*
 * Update listener for a LinearLayout that, depending on the mode byte, either sets the layout's
 * width from an Integer animator or scales it evenly in both axes from a Float animator.
 */
package com.mbridge.msdk.internal.animator;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class LayoutAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 means width; any other value means scale, and then the animator must produce Float values
     * or the cast throws.
     */
    public final byte mode;
    public final LinearLayout layout;

    public LayoutAnimatorListener(LinearLayout linearLayout, byte mode) {
        this.mode = mode;
        this.layout = linearLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte mode = this.mode;
        View view = this.layout;
        switch (mode) {
            case 0:
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                // The params are passed back through setLayoutParams, which triggers the relayout,
                // unlike the in-place change in SizeAnimatorListener.
                view.setLayoutParams(layoutParams);
                return;
            default:
                view.setScaleX(((Float) valueAnimator.getAnimatedValue()).floatValue());
                view.setScaleY(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
