/*
 * Serves several roles tagged by kind, all sharing the untyped holder and delegate fields. Built
 * with a Handler and a listener, it posts frame notifications through that handler. Built with a
 * string, its toString returns getValue() of a q_2 whose initializer holds this instance.
 * Otherwise it acts as a j_2 whose holder is an n_2 carrying a finished flag c and a reference d;
 * onSuccess and onError together forward at most one terminal signal, and a stores the incoming
 * value, disposing it at once if a terminal signal has already arrived.
 */
package io.bidmachine.media3.exoplayer.video;

import android.os.Handler;

import io.bidmachine.media3.common.v0;

import java.util.concurrent.atomic.AtomicReference;

import ru.rustore.sdk.pay.internal.f0;
import ru.rustore.sdk.pay.internal.p7;
import ru.rustore.sdk.pay.internal.xh;
import ru.rustore.sdk.pay.internal.zi;

public final class VideoEventObserver implements ru.rustore.sdk.reactive.single.j_2 {
    /**
     * Only toString reads kind; the other methods assume the field types without checking it.
     */
    public final byte kind;
    public final Object holder;
    public final Object delegate;

    public VideoEventObserver(Handler handler, io.bidmachine.media3.exoplayer.n_2 listener) {
        this.kind = 0;
        // Without a listener there is nothing to post to.
        if (listener != null) {
            handler.getClass();
        } else {
            handler = null;
        }
        this.holder = handler;
        this.delegate = listener;
    }

    public VideoEventObserver(Object first, Object second, byte kind) {
        this.kind = kind;
        this.holder = first;
        this.delegate = second;
    }

    public VideoEventObserver(String text) {
        this.kind = 2;
        this.holder = text;
        io.bidmachine.internal.s initializer = new io.bidmachine.internal.s(this, (byte) 13);
        this.delegate = new kotlin.q_2(initializer);
    }

    public VideoEventObserver(f0 first, zi second) {
        this.kind = 3;
        first.getClass();
        second.getClass();
        this.holder = first;
        this.delegate = second;
    }

    public VideoEventObserver(xh first, p7 second) {
        this.kind = 4;
        first.getClass();
        second.getClass();
        this.holder = first;
        this.delegate = second;
    }

    @Override
    public final void a(ru.rustore.sdk.reactive.core.f value) {
        ru.rustore.sdk.reactive.core.f previous;
        ru.rustore.sdk.metrics.internal.n_2 state = (ru.rustore.sdk.metrics.internal.n_2) this.holder;
        AtomicReference disposableRef = (AtomicReference) state.d;
        // Spins until the value lands in an empty slot or another value is already present, in
        // which case the new value is not stored.
        while (!disposableRef.compareAndSet(null, value) && disposableRef.get() == null) {
        }
        // Already finished: release the stored disposable right away.
        if (state.c.get() && (previous = (ru.rustore.sdk.reactive.core.f) disposableRef.getAndSet(null)) != null) {
            previous.dispose();
        }
    }

    public final void notifyFrame(v0 frame) {
        Handler handler = (Handler) this.holder;
        if (handler != null) {
            handler.post(new io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.g_2(this, frame, (byte) 14));
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.getClass();
        // The compareAndSet lets only the first of onSuccess or onError through; later terminal
        // calls are dropped.
        if (((ru.rustore.sdk.metrics.internal.n_2) this.holder).c.compareAndSet(false, true)) {
            ((ru.rustore.sdk.reactive.single.j_2) this.delegate).onError(throwable);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        if (((ru.rustore.sdk.metrics.internal.n_2) this.holder).c.compareAndSet(false, true)) {
            ((ru.rustore.sdk.reactive.single.j_2) this.delegate).onSuccess(result);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                return (String) ((kotlin.q_2) this.delegate).getValue();
            default:
                return super.toString();
        }
    }
}
