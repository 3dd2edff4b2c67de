/*
 * Holds the ad map that load listeners write into, and builds a Handler bound to the calling
 * thread's Looper, which is not necessarily the main thread.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import android.os.Handler;
import android.os.Looper;

public final class AdCache {
    public final io.ktor.util.collections.a_2 adCache = new io.ktor.util.collections.a_2();

    public static Handler createMainHandler() {
        final Looper currentThreadLooper = Looper.myLooper();
        if (currentThreadLooper != null) {
            return new Handler(currentThreadLooper);
        }
        // With no Looper, the thread and message fragments go to a_2.d. If that call returns, the
        // method yields null, so callers must run on a Looper thread.
        com.google.firebase.crashlytics.internal.model.serialization.a_2.d(Thread.currentThread(),
                " that has not called Looper.prepare()", "Can't create handler inside thread ");
        return null;
    }
}
