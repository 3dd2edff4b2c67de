/*
 * Holds a Handler bound to the main looper, a DispatchCallback that refers back to this
 * dispatcher, and an optional listener.
 */
package com.tappx.core;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadDispatcher {

    public final Handler mainHandler;
    public final DispatchCallback callbackQueue;

    public DispatchListener listener;

    public MainThreadDispatcher() {
        Handler handler = new Handler(Looper.getMainLooper());
        callbackQueue = new DispatchCallback(this);
        mainHandler = handler;
    }

}
