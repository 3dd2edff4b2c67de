/*
 * Starts an animation on one of an MBridgeBaitClickView's images, chosen by actionType. Type 0
 * plays the AnimationSet stored in the BaitAnimationState on the effect image. Any other type
 * plays the view's own baitAnimation on the bait image.
 */
package com.mbridge.msdk.internal.baitclick;

import android.view.View;
import android.view.animation.AnimationSet;

import com.mbridge.msdk.dycreator.baseview.cusview.MBridgeBaitClickView;
import com.mbridge.msdk.internal.animation.BaitAnimationState;

public final class BaitAnimationRunnable implements Runnable {
    public final byte actionType;
    public final BaitAnimationState holder;

    public BaitAnimationRunnable(BaitAnimationState baitAnimationState, byte type) {
        this.actionType = type;
        this.holder = baitAnimationState;
    }

    @Override
    public final void run() {
        byte type = this.actionType;
        BaitAnimationState baitAnimationState = this.holder;
        switch (type) {
            case 0: {
                // The holder's view must be an MBridgeBaitClickView and, for type 0, its animation
                // must be an AnimationSet, or the casts throw ClassCastException. A missing image
                // view just skips the start.
                View effectView = ((MBridgeBaitClickView) baitAnimationState.view).effectImageView;
                if (effectView != null) {
                    effectView.startAnimation((AnimationSet) baitAnimationState.animation);
                }
                return;
            }
            default: {
                MBridgeBaitClickView baitClickView = (MBridgeBaitClickView) baitAnimationState.view;
                View baitImageView = baitClickView.baitImageView;
                if (baitImageView != null) {
                    baitImageView.startAnimation(baitClickView.baitAnimation);
                }
                return;
            }
        }
    }
}
