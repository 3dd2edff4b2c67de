/*
 * Keeps an Android Context and builds a q_2 from an s bound to this holder; UserIdProvider reads
 * that q_2's value as SharedPreferences.
 */
package ru.rustore.sdk.metrics.internal;

import android.content.Context;

import io.bidmachine.internal.s;
import kotlin.q_2;

public final class PreferencesHolder {

    public final Context context;
    public final q_2 preferences;

    public PreferencesHolder(Context context) {
        this.context = context;
        preferences = new q_2(new s(this, (byte) 25));
    }
}
