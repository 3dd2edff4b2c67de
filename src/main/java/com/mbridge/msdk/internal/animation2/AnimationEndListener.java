/*
 * Counts end callbacks for one animator registered under a task key in AnimationManager.tasks, and
 * marks that task finished once the count reaches maxCount. Both callbacks first check that the
 * stored task still holds this animator, so callbacks from an older animator under a reused key
 * leave the newer task alone.
 */
package com.mbridge.msdk.internal.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public int count;
    public final String key;
    public final int maxCount;

    public AnimationEndListener(int i2, String str) {
        this.maxCount = i2;
        this.key = str;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        AnimationTask animationTask = (AnimationTask) AnimationManager.tasks.get(this.key);
        if (animationTask == null || animationTask.animator != animator) {
            return;
        }
        // A cancelled animation drops its task from the registry. completeTask and cancelTask
        // remove the task before cancelling, so this lookup then finds nothing.
        AnimationManager.tasks.remove(this.key);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Example: with maxCount 3, the first two end callbacks are ignored and the third one
        // acts.
        int i2 = this.count + 1;
        this.count = i2;
        if (i2 < this.maxCount) {
            return;
        }
        AnimationTask animationTask = (AnimationTask) AnimationManager.tasks.get(this.key);
        if (animationTask == null || animationTask.animator != animator) {
            return;
        }
        // The task stays in the map with finished set, so a later completeTask skips restoring the
        // view state.
        animationTask.animator = null;
        animationTask.finished = true;
        animator.removeAllListeners();
        AnimationManager.cancelChildren(animator);
    }
}
