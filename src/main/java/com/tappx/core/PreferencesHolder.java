/*
 * Wraps one SharedPreferences instance in a final, publicly readable field.
 */
package com.tappx.core;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public final SharedPreferences prefs;

    public PreferencesHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
