/*
 * Runs a callback once, after the next layout change of a view, then unregisters itself. Mode 0
 * treats the view as a LinearLayout and the callback as a DispatchRunnable, and runs it directly.
 * Any other mode wraps a CancellableContinuationImpl callback together with the changed view.
 */
package com.lanletra;

public final class LayoutChangeListener implements android.view.View.OnLayoutChangeListener {

    public final byte mode;

    public final java.lang.Runnable callback;

    public final android.view.View view;

    public LayoutChangeListener(
            final android.view.View view,
            final java.lang.Runnable callback,
            final byte mode
    ) {
        this.mode = mode;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onLayoutChange(
            final android.view.View v,
            final int left,
            final int top,
            final int right,
            final int bottom,
            final int oldLeft,
            final int oldTop,
            final int oldRight,
            final int oldBottom
    ) {
        final android.view.View view = this.view;
        switch (mode) {
            case 0:
                ((android.widget.LinearLayout) view).removeOnLayoutChangeListener(this);
                ((DispatchRunnable) callback).run();
                return;
            default:
                ((android.view.View) view).removeOnLayoutChangeListener(this);
                final androidx.compose.foundation.c0 runnable = new androidx.compose.foundation.c0(
                        ((kotlinx.coroutines.CancellableContinuationImpl) callback),
                        v,
                        (byte) 25
                );
                // The wrapper runs at once unless the view is mid-layout. In that case it is
                // posted to the view's queue, and it runs inline if posting fails, so it is never
                // dropped.
                if (!v.isInLayout()) {
                    runnable.invoke();
                } else if (!v.post(new com.smaato.sdk.ng.vpaid.a_2(runnable, (byte) 14))) {
                    runnable.invoke();
                }
        }
    }

}
