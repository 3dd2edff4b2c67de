/*
 * Forwards each frame of a ValueAnimator to the object it was built for, with the type byte
 * choosing how the target and param are read.
 */
package com.iap.common.floating;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.q0;
import androidx.webkit.internal.k_2;

public final class FloatAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte type;
    public final Object target;
    public final Object param;

    public FloatAnimatorUpdateListener(Object target, Object param, byte type) {
        this.type = type;
        this.target = target;
        this.param = param;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte updateType = type;
        Object paramObject = param;
        Object targetObject = target;
        // Types 0 to 3 all treat target as a FloatingBall and param as its window layout params,
        // and move the window by the animator's current value. A mismatched target or param throws
        // ClassCastException.
        switch (updateType) {
            case 0:
                ((FloatingBall) targetObject).applyAnimatedPosition((WindowManager.LayoutParams) paramObject, valueAnimator);
                return;
            case 1:
                ((FloatingBall) targetObject).applyAnimatedPosition((WindowManager.LayoutParams) paramObject, valueAnimator);
                return;
            case 2:
                ((FloatingBall) targetObject).applyAnimatedPosition((WindowManager.LayoutParams) paramObject, valueAnimator);
                return;
            case 3:
                ((FloatingBall) targetObject).applyAnimatedPosition((WindowManager.LayoutParams) paramObject, valueAnimator);
                return;
            default:
                ((View) ((q0) ((k_2) targetObject).c_3).d.getParent()).invalidate();
                return;
        }
    }
}
