package com.tappx.core;

import android.database.ContentObserver;
import android.os.Handler;

import com.tappx.core.b1;

/**
 * Observes content changes and notifies its owner.
 */
public final class SettingsObserver extends ContentObserver {
    public final b1 owner;

    public SettingsObserver(b1 owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    /**
     * selfChange is ignored. Every change calls owner.a() on the handler's thread.
     */
    @Override
    public final void onChange(boolean selfChange) {
        // Notify the owner of the change
        owner.a();
    }
}
