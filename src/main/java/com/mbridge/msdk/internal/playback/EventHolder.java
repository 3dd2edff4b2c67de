/*
 * Pairs a Handler with a MediaSourceEventListener; both fields are fixed at construction.
 */
package com.mbridge.msdk.internal.playback;

import android.os.Handler;

public final class EventHolder {
    public final Handler handler;
    public final MediaSourceEventListener listener;

    public EventHolder(Handler handler, MediaSourceEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
