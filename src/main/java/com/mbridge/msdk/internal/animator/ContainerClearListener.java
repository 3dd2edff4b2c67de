/*
 * Animator listener that empties a MBridgeBTContainer when its animation stops; a normal end and a
 * cancel both clear it, and start and repeat events are ignored.
 */
package com.mbridge.msdk.internal.animator;

import android.animation.Animator;
import android.view.ViewGroup;

import com.mbridge.msdk.video.bt.module.MBridgeBTContainer;

public final class ContainerClearListener implements Animator.AnimatorListener {
    /**
     * This may be null, and then both stop callbacks do nothing.
     */
    public final MBridgeBTContainer container;

    public ContainerClearListener(MBridgeBTContainer mBridgeBTContainer) {
        this.container = mBridgeBTContainer;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancel clears the container as well, so an interrupted animation leaves it empty just as
        // a finished one does.
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
