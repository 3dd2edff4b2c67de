/*
 * A layout-change listener that removes itself on its first callback and runs its action once.
 * Mode 0 runs the action as a DelayedFocusTask. Any other mode builds a c0 from the action, cast
 * to CancellableContinuationImpl, and the changed view, then invokes it. If the view is in the
 * middle of layout, that call is posted first.
 */
package com.lanletra;

import android.view.View;
import android.widget.LinearLayout;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class LayoutOnceListener implements View.OnLayoutChangeListener {

    /**
     * The mode decides which type the action is cast to. An action of the wrong type throws
     * ClassCastException on the first layout change.
     */
    public final byte mode;
    public final View view;
    public final Runnable action;

    public LayoutOnceListener(View view, Runnable run, byte mode0) {
        mode = mode0;
        this.view = view;
        action = run;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (mode) {
            // In this case the view must be a LinearLayout. The listener is removed before the
            // task runs, so later layout passes do not repeat it.
            case 0:
                ((LinearLayout) view).removeOnLayoutChangeListener(this);
                ((DelayedFocusTask) action).run();
                break;
            default:
                // The listener is removed first, so only this layout change triggers the action.
                view.removeOnLayoutChangeListener(this);
                androidx.compose.foundation.c0 posted = new androidx.compose.foundation.c0(
                        (CancellableContinuationImpl) action, v, (byte) 25);
                // Defer until the current layout pass has finished
                if (v.isInLayout()) {
                    // If the view's queue rejects the post, the action is invoked directly so it
                    // still runs.
                    if (!v.post(new DelayedFocusTask(posted, (byte) 28))) {
                        posted.invoke();
                    }
                } else {
                    posted.invoke();
                }
                break;
        }
    }
}
