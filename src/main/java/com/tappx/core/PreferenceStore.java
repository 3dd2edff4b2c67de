/*
 * Wraps the app's default shared preferences and adds a null-returning int read.
 */
package com.tappx.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceStore {
    public final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns null when the key is missing, when it holds Integer.MIN_VALUE, or when reading
     * throws, for example on a value stored as a String.
     */
    public final Integer getIntOrNull(String key) {
        try {
            int value = prefs.getInt(key, Integer.MIN_VALUE);
            if (value == Integer.MIN_VALUE) {
                return null;
            }
            return value;
        } catch (Exception e) {
            return null;
        }
    }
}
