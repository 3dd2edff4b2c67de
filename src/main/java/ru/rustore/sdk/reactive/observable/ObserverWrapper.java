/*
 * Adapts three subscriber roles behind one class, chosen by kind. Kind 0 forwards observable
 * events to three Kotlin function callbacks. Kind 1 sits between an upstream single and a
 * SingleFlatMap step. Kind 2 relays a single's result to an observer and, on subscribe, schedules
 * an action on the ScheduledSingle's scheduler after its delay. Every kind keeps the upstream
 * disposable in upstream and a one-shot disposed flag, and kinds 1 and 2 hold a second disposable
 * in firstCallback. The first terminal event or dispose call to win the compareAndSet on disposed
 * drops all later events, and each disposable is released by whoever swaps it out of its
 * reference.
 */
package ru.rustore.sdk.reactive.observable;

import io.bidmachine.media3.exoplayer.video.r_2;
import io.bidmachine.util.cache.m_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.o_2;

import ru.rustore.sdk.metrics.internal.DisposableTask;
import ru.rustore.sdk.reactive.single.ScheduledSingle;
import ru.rustore.sdk.reactive.single.SingleObserver;

public final class ObserverWrapper implements Observer, ru.rustore.sdk.reactive.core.Disposable, SingleObserver {
    /**
     * Selects the branch taken in every method; it is fixed by the constructor used, and any value
     * other than 0, 1 or 2 makes the switches return without doing anything.
     */
    public final byte kind;

    // kind 0: the error callback; kinds 1 and 2: the reference to the inner disposable
    public final Object firstCallback;

    /**
     * kind 0: the completion callback; kind 1: the SingleFlatMap; kind 2: the downstream
     * SingleObserver.
     */
    public final Object secondCallback;
    /**
     * kind 0: the next-item callback; kind 1: the downstream SingleObserver; kind 2: the
     * ScheduledSingle that supplies the scheduler and the delay.
     */
    public final Object source;
    /**
     * Set once, by the first of dispose, onError, onComplete or (outside kind 1) onSuccess to
     * succeed, and never reset.
     */
    public final AtomicBoolean disposed;
    /**
     * Holds the disposable received in onSubscribe until dispose takes it out with
     * getAndSet(null).
     */
    public final AtomicReference upstream;

    public ObserverWrapper(Function1 onError, Function0 onComplete, Function1 onNext) {
        this.kind = 0;
        this.firstCallback = onError;
        this.secondCallback = onComplete;
        this.source = onNext;
        this.disposed = new AtomicBoolean();
        this.upstream = new AtomicReference(null);
    }

    /**
     * firstCallback starts empty and is filled in onSuccess with the task guarding the mapped
     * inner single.
     */
    public ObserverWrapper(SingleObserver observer, ru.rustore.sdk.reactive.single.SingleFlatMap flatMap) {
        this.kind = 1;
        this.source = observer;
        this.secondCallback = flatMap;
        this.disposed = new AtomicBoolean();
        this.upstream = new AtomicReference(null);
        this.firstCallback = new AtomicReference(null);
    }

    /**
     * firstCallback starts empty and is filled in onSubscribe with the handle of the scheduled
     * action.
     */
    public ObserverWrapper(ScheduledSingle completable, SingleObserver observer) {
        this.kind = 2;
        this.source = completable;
        this.secondCallback = observer;
        this.disposed = new AtomicBoolean();
        this.upstream = new AtomicReference(null);
        this.firstCallback = new AtomicReference(null);
    }

    @Override
    public final void onSubscribe(ru.rustore.sdk.reactive.core.Disposable disposable1) {
        switch (this.kind) {
            case 0: {
                // Stores the new disposable only while none is stored; the loop repeats only if
                // the slot was emptied between compareAndSet and get.
                while (!upstream.compareAndSet(null, disposable1)) {
                    if (upstream.get() != null)
                        break;
                }
                // A dispose that ran before the disposable was stored found upstream empty, so
                // this check releases the late arrival instead of leaving it held.
                if (((AtomicBoolean) this.disposed).get()) {
                    ru.rustore.sdk.reactive.core.Disposable disposable2 = ((ru.rustore.sdk.reactive.core.Disposable) upstream.getAndSet((Object) null));
                    if (disposable2 != null)
                        disposable2.dispose();
                    return;
                }
                return;
            }
            case 1: {
                while (!upstream.compareAndSet(null, disposable1)) {
                    if (upstream.get() != null)
                        break;
                }
                if (((AtomicBoolean) disposed).get()) {
                    ru.rustore.sdk.reactive.core.Disposable disposable2 = ((ru.rustore.sdk.reactive.core.Disposable) upstream.getAndSet((Object) null));
                    if (disposable2 != null)
                        disposable2.dispose();
                    // Also releases any inner disposable already placed in firstCallback.
                    ru.rustore.sdk.reactive.core.Disposable disposable3 = ((ru.rustore.sdk.reactive.core.Disposable) ((AtomicReference) this.firstCallback).getAndSet((Object) null));
                    if (disposable3 != null)
                        disposable3.dispose();
                }
                ((SingleObserver) this.source).onSubscribe(this);
                return;
            }
            case 2: {
                while (!upstream.compareAndSet(null, disposable1)) {
                    if (upstream.get() != null)
                        break;
                }
                if (((AtomicBoolean) this.disposed).get()) {
                    ru.rustore.sdk.reactive.core.Disposable disposable2 = ((ru.rustore.sdk.reactive.core.Disposable) upstream.getAndSet((Object) null));
                    if (disposable2 != null)
                        disposable2.dispose();
                    disposable2 = ((ru.rustore.sdk.reactive.core.Disposable) ((AtomicReference) this.firstCallback).getAndSet((Object) null));
                    if (disposable2 != null)
                        disposable2.dispose();
                } else {
                    // Not yet disposed: schedule an action built from this wrapper and the
                    // ScheduledSingle to run after completable.delay.
                    ScheduledSingle completable = (ScheduledSingle) this.source;
                    m_2 action = new m_2(this, completable, (byte) 16);
                    // getAndSet swaps the new handle in and disposes any earlier one, so at most
                    // one scheduled action is kept.
                    ru.rustore.sdk.reactive.core.Disposable andSet = (ru.rustore.sdk.reactive.core.Disposable) ((AtomicReference) this.firstCallback).getAndSet(completable.scheduler.schedule(completable.delay, action));
                    if (andSet != null)
                        andSet.dispose();
                }
                ((SingleObserver) this.secondCallback).onSubscribe(this);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onNext(Object obj) {
        // Items are dropped once disposed is set; the cast to Function1 matches the kind-0
        // constructor, where source is the next-item callback.
        if (!((AtomicBoolean) disposed).get())
            ((Function1) this.source).invoke(obj);
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // Only the first call passes this guard, so repeated dispose calls do nothing and
                // the upstream is disposed at most once.
                if (!((AtomicBoolean) this.disposed).compareAndSet(false, true))
                    return;
                ru.rustore.sdk.reactive.core.Disposable disposable = ((ru.rustore.sdk.reactive.core.Disposable) ((AtomicReference) upstream).getAndSet((Object) null));
                if (disposable != null)
                    disposable.dispose();
                return;
            case 1:
                // Releases both the upstream and any inner task from onSuccess, each at most once.
                if (!((AtomicBoolean) this.disposed).compareAndSet(false, true))
                    return;
                ru.rustore.sdk.reactive.core.Disposable disposable1 = ((ru.rustore.sdk.reactive.core.Disposable) ((AtomicReference) this.upstream).getAndSet((Object) null));
                if (disposable1 != null)
                    disposable1.dispose();
                ru.rustore.sdk.reactive.core.Disposable disposable2 = ((ru.rustore.sdk.reactive.core.Disposable) ((AtomicReference) this.firstCallback).getAndSet((Object) null));
                if (disposable2 != null)
                    disposable2.dispose();
                return;
            case 2:
                // Releases the upstream and then the handle of the scheduled action.
                if (!((AtomicBoolean) disposed).compareAndSet(false, true))
                    return;
                ru.rustore.sdk.reactive.core.Disposable disposable3;
                disposable3 = (ru.rustore.sdk.reactive.core.Disposable) ((AtomicReference) this.upstream).getAndSet((Object) null);
                if (disposable3 != null)
                    disposable3.dispose();
                disposable3 = (ru.rustore.sdk.reactive.core.Disposable) ((AtomicReference) this.firstCallback).getAndSet((Object) null);
                if (disposable3 != null)
                    disposable3.dispose();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onComplete() {
        // Winning the flag makes completion exclusive with onError and dispose, so the completion
        // callback runs at most once and never after either.
        if (((AtomicBoolean) disposed).compareAndSet(false, true))
            ((Function0) secondCallback).invoke();
    }

    @Override
    public final void onError(Throwable obj) {
        switch (kind) {
            case 0:
                if (((AtomicBoolean) this.disposed).compareAndSet(false, true))
                    ((Function1) this.firstCallback).invoke(obj);
                return;
            case 1:
                // obj.getClass() throws NullPointerException for a null error before any state
                // changes.
                obj.getClass();
                if (((AtomicBoolean) this.disposed).compareAndSet(false, true))
                    ((SingleObserver) this.source).onError(obj);
                return;
            case 2: {
                obj.getClass();
                // The scheduled action's handle is disposed before the downstream observer sees
                // the error.
                if (((AtomicBoolean) this.disposed).compareAndSet(false, true)) {
                    ru.rustore.sdk.reactive.core.Disposable disposable = ((ru.rustore.sdk.reactive.core.Disposable) ((AtomicReference) this.firstCallback).getAndSet((Object) null));
                    if (disposable != null)
                        disposable.dispose();
                    ((SingleObserver) this.secondCallback).onError(obj);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 1: {
                // Checks the flag, leaving it for dispose, then maps the value to a second Single
                // and subscribes a new observer wrapping the DisposableTask and the downstream
                // observer; the task is kept in firstCallback.
                if (!((AtomicBoolean) this.disposed).get()) {
                    ru.rustore.sdk.reactive.single.SingleFlatMap flatMap = (ru.rustore.sdk.reactive.single.SingleFlatMap) secondCallback;
                    DisposableTask disposableTask = new DisposableTask(flatMap);
                    ((AtomicReference) this.firstCallback).set((Object) disposableTask);
                    if (((AtomicBoolean) this.disposed).get()) {
                        ru.rustore.sdk.reactive.core.Disposable lateTask = ((ru.rustore.sdk.reactive.core.Disposable) ((AtomicReference) this.firstCallback).getAndSet((Object) null));
                        if (lateTask != null)
                            lateTask.dispose();
                    }
                    SingleObserver firstObserver = (SingleObserver) this.source;
                    r_2 innerObserver = new r_2(disposableTask, firstObserver, (byte) 5);
                    AtomicBoolean disposed2 = disposableTask.disposed;
                    if (!disposed2.get()) {
                        Object singleResult;
                        // A throw from the mapper is caught and wrapped in place of a Single, so
                        // the instanceof test below skips the subscription in that case.
                        try {
                            singleResult = (ru.rustore.sdk.reactive.single.Single) flatMap.mapper.invoke(obj);
                        } catch (Throwable th) {
                            singleResult = new kotlin.n_2(th);
                        }
                        if (!(singleResult instanceof kotlin.n_2)) {
                            ru.rustore.sdk.reactive.single.Single secondSingleValue = (ru.rustore.sdk.reactive.single.Single) singleResult;
                            // Rechecked after the mapper returns, so a task disposed during
                            // mapping subscribes nothing.
                            if (!disposed2.get()) {
                                secondSingleValue.subscribe(innerObserver);
                            }
                        }
                        // The resulting throwable reaches the inner observer's onError only while
                        // the task is not disposed.
                        Throwable t = o_2.p(singleResult);
                        if (t != null && !disposed2.get()) {
                            innerObserver.onError(t);
                        }
                    }
                }
                return;
            }
            default: {
                // Cancels the pending scheduled action first, then delivers the value, at most
                // once.
                if (((AtomicBoolean) this.disposed).compareAndSet(false, true)) {
                    ru.rustore.sdk.reactive.core.Disposable disposable = ((ru.rustore.sdk.reactive.core.Disposable) ((AtomicReference) this.firstCallback).getAndSet((Object) null));
                    if (disposable != null)
                        disposable.dispose();
                    ((SingleObserver) this.secondCallback).onSuccess(obj);
                }
                return;
            }
        }
    }
}
