/*
 * Wraps a downstream observer for a take-until stream. Items pass through until the predicate from
 * ObservableTakeUntil returns true, and the matching item is delivered before completion and
 * disposal of upstream. A single atomic disposed flag decides which terminal path wins, so the
 * downstream gets at most one onComplete or onError. That flag also lets dispose, onError and
 * onComplete race without double delivery.
 */
package ru.rustore.sdk.reactive.observable

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import ru.rustore.sdk.reactive.core.Disposable

internal class TakeUntilWrappedObserver<T>(
    private val downstream: ObservableObserver<T>,
    private val until: ObservableTakeUntil<T>,
) : ObservableObserver<T>, Disposable {

    private val disposed = AtomicBoolean()
    private val upstreamDisposable = AtomicReference<Disposable?>(null)

    override fun onSubscribe(d: Disposable) {
        // Only the first upstream disposable is stored. If dispose already ran, it is disposed at
        // once.
        upstreamDisposable.compareAndSet(null, d)
        if (isDisposed) upstreamDisposable.getAndSet(null)?.dispose()
        downstream.onSubscribe(this)
    }

    override fun dispose() {
        if (disposed.compareAndSet(false, true)) {
            val previous = upstreamDisposable.getAndSet(null)
            previous?.dispose()
        }
    }

    override val isDisposed: Boolean
        get() = disposed.get()

    override fun onNext(item: T) {
        // runCatching turns an exception thrown by the predicate into a downstream onError and
        // upstream disposal, instead of letting it propagate.
        runCatching { until.predicate(item) }
            .onSuccess { shouldTakeUntil ->
                if (shouldTakeUntil && disposed.compareAndSet(false, true)) {
                    downstream.onNext(item)
                    downstream.onComplete()
                    upstreamDisposable.getAndSet(null)?.dispose()
                } else if (!shouldTakeUntil && !isDisposed) {
                    downstream.onNext(item)
                }
            }.onFailure { error ->
                if (disposed.compareAndSet(false, true)) {
                    upstreamDisposable.getAndSet(null)?.dispose()
                    downstream.onError(error)
                }
            }
    }

    override fun onError(e: Throwable) {
        // Terminal events arriving after disposal or completion are dropped.
        if (disposed.compareAndSet(false, true)) {
            downstream.onError(e)
        }
    }

    override fun onComplete() {
        if (disposed.compareAndSet(false, true)) {
            downstream.onComplete()
        }
    }
}
