/*
 * Abstract base declaring load, show and release for ad units. Each unit owns a
 * MainThreadDispatcher and registers itself as that dispatcher's listener, so failures reported
 * there arrive in notifyFailure. notifyFailure forwards them to the AdUnitListener unless the unit
 * has already loaded.
 */
package com.tappx.core;

import android.content.Context;

import java.util.logging.Logger;

public abstract class AdUnit implements FailureListener {
    public final MainThreadDispatcher state;

    public final ActionDispatcher dependencies;

    public AdUnitListener listener;

    public boolean loaded;

    public AdRequest adData;

    public AdUnitLoader loader;

    public AdUnit(ActionDispatcher dispatcher) {
        MainThreadDispatcher mainThreadDispatcher = new MainThreadDispatcher();
        this.dependencies = dispatcher;
        this.state = mainThreadDispatcher;
        mainThreadDispatcher.listener = this;
    }

    public abstract void load(Context context, AdStateListener callback, AdRequest adData);

    public abstract void release();

    public abstract void show(ShowContext host, ShowOptions options);

    @Override
    public final void notifyFailure() {
        // Once loaded is true, later failures are dropped, so a loaded unit never reports a
        // failure event.
        if (this.loaded) {
            return;
        }
        Logger logger = TappxLogger.logger;
        AdUnitListener listener = this.listener;
        // With no listener attached, the failure is lost. Listeners receive it as event code 5.
        if (listener != null) {
            listener.onAdUnitEvent(this, 5);
        }
    }
}
