/*
 * Forwards show, dismiss and failure events from a ScrollableWebView to that view's listener. For
 * kind 0, onShown only records that the view was shown. For any other kind, onShown forwards the
 * event to the listener and marks an AdViewController state listener visible. onDismissed and
 * onFailed ignore kind.
 */
package com.tappx.core;

public final class CompositeCallback implements ShowCallback, ViewCallbacks {

    public final byte kind;
    public final ScrollableWebView target;
    public CompositeCallback(ScrollableWebView target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onShown() {
        switch (kind) {
            default: {
                ViewCallbacks viewCallbacks = target.listener;
                if (viewCallbacks != null) {
                    viewCallbacks.onShown();
                }
                ViewStateListener stateListener = target.stateListener;
                if (stateListener != null) {
                    AdViewController controller = (AdViewController) stateListener;
                    controller.visible = true;
                    // visible is set first, then state 2 is pushed before state 4, so the
                    // controller sees them in that order.
                    controller.onStateChanged(2);
                    controller.onStateChanged(4);
                }
                return;
            }
            case 0: {
                target.shown = true;
                return;
            }
        }
    }

    @Override
    public final void onDismissed() {
        ViewCallbacks viewCallbacks = target.listener;
        if (viewCallbacks != null) {
            viewCallbacks.onDismissed();
        }
    }

    @Override
    public final void onFailed() {
        ViewCallbacks viewCallbacks = target.listener;
        if (viewCallbacks != null) {
            viewCallbacks.onFailed();
        }
    }
}
