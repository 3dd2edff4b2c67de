/*
 * Runs actions either on a single-threaded ScheduledThreadPoolExecutor (mode 0, no-argument
 * constructor) or on an Android Handler (mode 1). Each action is wrapped in a t, with a different
 * byte for each mode and for immediate or delayed calls, before it is submitted or posted.
 */
package ru.rustore.sdk.metrics.internal;

import android.os.Handler;

import androidx.compose.ui.platform.t;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.a_2;
import ru.rustore.sdk.reactive.core.Disposable;
import ru.rustore.sdk.reactive.core.EmptyDisposable;
import ru.rustore.sdk.reactive.core.Scheduler;

public final class TaskScheduler implements Scheduler {
    public final byte mode;
    public final Object executor;

    public TaskScheduler() {
        this.mode = 0;
        // With one core thread, immediate and delayed actions on this scheduler run one after
        // another and never in parallel.
        this.executor = new ScheduledThreadPoolExecutor(1);
    }

    public TaskScheduler(Handler handler) {
        this.mode = 1;
        this.executor = handler;
    }

    @Override
    public final void execute(a_2 action) {
        switch (this.mode) {
            case 0: {
                ((ScheduledThreadPoolExecutor) executor).submit(new t(action, (byte) 10));
                return;
            }
            default: {
                ((Handler) executor).post(new t(action, (byte) 15));
                return;
            }
        }
    }

    @Override
    public final Disposable schedule(long delayMillis, a_2 action) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        switch (this.mode) {
            case 0: {
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) executor;
                ScheduledFuture future = scheduledThreadPoolExecutor.schedule(
                        new t(action, (byte) 11), delayMillis, timeUnit);
                // Wrapping the future means that disposing cancels a pending run without
                // interrupting one already in progress.
                return new DisposableTask(future, (byte) 0);
            }
            default: {
                ((Handler) executor).postDelayed(new t(action, (byte) 16), delayMillis);
                // The returned EmptyDisposable holds no reference to the runnable posted to the
                // Handler.
                return new EmptyDisposable();
            }
        }
    }
}
