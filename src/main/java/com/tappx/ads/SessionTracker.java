/*
 * Tracks app sessions from activity lifecycle callbacks and records them in the shared
 * LifecycleHandler. It counts started activities. A session opens when the count goes from 0 to 1
 * and closes when it drops back to 0, and the request count, impression count and length in
 * seconds are then saved to preferences. The resumed activity is kept as a weak reference. A
 * configuration change neither ends nor restarts the session, because the stopping flag carries it
 * across.
 */
package com.tappx.ads;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.UUID;

public final class SessionTracker implements Application.ActivityLifecycleCallbacks {
    public int activityCount;
    public final LifecycleHandler sessionState;
    /**
     * True when the last stop was part of a configuration change, which keeps the next start from
     * opening a new session.
     */
    public boolean stopping;

    public SessionTracker(LifecycleHandler lifecycleHandler) {
        this.sessionState = lifecycleHandler;
        this.activityCount = 0;
        this.stopping = false;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        LifecycleHandler lifecycleHandler = this.sessionState;
        // Cleared only when the stored activity is this one, so an activity that has already
        // resumed is not dropped.
        if (lifecycleHandler.currentActivity.get() == activity) {
            lifecycleHandler.currentActivity.clear();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        LifecycleHandler lifecycleHandler = this.sessionState;
        if (lifecycleHandler.currentActivity.get() == activity) {
            lifecycleHandler.currentActivity.clear();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Held weakly, so the tracker never keeps a finished activity alive.
        this.sessionState.currentActivity = new WeakReference(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // A new session starts when the first activity becomes visible, except after a configuration change.
        if (this.activityCount == 0 && !this.stopping) {
            LifecycleHandler lifecycleHandler = this.sessionState;
            // inSession stops a session from opening twice. The counters restart at zero for the
            // new session.
            if (!lifecycleHandler.inSession) {
                lifecycleHandler.inSession = true;
                lifecycleHandler.sessionStart = System.currentTimeMillis();
                UUID.randomUUID().toString();
                lifecycleHandler.requestCount = 0;
                lifecycleHandler.impressionCount = 0;
            }
        }
        this.activityCount++;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.activityCount--;
        // Kept for the next start. During rotation the count drops to 0 here and rises again when
        // the new instance starts.
        boolean changingConfigurations = activity.isChangingConfigurations();
        this.stopping = changingConfigurations;
        if (this.activityCount == 0 && !changingConfigurations) {
            LifecycleHandler lifecycleHandler = this.sessionState;
            if (lifecycleHandler.inSession) {
                // Session length in seconds, taken while the session is still open.
                long sessionLength = (System.currentTimeMillis() - lifecycleHandler.sessionStart) / 1000;
                lifecycleHandler.inSession = false;
                SharedPreferences prefs = lifecycleHandler.prefs;
                // Each value is written with its own apply, which saves asynchronously. A session
                // started at 10000 ms and stopped at 75500 ms is stored as 65 seconds, because of
                // integer division.
                prefs.edit().putInt("session_last_req", lifecycleHandler.requestCount).apply();
                prefs.edit().putInt("session_last_impr", lifecycleHandler.impressionCount).apply();
                prefs.edit().putLong("session_last_len", sessionLength).apply();
                // Counters and start time are reset, so nothing from this session carries into the
                // next.
                lifecycleHandler.requestCount = 0;
                lifecycleHandler.impressionCount = 0;
                lifecycleHandler.sessionStart = 0L;
            }
        }
    }
}
