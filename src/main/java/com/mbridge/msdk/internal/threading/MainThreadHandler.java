/*
 * Supplies one shared Handler that runs posted work on the main thread.
 */
package com.mbridge.msdk.internal.threading;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
