/*
 * Implements the observer for every operator in one class that switches on a mode byte, and acts
 * as Observer, SingleObserver and Disposable at once. Each instance keeps the downstream, a
 * payload that depends on the mode, a disposed flag and the upstream disposable. Most terminal
 * paths pass only when compareAndSet flips the flag from false to true, so a signal that arrives
 * after a terminal event or after dispose is dropped. onSubscribe stores the upstream and then
 * gives this object to the downstream, except in mode 6, which gives it the upstream itself.
 * dispose takes the stored upstream and disposes it.
 */
package ru.rustore.sdk.reactive.observable;

import androidx.media3.exoplayer.audio.p_2;

import io.bidmachine.util.cache.m_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.c0;
import kotlin.jvm.functions.l_2;
import kotlin.n_2;
import kotlin.o_2;

import ru.rustore.sdk.reactive.backpressure.processor.BackpressureProcessor;
import ru.rustore.sdk.reactive.core.Disposable;
import ru.rustore.sdk.reactive.single.DoOnDisposeSingle;
import ru.rustore.sdk.reactive.single.ObserveOnSingle;
import ru.rustore.sdk.reactive.single.OnErrorReturnSingle;
import ru.rustore.sdk.reactive.single.SingleObserver;

public final class ModeObserver implements Observer, Disposable,
        SingleObserver {

    // 0 = filter
    // 1 = map
    // 2 = delivery through a backpressure processor
    // 3 = completes once the expected number of items was emitted
    // 4 = doOnDispose for a single
    // 5 = observeOn for a single
    // 6 = onErrorReturn for a single
    // 7 = subscribe with callbacks
    public final byte mode;
    public final Object downstream;
    /**
     * Payload per mode: the ComposedObservable whose handler is the predicate or mapper (0, 1),
     * the BackpressureProcessor (2), an AtomicInteger countdown (3), the Single operator (4, 6),
     * the SingleObserver that is finally signalled (5), or the success callback (7).
     */
    public final Object payload;
    /**
     * Terminal signals and dispose share this flag, so whichever arrives first wins. Mode 2
     * terminal signals set it directly instead of using compareAndSet.
     */
    public final AtomicBoolean disposed;
    /**
     * Holds the upstream disposable until a terminal path or dispose takes it with
     * getAndSet(null), so each path can dispose it at most once.
     */
    public final AtomicReference<Disposable> upstream;


    /**
     * onErrorReturn: the payload supplies the fallback function that is applied to an error.
     */
    public ModeObserver(
            SingleObserver downstream,
            OnErrorReturnSingle payload
    ) {
        this.mode = 6;
        this.downstream = downstream;
        this.payload = payload;
        this.disposed = new AtomicBoolean();
        this.upstream = new AtomicReference<>(null);
    }

    /**
     * Callback subscriber: the first function receives errors and the second receives the success
     * value.
     */
    public ModeObserver(
            l_2 downstream,
            l_2 payload
    ) {
        this.mode = 7;
        this.downstream = downstream;
        this.payload = payload;
        this.disposed = new AtomicBoolean();
        this.upstream = new AtomicReference<>(null);
    }

    /**
     * observeOn: the downstream is the ObserveOnSingle whose scheduler runs delivery, and the
     * payload is the observer that is finally signalled.
     */
    public ModeObserver(
            ObserveOnSingle downstream,
            SingleObserver payload
    ) {
        this.mode = 5;
        this.downstream = downstream;
        this.payload = payload;
        this.disposed = new AtomicBoolean();
        this.upstream = new AtomicReference<>(null);
    }

    /**
     * Filter observer: the payload's handler is the predicate.
     */
    public ModeObserver(
            Observer downstream,
            ComposedObservable payload
    ) {
        this.mode = 0;
        this.downstream = downstream;
        this.payload = payload;
        this.disposed = new AtomicBoolean();
        this.upstream = new AtomicReference<>(null);
    }

    /**
     * The mode argument is ignored, so this constructor always builds the map observer.
     */
    public ModeObserver(
            Observer downstream,
            ComposedObservable payload,
            byte mode
    ) {
        this.mode = 1;
        this.downstream = downstream;
        this.payload = payload;
        this.disposed = new AtomicBoolean();
        this.upstream = new AtomicReference<>(null);
    }

    /**
     * doOnDispose: the payload holds the action that runs on the first dispose.
     */
    public ModeObserver(
            SingleObserver downstream,
            DoOnDisposeSingle payload
    ) {
        this.mode = 4;
        this.downstream = downstream;
        this.payload = payload;
        this.disposed = new AtomicBoolean();
        this.upstream = new AtomicReference<>(null);
    }

    /**
     * Used by BackpressureObservable to route items into the processor.
     */
    public ModeObserver(
            final Observer observer,
            final BackpressureProcessor processor
    ) {
        this.mode = 2;
        this.downstream = observer;
        this.payload = processor;
        this.disposed = new AtomicBoolean();
        this.upstream = new AtomicReference<>(null);
    }

    /**
     * The source argument is not kept. The countdown starts at 1, so the first item brings it to
     * zero and the stream completes.
     */
    public ModeObserver(
            SourceObservable source,
            Observer downstream
    ) {
        this.mode = 3;
        this.downstream = downstream;
        this.disposed = new AtomicBoolean();
        this.payload = new AtomicInteger(1);
        this.upstream = new AtomicReference<>(null);
    }

    /**
     * Completes the downstream before disposing the upstream. The flag stops a second completion,
     * or a completion after an error.
     */
    public final void emitComplete() {
        if (this.disposed.compareAndSet(false, true)) {
            ((Observer) this.downstream).onComplete();
            final Disposable cancellable = this.upstream.getAndSet(null);
            if (cancellable != null) {
                cancellable.dispose();
            }
        }
    }

    @Override public final void onNext(
            final Object value
    ) {
        switch (this.mode) {
            case 0: {
                final Observer observer = (Observer) this.downstream;
                final ComposedObservable fc = (ComposedObservable) this.payload;
                Object func;
                try {
                    // The predicate runs inside try, so a throw is wrapped as a failure instead of
                    // escaping into the upstream's onNext.
                    func = (Boolean) ((io.bidmachine.util.cache.l_2) fc.handler).invoke(value);
                } catch (Throwable th) {
                    func = new n_2(th);
                }
                if (! (func instanceof n_2)) {
                    final boolean passed = (Boolean) func;
                    // Items that arrive after disposal, or that the predicate rejects, are dropped
                    // silently. For example, if the predicate returns false for 3, nothing is sent
                    // for that item and the stream stays open.
                    if (! this.disposed.get() && passed) {
                        observer.onNext(value);
                    }
                }
                final Throwable e = o_2.p(func);
                // The upstream is disposed before onError, so no more items arrive while the
                // downstream handles the failure.
                if (e != null && this.disposed.compareAndSet(false, true)) {
                    final Disposable cancellable = this.upstream.getAndSet(null);
                    if (cancellable != null) {
                        cancellable.dispose();
                    }
                    observer.onError(e);
                }
                return;
            }

            case 1: {
                final Observer observer = (Observer) this.downstream;
                final ComposedObservable fc = (ComposedObservable) this.payload;
                Object func;
                try {
                    func = ((l_2) fc.handler).invoke(value);
                } catch (Throwable th) {
                    func = new n_2(th);
                }
                // The mapped value is forwarded as returned, including a null result.
                if (! (func instanceof n_2) && ! this.disposed.get()) {
                    observer.onNext(func);
                }
                final Throwable e = o_2.p(func);
                if (e != null && this.disposed.compareAndSet(false, true)) {
                    final Disposable cancellable = this.upstream.getAndSet(null);
                    if (cancellable != null) {
                        cancellable.dispose();
                    }
                    observer.onError(e);
                }
                return;
            }

            case 2: {
                final BackpressureProcessor processor = (BackpressureProcessor) this.payload;
                // Items go into the processor's queue first, and drain then delivers whatever the
                // processor allows. The downstream is never called from here directly.
                processor.push(value);
                processor.drain();
                return;
            }

            default: {
                // Example: from 1, the first item makes the count 0. That item is forwarded, and
                // only then is completion attempted, so an item always goes out before completion.
                final int remaining = ((AtomicInteger) this.payload).decrementAndGet();
                final Observer observer = (Observer) this.downstream;
                if (remaining == 0) {
                    if (! this.disposed.get()) {
                        observer.onNext(value);
                    }
                    this.emitComplete();
                } else if (! this.disposed.get()) {
                    observer.onNext(value);
                }
                return;
            }
        }
    }

    @Override public final void onError(final Throwable e) {
        switch (this.mode) {
            case 0:
            case 1: {
                if (this.disposed.compareAndSet(false, true)) {
                    ((Observer) this.downstream).onError(e);
                }
                return;
            }

            case 2: {
                // The flag is set unconditionally. The error goes to the processor, not the
                // downstream, and reaches the downstream only through drain.
                this.disposed.set(true);
                final BackpressureProcessor processor = (BackpressureProcessor) this.payload;
                processor.signalError(e);
                processor.drain();
                return;
            }

            case 3: {
                if (this.disposed.compareAndSet(false, true)) {
                    final Observer observer = (Observer) this.downstream;
                    observer.onError(e);
                }
                return;
            }

            case 4: {
                // Forwarded only if dispose has not already run, because dispose and the terminal
                // signals share the flag.
                if (this.disposed.compareAndSet(false, true)) {
                    final SingleObserver observer = (SingleObserver) this.downstream;
                    observer.onError(e);
                }
                return;
            }

            case 6: {
                final SingleObserver single = (SingleObserver) this.downstream;
                // The fallback runs only for the first terminal signal. Its value becomes a
                // success. If the fallback throws, that throwable replaces the original error.
                if (this.disposed.compareAndSet(false, true)) {
                    Object func;
                    try {
                        func = ((OnErrorReturnSingle) this.payload).fallback.invoke(e);
                    } catch (Throwable th) {
                        func = new n_2(th);
                    }
                    if (! (func instanceof n_2)) {
                        single.onSuccess(func);
                    }
                    Throwable e2 = o_2.p(func);
                    if (e2 != null) {
                        single.onError(e2);
                    }
                }
                return;
            }

            case 5: {
                ObserveOnSingle single = (ObserveOnSingle) this.downstream;
                // Moves delivery onto the ObserveOnSingle's scheduler. The task carries this
                // observer, the final SingleObserver and the error.
                single.scheduler.execute(new androidx.compose.foundation.g_2(this, (SingleObserver) this.payload, e, (byte) 10));
                return;
            }

            default: { // mode 7
                // In mode 7 the downstream function is the error callback, so the error goes to
                // it.
                if (this.disposed.compareAndSet(false, true)) {
                    final l_2 observer = (l_2) this.downstream;
                    observer.invoke(e);
                }
            }
        }
    }

    @Override public final void onComplete() {
        switch (this.mode) {
            case 0:
            case 1: {
                if (this.disposed.compareAndSet(false, true)) {
                    final Observer observer = (Observer) this.downstream;
                    observer.onComplete();
                }
                return;
            }

            case 2: {
                // As with errors, completion is handed to the processor and reaches the downstream
                // only through drain.
                this.disposed.set(true);
                final BackpressureProcessor processor = (BackpressureProcessor) this.payload;
                processor.signalComplete();
                processor.drain();
                return;
            }

            default: {
                if (this.disposed.compareAndSet(false, true)) {
                    // A completion that arrives while the countdown is still above zero is
                    // reported as an error instead.
                    if (((AtomicInteger) this.payload).get() > 0) {
                        ((Observer) this.downstream).onError(new p_2("onComplete() called before all emits reached", (byte) 19));
                    } else {
                        this.emitComplete();
                    }
                }
                return;
            }
        }
    }

    @Override public final void dispose() {
        switch (this.mode) {
            case 0:
            case 1: {
                // Dispose only cancels the upstream. The downstream receives no terminal signal.
                if (this.disposed.compareAndSet(false, true)) {
                    final Disposable cancellable = this.upstream.getAndSet(null);
                    if (cancellable != null) {
                        cancellable.dispose();
                    }
                }
                return;
            }

            case 2: {
                this.disposed.set(true);
                {
                    final BackpressureProcessor processor = (BackpressureProcessor) this.payload;
                    // The processor is disposed first, so it stops delivering before the upstream
                    // is cancelled.
                    processor.dispose();
                    final Disposable cancellable = this.upstream.getAndSet(null);
                    if (cancellable != null) {
                        cancellable.dispose();
                    }
                }
                return;
            }

            case 3: {
                if (this.disposed.compareAndSet(false, true)) {
                    final Disposable cancellable = this.upstream.getAndSet(null);
                    if (cancellable != null) {
                        cancellable.dispose();
                    }
                }
                return;
            }

            case 4: {
                if (this.disposed.compareAndSet(false, true)) {
                    // The onDispose action runs only on the first dispose. If it throws, the
                    // upstream is disposed and the throwable goes to the downstream's onError.
                    // Otherwise the upstream is just disposed.
                    final DoOnDisposeSingle single = (DoOnDisposeSingle) this.payload;
                    Object func;
                    try {
                        ((kotlin.jvm.functions.a_2) single.onDispose).invoke();
                        func = c0.a;
                    } catch (Throwable th) {
                        func = new n_2(th);
                    }
                    final SingleObserver observer = (SingleObserver) this.downstream;
                    final Throwable e = o_2.p(func);
                    if (e != null) {
                        final Disposable cancellable = this.upstream.getAndSet(null);
                        if (cancellable != null) {
                            cancellable.dispose();
                        }
                        observer.onError(e);
                    }
                    if (! (func instanceof n_2)) {
                        func = (c0) func;
                        final Disposable cancellable = this.upstream.getAndSet(null);
                        if (cancellable != null) {
                            cancellable.dispose();
                        }
                    }
                }
                return;
            }

            case 6: {
                if (this.disposed.compareAndSet(false, true)) {
                    final Disposable cancellable = this.upstream.getAndSet(null);
                    if (cancellable != null) {
                        cancellable.dispose();
                    }
                }
                return;
            }

            case 5: {
                if (this.disposed.compareAndSet(false, true)) {
                    final Disposable cancellable = this.upstream.getAndSet(null);
                    if (cancellable != null) {
                        cancellable.dispose();
                    }
                }
                return;
            }

            default: {
                if (this.disposed.compareAndSet(false, true)) {
                    final Disposable cancellable = this.upstream.getAndSet(null);
                    if (cancellable != null) {
                        cancellable.dispose();
                    }
                }
            }
        }
    }

    @Override public final void onSuccess(
            Object value
    ) {
        switch (this.mode) {
            case 4: {
                if (this.disposed.compareAndSet(false, true)) {
                    final SingleObserver observer = (SingleObserver) this.downstream;
                    observer.onSuccess(value);
                }
                return;
            }

            case 5: {
                ((ObserveOnSingle) this.downstream).scheduler.execute(new androidx.compose.foundation.g_2(this, (SingleObserver) this.payload, value, (byte) 11));
                return;
            }

            case 6: {
                if (this.disposed.compareAndSet(false, true)) {
                    final SingleObserver observer = (SingleObserver) this.downstream;
                    observer.onSuccess(value);
                }
                return;
            }

            // Mode 7 calls the success callback held in the payload, but only if no terminal
            // signal or dispose came first.
            default: if (this.disposed.compareAndSet(false, true)) {// mode 7
                ((l_2) this.payload).invoke(value);
            } return;
        }
    }

    @Override public final void onSubscribe(
            final Disposable cancellable
    ) {
        switch (this.mode) {
            case 0: {
                // The loop retries only while the slot is still empty. If it already holds a
                // disposable, the loop ends without storing the new one.
                while (! this.upstream.compareAndSet(null, cancellable) && this.upstream.get() == null) {
                    // Explicitly empty block
                }
                // If dispose ran before the upstream arrived, the disposable just stored is taken
                // back and disposed at once, so a late subscription is cancelled.
                if (this.disposed.get()) {
                    final Disposable previous = this.upstream.getAndSet(null);
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                final Observer observer = (Observer) this.downstream;
                // The downstream receives this observer, so its dispose goes through this mode's
                // own dispose logic.
                observer.onSubscribe(this);
                return;
            }

            case 1: {
                while (! this.upstream.compareAndSet(null, cancellable) && this.upstream.get() == null) {
                    // Explicitly empty block
                }
                if (this.disposed.get()) {
                    final Disposable previous = this.upstream.getAndSet(null);
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                final Observer observer = (Observer) this.downstream;
                observer.onSubscribe(this);
                return;
            }

            case 2: {
                while (! this.upstream.compareAndSet(null, cancellable) && this.upstream.get() == null) {
                    // Explicitly empty block
                }
                if (this.disposed.get()) {
                    final Disposable previous = this.upstream.getAndSet(null);
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                final Observer observer = (Observer) this.downstream;
                observer.onSubscribe(this);
                return;
            }

            case 3: {
                while (! this.upstream.compareAndSet(null, cancellable) && this.upstream.get() == null) {
                    // Explicitly empty block
                }
                if (this.disposed.get()) {
                    final Disposable previous = this.upstream.getAndSet(null);
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                final Observer observer = (Observer) this.downstream;
                observer.onSubscribe(this);
                return;
            }

            case 4: {
                while (! this.upstream.compareAndSet(null, cancellable) && this.upstream.get() == null) {
                    // Explicitly empty block
                }
                if (this.disposed.get()) {
                    final Disposable previous = this.upstream.getAndSet(null);
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                final SingleObserver observer = (SingleObserver) this.downstream;
                observer.onSubscribe(this);
                return;
            }

            case 6: {
                final SingleObserver observer = (SingleObserver) this.downstream;
                // Hands the upstream disposable directly to the downstream without storing it, so
                // the downstream disposes the upstream itself.
                observer.onSubscribe(cancellable);
                return;
            }

            case 5: {
                while (! this.upstream.compareAndSet(null, cancellable) && this.upstream.get() == null) {
                    // Explicitly empty block
                }
                if (this.disposed.get()) {
                    final Disposable previous = this.upstream.getAndSet(null);
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                final ObserveOnSingle single = (ObserveOnSingle) this.downstream;
                // Instead of calling onSubscribe inline, this queues a task on the scheduler that
                // holds this observer and the final SingleObserver.
                single.scheduler.execute(new m_2(
                        this, (SingleObserver) this.payload, (byte) 14
                ));
                return;
            }

            default: {
                // Mode 7 has no downstream observer, so the upstream is only stored.
                while (! this.upstream.compareAndSet(null, cancellable) && this.upstream.get() == null) {
                    // Explicitly empty block
                }
                if (this.disposed.get()) {
                    final Disposable previous = this.upstream.getAndSet(null);
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }
    }
}
