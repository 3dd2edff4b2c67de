/*
 * Turns a press followed by a release into a click. ACTION_DOWN (0) sets pressed, and ACTION_UP
 * (1) clears it and calls a() on the owner's clickHandler when one is set. onTouch always returns
 * false, so the view's own touch handling still runs.
 */
package com.tappx.core;

import android.view.MotionEvent;
import android.view.View;

public final class PressTracker implements View.OnTouchListener {
    public final AdOwner owner;
    public boolean pressed;

    public PressTracker(AdOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == 0) {
            pressed = true;
        } else if (action == 1) {
            // A release without an earlier press is ignored, so each press leads to at most one
            // call.
            if (pressed) {
                pressed = false;
                com.moloco.sdk.internal.error.crash.data.network.b_2 listener = owner.clickHandler;
                if (listener != null) {
                    listener.a();
                }
            }
        }
        return false;
    }
}
