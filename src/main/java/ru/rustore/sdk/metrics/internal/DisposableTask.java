/*
 * Disposable that cancels its work at most once. In modes 0 and 1 it cancels a ScheduledFuture
 * without interrupting a task already running. In mode 2 it empties an AtomicReference and
 * disposes whatever Disposable it held. The AtomicBoolean makes repeated or concurrent dispose
 * calls take effect only once.
 */
package ru.rustore.sdk.metrics.internal;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import ru.rustore.sdk.reactive.core.Disposable;
import ru.rustore.sdk.reactive.single.SingleSource;

public final class DisposableTask implements Disposable {
    public final byte mode;
    public final Object target;
    public final AtomicBoolean disposed;

    public DisposableTask(ScheduledFuture<?> task, byte mode) {
        this.mode = mode;
        this.target = task;
        this.disposed = new AtomicBoolean();
    }

    public DisposableTask(SingleSource upstream) {
        this.mode = (byte) 2;
        this.disposed = new AtomicBoolean();
        // The reference starts as null, and dispose swaps it back to null.
        this.target = new AtomicReference(null);
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0: {
                if (disposed.compareAndSet(false, true)) {
                    ((ScheduledFuture<?>) target).cancel(false);
                }
                return;
            }
            case 1: {
                if (disposed.compareAndSet(false, true)) {
                    ((ScheduledFuture<?>) target).cancel(false);
                }
                return;
            }
            default: {
                if (disposed.compareAndSet(false, true)) {
                    // getAndSet(null) removes the value atomically, so at most one caller receives
                    // it and disposes it.
                    Disposable disp = (Disposable) ((AtomicReference<?>) target).getAndSet(null);
                    if (disp != null) {
                        disp.dispose();
                    }
                }
                return;
            }
        }
    }
}
