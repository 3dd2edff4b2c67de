/*
 * Holds an Android Context given at construction in a final field.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;

public final class ContextHolder2 {
    public final Context context;

    public ContextHolder2(Context context) {
        this.context = context;
    }
}
