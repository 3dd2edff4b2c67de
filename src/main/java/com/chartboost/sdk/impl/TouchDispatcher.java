/*
 * A single View.OnTouchListener class serves ten different listeners. The constructor stores a
 * target object and a type byte, and onTouch casts the target to the class that byte implies
 * before handing it the view and the event. Types 0 through 8 are matched explicitly, and any
 * other byte falls to the last case. A target that does not match its type fails with a
 * ClassCastException on the first touch.
 */
package com.chartboost.sdk.impl;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.vungle.ads.internal.embeddedbrowser.EmbeddedBrowserActivity;

// Forwards touches to the handler selected by type
public final class TouchDispatcher implements View.OnTouchListener {
    public final byte type;
    /**
     * Must be an instance of the class that the stored type selects in onTouch.
     */
    public final Object target;


    public TouchDispatcher(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (type) {
            case 0:
                return GestureTouchHandlers.onTouch((GestureDetector) target, view, motionEvent);
            case 1:
                return TouchHandlers.onTouch((TouchableContent) target, view, motionEvent);
            case 2:
                com.google.android.material.textfield.i_2 fieldHelper = (com.google.android.material.textfield.i_2) target;
                // Action 1 is MotionEvent.ACTION_UP; any other action returns false without
                // touching fieldHelper.
                if (motionEvent.getAction() == 1) {
                    long currentTimeMillis = System.currentTimeMillis() - fieldHelper.o;
                    // Elapsed time since the last release. A negative value, as when the clock
                    // moves back, or one above 300 ms clears m before t() runs. For example, a
                    // release 120 ms after the previous one leaves m as it was, while one 450 ms
                    // later clears it.
                    if (0 > currentTimeMillis || currentTimeMillis > 300) {
                        fieldHelper.m = false;
                    }
                    fieldHelper.t();
                    // m is set and the time stamp renewed only after t(), so the next release is
                    // measured from this one.
                    fieldHelper.m = true;
                    fieldHelper.o = System.currentTimeMillis();
                }
                // Returning false leaves the event unconsumed, so the view still handles it.
                return false;
            case 3:
                return ((com.tappx.a.el) target).a(view, motionEvent);
            case 4:
                return ((com.tappx.a.gl) target).a(view, motionEvent);
            case 5:
                return ((com.tappx.a.ll) target).a(view, motionEvent);
            case 6:
                return AndroidWebViewContainer.a((AndroidWebViewContainer) target, view, motionEvent);
            case 7:
                return EmbeddedBrowserActivity.a((EmbeddedBrowserActivity) target, view, motionEvent);
            case 8:
                return com.vungle.ads.internal.o1.a((com.vungle.ads.internal.o1) target, view, motionEvent);
            // Any type above 8, and any negative byte, lands here.
            default:
                return com.vungle.ads.internal.ui.view.j_2.a((com.vungle.ads.internal.ui.view.j_2) target, view, motionEvent);
        }
    }
}
