/*
 * Holds the state of one timeout: a main-looper Handler, a start time, a pending flag, a task
 * built with this holder and tag 5, and the callback fixed at construction.
 */
package com.mbridge.msdk.internal.view;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.cj;
import com.ironsource.mj;

/** Timeout state posted on the main thread. */
public final class TimeoutTimer {
    public final Handler mainHandler   = new Handler(Looper.getMainLooper());
    public long          startTime     = 0L;
    public boolean       pending       = false;
    public final mj      timeoutTask   = new mj(this, (byte) 5);
    public final cj      callback;

    public TimeoutTimer(cj timeoutCallback) {
        this.callback = timeoutCallback;
    }
}
