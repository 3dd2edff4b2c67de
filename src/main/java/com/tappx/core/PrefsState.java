/*
 * Mutable state tied to one SharedPreferences instance: session and event counts, last update
 * time, an active flag and a weak activity reference. Its SessionTracker is built around this
 * object.
 */
package com.tappx.core;

import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public final class PrefsState {

    public final SharedPreferences prefs;
    public int sessionCount;
    public long lastUpdateTime;
    public int eventCount;
    public boolean active;
    public WeakReference activityRef = new WeakReference(null);
    public final SessionTracker sessionTracker = new SessionTracker(this);

    public PrefsState(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
