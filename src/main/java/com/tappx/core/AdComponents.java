/*
 * Groups a session's context, tracker, config and loader with a SessionListener that is built
 * around this holder.
 */
package com.tappx.core;

import android.content.Context;

public final class AdComponents {
    public final Context context;

    public AdTracker tracker;

    public SessionConfig config;

    public AdLoader loader;

    /**
     * Field initializers run before the constructor body, so SessionListener's constructor
     * receives this holder while context is still unset.
     */
    public final SessionListener callbacks = new SessionListener(this);

    public AdComponents(Context context) {
        this.context = context;
    }
}
