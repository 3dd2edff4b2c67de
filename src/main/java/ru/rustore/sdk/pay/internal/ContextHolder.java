/*
 * Holds one Android Context reference in a final field.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
