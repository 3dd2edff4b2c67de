/*
 * Wraps the SharedPreferences instance, fixed at construction, so it can be injected as one
 * object.
 */
package ru.rustore.sdk.pay.internal;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public final SharedPreferences preferences;

    public PreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
