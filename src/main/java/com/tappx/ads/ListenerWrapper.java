/*
 * CallbackDispatcher that also keeps its event callback in a field of its own, readable without
 * going through the superclass.
 */
package com.tappx.ads;

public final class ListenerWrapper extends CallbackDispatcher {
    public final EventCallback callback;

    public ListenerWrapper(com.mbridge.msdk.internal.z9.a_2 payload, EventCallback eventCallback) {
        super(payload, eventCallback);
        this.callback = eventCallback;
    }
}
