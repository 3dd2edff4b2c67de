/*
 * Returns a random UUID string stored in SharedPreferences under USER_ID_KEY, creating and saving
 * it on first use. StatsUrlResolver sends it as the user_id header.
 */
package ru.rustore.sdk.metrics.internal;

import android.content.SharedPreferences;

import com.mbridge.msdk.video.signal.impl.a_2;

import java.util.UUID;

/**
 * Provides a persistent, anonymous UUID for the user
 * This ID is generated once and stored in SharedPreferences
 */
public final class UserIdProvider {
    public static final Object lock = new Object();
    public final PreferencesHolder preferencesHolder;

    public UserIdProvider(PreferencesHolder preferencesHolder, a_2 appDimensions) {
        this.preferencesHolder = preferencesHolder;
    }

    /**
     * Get current user ID or generate a new one
     *
     * @return UUID string representing the user
     */
    public final String getUserId() {
        SharedPreferences sharedPrefs = (SharedPreferences) preferencesHolder.preferences.getValue();
        String existingUserId = sharedPrefs.getString("USER_ID_KEY", null);

        // Fast path: an ID already stored is returned without taking the lock.
        if (existingUserId != null) {
            return existingUserId;
        } else {
            synchronized (lock) {
                // A second read under the static lock catches an ID that another thread stored
                // after the first read, so all callers end up with the same value.
                String existingUserId2 = ((SharedPreferences) preferencesHolder.preferences.getValue()).getString("USER_ID_KEY", null);
                if (existingUserId2 != null) {
                    return existingUserId2;
                }

                String newUserId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = ((SharedPreferences) preferencesHolder.preferences.getValue()).edit();
                editor.putString("USER_ID_KEY", newUserId);
                // apply writes to disk asynchronously, but the in-memory preferences hold the new
                // value at once, so later reads under the lock find it.
                editor.apply();
                return newUserId;
            }
        }
    }
}
