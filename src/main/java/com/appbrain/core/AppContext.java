/*
 * Holds the application Context, set elsewhere; getContext returns it, or passes a message to
 * m_2.z and returns null while it is unset.
 */
package com.appbrain.core;

import android.content.Context;

public abstract class AppContext {
    public static volatile Context appContext;

    public static Context getContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        io.ktor.http.m_2.z("AppContext.get() called before init()");
        return null;
    }
}
