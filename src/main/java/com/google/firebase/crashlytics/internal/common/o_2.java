/*
 * Callable that wraps the dispatcher, the long value and the string in a y task of kind 4, hands
 * it to dispatcher.o.b.a and returns that call's result.
 */
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Callable;

public final class o_2 implements Callable {
    public final q_2 a;
    public final long b;
    public final String c;

    public o_2(q_2 dispatcher, long value, String str) {
        this.a = dispatcher;
        this.b = value;
        this.c = str;
    }

    @Override
    public final Object call() {
        q_2 dispatcher = this.a;
        return dispatcher.o.b.a(new androidx.media3.exoplayer.video.y(dispatcher, this.b, this.c, (byte) 4));
    }
}
