/*
 * Touch listener whose behavior depends on a type byte. Types 0 and 1 report a release as an
 * interaction to the listener's ShowCallback and make sure the touched view has focus. Type 0
 * reaches that listener through a ScrollableWebView. Any other type passes releases to
 * AdSession2.handleClick and consumes the event.
 */
package com.tappx.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public final class TouchHandler implements View.OnTouchListener {
    public final byte type;
    public final Object target;

    public TouchHandler(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View view, MotionEvent event) {
        switch (type) {
            case 0: {
                RewardedAdListener listener = ((ScrollableWebView) target).touchHandler;
                // getClass throws NullPointerException when the web view has no touch handler,
                // before any field is read.
                listener.getClass();
                if (event.getAction() == 1) {
                    final ShowCallback callback = (ShowCallback) listener.ad;
                    if (callback != null) {
                        callback.onInteraction();
                    }
                }
                // Focus is requested on both press and release, so a tapped view ends up focused.
                if (event.getAction() == 0 || event.getAction() == 1) {
                    if (!view.hasFocus()) {
                        view.requestFocus();
                    }
                }
                break;
            }

            case 1: {
                RewardedAdListener listener = (RewardedAdListener) target;
                if (event.getAction() == 1) {
                    final ShowCallback callback = (ShowCallback) listener.ad;
                    if (callback != null) {
                        callback.onInteraction();
                    }
                }
                if (event.getAction() == 0 || event.getAction() == 1) {
                    if (!view.hasFocus()) {
                        view.requestFocus();
                    }
                }
                break;
            }

            default: {
                AdSession2 session = (AdSession2) target;
                if (event.getAction() == 1) {
                    Context ctx = view.getContext();
                    session.handleClick(ctx, true);
                }
                // Returning true consumes every event, not only releases, so the view's own
                // handlers get none of them.
                return true;
            }
        }

        // Types 0 and 1 return false, which leaves the view's default handling in place.
        return false;
    }
}
