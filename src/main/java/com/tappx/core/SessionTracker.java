/*
 * Tracks app sessions from activity lifecycle callbacks, keeping their state in a PrefsState. A
 * start with no other started activity, unless the last stop was a configuration change, opens a
 * session by stamping the start time and zeroing both counters. The matching last stop writes the
 * counters and the session length in seconds to SharedPreferences, then clears them. Separately,
 * the resumed activity is held weakly in the store and cleared when that same activity pauses or
 * is destroyed.
 */
package com.tappx.core;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.UUID;

public final class SessionTracker implements Application.ActivityLifecycleCallbacks {
    public final PrefsState sessionStore;
    /**
     * Number of started activities not yet stopped.
     */
    public int activityCount = 0;
    /**
     * Set on each stop from isChangingConfigurations, so the restart after a rotation does not
     * begin a new session.
     */
    public boolean configChanging = false;

    public SessionTracker(PrefsState prefsState) {
        this.sessionStore = prefsState;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        PrefsState prefsState = this.sessionStore;
        // Identity check: only the activity last resumed clears the reference, so a late pause of
        // another activity keeps the current one.
        if (prefsState.listener.get() == activity) {
            prefsState.listener.clear();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        PrefsState prefsState = this.sessionStore;
        if (prefsState.listener.get() == activity) {
            prefsState.listener.clear();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.sessionStore.listener = new WeakReference(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (this.activityCount == 0 && !this.configChanging) {
            PrefsState prefsState = this.sessionStore;
            // hasPendingWrite stops a second session from opening before the first has been
            // written.
            if (!prefsState.hasPendingWrite) {
                prefsState.hasPendingWrite = true;
                prefsState.lastUpdated = System.currentTimeMillis();
                UUID.randomUUID().toString();
                prefsState.count = 0;
                prefsState.retries = 0;
            }
        }
        this.activityCount++;
    }

    // When the last activity stops (not for a configuration change), the session stats are persisted and reset.
    @Override
    public final void onActivityStopped(Activity activity) {
        int i = this.activityCount - 1;
        this.activityCount = i;
        boolean zIsChangingConfigurations = activity.isChangingConfigurations();
        this.configChanging = zIsChangingConfigurations;
        if (i == 0 && !zIsChangingConfigurations) {
            PrefsState prefsState = this.sessionStore;
            boolean z = prefsState.hasPendingWrite;
            SharedPreferences preferences = prefsState.preferences;
            if (z) {
                prefsState.hasPendingWrite = false;
                int i2 = prefsState.count;
                preferences.edit().putInt("session_last_req", i2).apply();
                int i3 = prefsState.retries;
                preferences.edit().putInt("session_last_impr", i3).apply();
                // E.g. a start at 1,000,000 ms and a stop at 1,095,500 ms store 95, since integer
                // division truncates.
                long jCurrentTimeMillis = z ? (System.currentTimeMillis() - prefsState.lastUpdated) / 1000 : 0L;
                preferences.edit().putLong("session_last_len", jCurrentTimeMillis).apply();
                prefsState.count = 0;
                prefsState.retries = 0;
                prefsState.lastUpdated = 0L;
            }
        }
    }
}
