/*
 * Tracks whether the app counts as shown, which means both started and focused, through activity
 * lifecycle callbacks and a window-focus observer. Registered TimerGroupController listeners are
 * notified when that state changes.
 */
package com.tappx.ads;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.ads.he;

import java.util.HashSet;

public final class VisibilityTracker {
    public final HashSet listeners;
    public boolean started;
    public boolean focused;
    public boolean visible;

    public VisibilityTracker(Context appCtx, WindowFocusMonitor monitor) {
        this.listeners = new HashSet();
        this.started = true;
        this.focused = true;
        this.visible = true;

        he lifeObs = new he(this);
        FocusObserver focObs = new FocusObserver(this);
        ((Application) appCtx.getApplicationContext()).registerActivityLifecycleCallbacks(lifeObs);
        monitor.addObserver(focObs);
    }

    public final void updateVisibility() {
        boolean isShown = started && focused;
        // Listeners hear only about changes, so repeated calls with the same state do nothing.
        if (isShown == visible) return;
        visible = isShown;

        synchronized (listeners) {
            for (TimerGroupController controller : (HashSet<TimerGroupController>) listeners) {
                // setPaused(true) fires or reschedules the timers and false removes them, so it
                // takes the shown state.
                controller.setPaused(isShown);
            }
        }
    }
}
