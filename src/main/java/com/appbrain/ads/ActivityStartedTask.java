/*
 * Runnable that sends an ACTIVITY_STARTED lifecycle event for one activity to the shared event
 * handler, with a visibility record marked visible.
 */
package com.appbrain.ads;

import android.app.Activity;

import com.appbrain.promo.LifecycleEvent;

public final class ActivityStartedTask implements Runnable {

    public final Activity activity;

    public ActivityStartedTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityEvents.handler.onEvent(activity, LifecycleEvent.ACTIVITY_STARTED, new ActivityVisibility(activity, true));
    }
}
