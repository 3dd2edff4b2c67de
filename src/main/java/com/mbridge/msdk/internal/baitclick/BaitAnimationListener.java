/*
 * Animation listener for an MBridgeBaitClickView. Type 0 makes the effect image visible while its
 * animation runs and hides it afterwards. Any other type, when its animation ends, posts an a_2
 * task on the view to run after 1000 ms. Repeats are ignored for every type.
 */
package com.mbridge.msdk.internal.baitclick;

import android.view.View;
import android.view.animation.Animation;

import com.huawei.opendevice.open.a_2;
import com.mbridge.msdk.dycreator.baseview.cusview.MBridgeBaitClickView;

public final class BaitAnimationListener implements Animation.AnimationListener {
    public final byte actionType;
    public final MBridgeBaitClickView baitView;

    public BaitAnimationListener(MBridgeBaitClickView mBridgeBaitClickView, byte type) {
        this.actionType = type;
        this.baitView = mBridgeBaitClickView;
    }

    private final void onEndIgnored(Animation animation) {}

    private final void onRepeatIgnored(Animation animation) {}

    private final void onStartIgnored(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        byte type = this.actionType;
        MBridgeBaitClickView mBridgeBaitClickView = this.baitView;
        switch (type) {
            case 0: {
                View effectView = mBridgeBaitClickView.effectImageView;
                if (effectView != null) {
                    // 4 is View.INVISIBLE, which hides the effect image but keeps its space, so
                    // the surrounding layout does not shift.
                    effectView.setVisibility(4);
                }
                return;
            }
            default: {
                // The delay counts from the end of the animation, and posting through the view
                // runs the task on the view's UI thread.
                mBridgeBaitClickView.postDelayed(new a_2(this, (byte) 29), 1000L);
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        byte type = this.actionType;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.actionType) {
            case 0: {
                View effectView = this.baitView.effectImageView;
                if (effectView != null) {
                    effectView.setVisibility(0);
                }
                return;
            }
            default:
                return;
        }
    }
}
