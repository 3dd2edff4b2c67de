/*
 * Keeps the application context rather than the context passed in, then uses TaskDispatcher to
 * dispatch a kind-3 ProgressRunnable built around the holder returned for that context.
 */
package com.tappx.ads;

import android.content.Context;

import com.mbridge.msdk.internal.config.a_2;

public final class ContextInitializer {
    public final Context appContext;

    public ContextInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        a_2 holder = a_2.g(this.appContext);
        TaskDispatcher.dispatch(new ProgressRunnable(holder, (byte) 3));
    }
}
