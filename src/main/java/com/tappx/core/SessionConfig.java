/*
 * Mutable settings for one session: context, listener, slot, id, and a status that starts at -1
 * until assigned.
 */
package com.tappx.core;

import android.content.Context;

public final class SessionConfig {
    public Context context;

    public SessionListener listener;

    public AdSlot slot;

    public String id;

    public int status;

    public SessionConfig() {
        new SessionParams();
        this.status = -1;
    }
}
