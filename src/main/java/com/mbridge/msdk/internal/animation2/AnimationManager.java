/*
 * Keeps a registry of running animations keyed by string, each an AnimationTask holding the
 * animator, a weak reference to its view and the view state to restore. attachListener puts an
 * AnimationEndListener on an animator so that its end marks the task finished. completeTask and
 * cancelTask remove a task and stop its animator; completeTask also restores the captured view
 * state when the animation never finished. cancelAllInGroup cancels every task whose view lies in
 * a given group or has been collected.
 */
package com.mbridge.msdk.internal.animation2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AnimationManager {
    /**
     * Values are AnimationTask; the map is read and changed both by callers and by the listener
     * callbacks.
     */
    public static final ConcurrentHashMap tasks = new ConcurrentHashMap();

    public AnimationManager() {
        // Reading the registry makes sure its class is loaded.
        Object repeatCounts = AnimatorRepeats.repeatCounts;
    }

    /**
     * Walks an AnimatorSet depth first, cancelling each started child after its own children. The
     * animator passed in is not cancelled here, and an animator that is not a set is left alone.
     */
    public static final void cancelChildren(Animator animator) {
        if (animator instanceof AnimatorSet) {
            ArrayList<Animator> childAnimations = ((AnimatorSet) animator).getChildAnimations();
            if (childAnimations != null) {
                for (Animator animator3 : childAnimations) {
                    if (animator3 != null) {
                        cancelChildren(animator3);
                        if (animator3.isStarted()) {
                            animator3.cancel();
                        }
                    }
                }
            }
        }
    }

    public static final void cancelAllInGroup(ViewGroup viewGroup) {
        if (viewGroup == null || tasks.isEmpty()) {
            return;
        }
        // Collect tasks whose view is gone or lies inside the group.
        ArrayList arrayList = new ArrayList();
        // A view counts as inside when it is the group itself or when the group is found while
        // walking up its parents. The walk stops at the first parent that is not a View, and the
        // task is then skipped.
        outer:
        for (Map.Entry entry : (Set<Map.Entry>) tasks.entrySet()) {
            AnimationTask animationTask = (AnimationTask) entry.getValue();
            if (animationTask != null) {
                View view2 = null;
                WeakReference weakReference = animationTask.viewRef;
                if (weakReference != null) {
                    view2 = (View) weakReference.get();
                }
                // A cleared weak reference means the view is gone, so that task is cancelled too.
                if (view2 == null) {
                    arrayList.add((String) entry.getKey());
                } else {
                    if (viewGroup != view2) {
                        ViewParent parent = view2.getParent();
                        while (true) {
                            if (parent instanceof View) {
                                if (parent == viewGroup) {
                                    break;
                                } else {
                                    parent = ((View) parent).getParent();
                                }
                            } else {
                                continue outer;
                            }
                        }
                    }
                    arrayList.add((String) entry.getKey());
                }
            }
        }
        // Cancelling after the loop keeps removals out of the iteration over the map.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            cancelTask((String) it.next());
        }
    }

    public static final void completeTask(String str) {
        // Removing the task first means the onAnimationCancel triggered by cancel() finds no task
        // and does nothing.
        AnimationTask animationTask = (AnimationTask) tasks.remove(str);
        if (animationTask == null) {
            return;
        }
        synchronized (animationTask) {
            Animator animator = animationTask.animator;
            if (animator != null) {
                animator.cancel();
                cancelChildren(animator);
            }
            // Only an animation that did not reach its end has its view reset to the captured
            // state.
            if (!animationTask.finished) {
                ViewState viewState = animationTask.viewState;
                if (viewState != null) {
                    WeakReference weakReference = animationTask.viewRef;
                    viewState.apply(weakReference != null ? (View) weakReference.get() : null);
                }
            }
        }
    }

    public static final void attachListener(String str, Animator animator) {
        int intValue;
        Map map = AnimatorRepeats.repeatCounts;
        synchronized (map) {
            Integer num = (Integer) map.get(animator);
            intValue = num == null ? 0 : num.intValue();
        }
        // Example: a repeat count of 2 gives maxCount 3, a count of 0 or none gives 1, and -1 or
        // Integer.MAX_VALUE gives Integer.MAX_VALUE.
        animator.addListener(new AnimationEndListener((intValue == -1 || intValue == Integer.MAX_VALUE) ? Integer.MAX_VALUE : intValue > 0 ? intValue + 1 : 1, str));
    }

    public static final void cancelTask(String str) {
        AnimationTask animationTask = (AnimationTask) tasks.remove(str);
        if (animationTask == null) {
            return;
        }
        synchronized (animationTask) {
            Animator animator = animationTask.animator;
            if (animator != null) {
                animator.cancel();
                cancelChildren(animator);
                // Unlike completeTask, this never resets the view. Listeners are stripped after
                // cancelling, so the animator no longer reports to this key.
                animator.removeAllListeners();
            }
        }
    }
}
