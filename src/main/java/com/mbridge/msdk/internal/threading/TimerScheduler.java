/*
 * Supplies one shared Handler on a daemon background thread that starts when the class loads, so
 * posted work runs off the main thread.
 */
package com.mbridge.msdk.internal.threading;

import android.os.Handler;
import android.os.HandlerThread;

public abstract class TimerScheduler {
    public static final Handler handler;

    static {
        HandlerThread uncachedThread = new HandlerThread("TimerSchedulerThread");
        uncachedThread.setDaemon(true);
        uncachedThread.start();
        handler = new Handler(uncachedThread.getLooper());
    }
}
