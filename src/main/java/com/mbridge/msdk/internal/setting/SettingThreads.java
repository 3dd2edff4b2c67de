/*
 * Starts one background HandlerThread on first use of the class and exposes a Handler on its
 * looper, so posted work runs there one task at a time.
 */
package com.mbridge.msdk.internal.setting;

import android.os.Handler;
import android.os.HandlerThread;

public abstract class SettingThreads {
    public static final Handler settingHandler;

    static {
        HandlerThread responseThread = new HandlerThread("mb-setting-response");
        // start() must come before getLooper(), which returns null for a thread that is not alive.
        responseThread.start();
        settingHandler = new Handler(responseThread.getLooper());
    }
}
