/*
 * Same shape as PreferencesHolder: a Context plus a q_2 built from an s bound to this holder, with
 * a different byte passed to s.
 */
package ru.rustore.sdk.metrics.internal;

import android.content.Context;

import io.bidmachine.internal.s;
import kotlin.q_2;

public final class ContextPreferencesHolder {

    public final Context context;
    public final q_2 lazyPreferences;

    public ContextPreferencesHolder(Context context) {
        this.context = context;
        this.lazyPreferences = new q_2(new s(this, (byte) 27));
    }
}
