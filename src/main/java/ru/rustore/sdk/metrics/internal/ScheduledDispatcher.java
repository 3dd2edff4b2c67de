/*
 * Runs Dispatcher blocks on a ScheduledThreadPoolExecutor with one thread. execute queues a block
 * at once. executeDelayed schedules a block to run after delay in timeUnit and returns a
 * ScheduledDisposable that holds the ScheduledFuture for that one run.
 */
package ru.rustore.sdk.metrics.internal;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.reactive.core.Dispatcher;
import ru.rustore.sdk.reactive.core.Disposable;

public final class ScheduledDispatcher implements Dispatcher {
    @NotNull
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    @Override
    public final void execute(@NotNull final Function0<Unit> block) {
        executor.submit(runBlock(block));
    }

    @NotNull
    @Override
    public final Disposable executeDelayed(
            final long delay,
            @NotNull final TimeUnit timeUnit,
            @NotNull final Function0<Unit> block
    ) {
        final ScheduledFuture<?> future = executor.schedule(runBlockDelayed(block), delay, timeUnit);
        return new ScheduledDisposable(future);
    }

    private static Runnable runBlock(final Function0<Unit> block) {
        return new Runnable() {
            @Override
            public void run() {
                block.invoke();
            }
        };
    }

    private static Runnable runBlockDelayed(final Function0<Unit> block) {
        return new Runnable() {
            @Override
            public void run() {
                block.invoke();
            }
        };
    }
}
