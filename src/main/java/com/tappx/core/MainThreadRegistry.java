/*
 * Holds a main-looper Handler, a HashMap of entries, an AdUtils notifier and a TaskRunner bound to
 * this registry, all created once in the constructor.
 */
package com.tappx.core;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class MainThreadRegistry {
    public final AdUtils notifier;
    public final HashMap entries;
    public final TaskRunner dispatcher;
    public final Handler mainHandler;

    public MainThreadRegistry() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.notifier = new AdUtils((byte) 1);
        this.entries = new HashMap();
        this.dispatcher = new TaskRunner(this, (byte) 4);
        this.mainHandler = handler;
    }
}
