/*
 * Touch listener that dismisses the ad session for its activity; the mode byte decides when.
 */
package com.tappx.core;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public final class TouchDismissListener implements View.OnTouchListener {
    public final byte mode;

    public final Activity activity;
    public final AdSession2 callback;

    public TouchDismissListener(AdSession2 adSession2, Activity activity, byte mode) {
        this.mode = mode;
        this.callback = adSession2;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0:
                // Mode 0 dismisses on any touch event, but only while the view is VISIBLE (0).
                // Otherwise it returns false, leaving the touch unconsumed.
                if (view.getVisibility() != 0) {
                    return false;
                }
                this.callback.dismiss(this.activity);
                return true;
            default:
                // Other modes consume every event but dismiss only on ACTION_UP (1), when the
                // finger lifts, so a tap dismisses once.
                if (event.getAction() == 1) {
                    this.callback.dismiss(this.activity);
                }
                return true;

        }

    }
}
