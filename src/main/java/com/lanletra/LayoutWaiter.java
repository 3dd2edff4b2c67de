/*
 * A one-shot layout change listener: on the first layout change it removes itself, then runs its
 * action. Mode 0 runs an AdViewCheckTask. Other modes build an action from a coroutine
 * continuation and the view. That action runs at once, or is posted first when the view is still
 * in a layout pass.
 */
package com.lanletra;

import android.view.View;
import android.widget.LinearLayout;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class LayoutWaiter implements View.OnLayoutChangeListener {

    public final byte mode;
    public final View layout;
    public final Runnable callback;

    public LayoutWaiter(View layout, Runnable callback, byte mode) {
        this.mode = mode;
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final byte mode = this.mode;
        final Runnable callback = this.callback;
        final View layout = this.layout;
        switch (mode) {
            case 0:
                ((LinearLayout) layout).removeOnLayoutChangeListener(this);
                ((AdViewCheckTask) callback).run();
                break;
            default:
                // A null view fails here with a NullPointerException before the listener is
                // removed.
                view.getClass();
                layout.removeOnLayoutChangeListener(this);
                androidx.compose.foundation.c0 action = new androidx.compose.foundation.c0((CancellableContinuationImpl) callback, view, (byte) 29);
                // While a layout pass is running, defer to the next frame if possible
                if (view.isInLayout()) {
                    // If post returns false, the action runs immediately, so it is never dropped.
                    if (!view.post(new io.bidmachine.core.i_2(action, (byte) 9))) {
                        action.invoke();
                    }
                } else {
                    action.invoke();
                }
        }
    }
}
