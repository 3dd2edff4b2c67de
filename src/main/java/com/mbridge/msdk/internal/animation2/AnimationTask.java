/*
 * Per-key record kept in AnimationManager.tasks for one running animation and its view.
 */
package com.mbridge.msdk.internal.animation2;

import android.animation.Animator;

import java.lang.ref.WeakReference;

public final class AnimationTask {
    public WeakReference viewRef;
    public ViewState viewState;
    public AnimationChain chain;
    /**
     * Set by the end listener callback and read by completeTask.
     */
    public volatile boolean finished;
    public Animator animator;
}
