/*
 * Wraps an Android Context so it can be passed around as one dependency.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
