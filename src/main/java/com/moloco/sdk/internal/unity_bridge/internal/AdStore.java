/*
 * Holds the ad map shared by the load listeners and builds a handler tied to the calling thread's
 * looper.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.media.mq0;

public final class AdStore {

    public final io.ktor.util.collections.a_2 ads = new io.ktor.util.collections.a_2();

    public static Handler createMainHandler() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            return new Handler(looper);
        }
        // Reports that the calling thread has no looper
        mq0.c(Thread.currentThread(), " that has not called Looper.prepare()", "Can't create handler inside thread ");
        // Returns null when the thread has no looper, so callers must check before posting to it.
        return null;
    }

}
