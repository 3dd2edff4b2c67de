package com.moloco.sdk.internal.gpp;

import android.content.SharedPreferences;

/**
 * Notifies the [manager] when a GPP-related preference changes or the preferences are cleared.
 */
public final class GppPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final com.tappx.a.c manager;

    public GppPreferenceListener(com.tappx.a.c manager) {
        this.manager = manager;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key == null || GppPreferenceKeys.keys.contains(key)) {
            this.manager.o();
        }
    }
}
