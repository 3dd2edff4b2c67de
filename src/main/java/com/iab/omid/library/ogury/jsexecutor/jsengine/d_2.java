/*
 * Runs delayed or repeating tasks on one scheduler thread, each held under an integer token that
 * maps to its future. Scheduling a token first cancels whatever task is already held under it. A
 * one-shot task drops its own entry just before running. a() cancels everything and stops the
 * scheduler, after which new schedules are silently ignored.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.annotation.NonNull;

import com.iab.omid.library.inmobi.jsexecutor.jsengine.n_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class d_2 {

    @NonNull
    private final ScheduledExecutorService a = Executors.newSingleThreadScheduledExecutor();

    @NonNull
    private final Map<Integer, ScheduledFuture<?>> b = new HashMap<>();

    public synchronized void a() {
        if (a.isShutdown()) {
            // Already shutdown
            return;
        }

        // Cancel all tasks
        for (ScheduledFuture<?> future : b.values()) {
            future.cancel(true);
        }
        b.clear();

        // Shutdown executor
        a.shutdown();
    }

    public synchronized void a(int token) {
        ScheduledFuture<?> prevTask = b.remove(token);
        if (prevTask != null) {
            prevTask.cancel(true);
        }
    }

    /**
     * With repeat, the first run comes after delayMillis and each later run comes delayMillis
     * after the previous one ends; for example, 500 gives a run at 0.5 s and then 0.5 s after each
     * finish. A delay of zero or less makes scheduleWithFixedDelay throw.
     */
    public void a(int token, long delayMillis, boolean repeat, Runnable run) {
        synchronized (this) {
            if (a.isShutdown()) {
                return;
            }

            // Keeps at most one live task per token.
            a(token);

            final Runnable task = new n_2(this, repeat, token, run, (byte)1);

            ScheduledFuture<?> wrapper = null;
            if (repeat) {
                wrapper = a.scheduleWithFixedDelay(
                        task,
                        delayMillis,
                        delayMillis,
                        TimeUnit.MILLISECONDS);
            } else {
                wrapper = a.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
            }

            b.put(token, wrapper);
        }
    }

    // Entry point used by the scheduled task wrapper
    public static void b(d_2 scheduler, boolean repeat, int token, Runnable run) {
        scheduler.a(repeat, token, run);
    }

    /**
     * The entry is removed before run, so a reschedule of the same token from inside run survives;
     * run executes outside the lock so long work does not block scheduling.
     */
    private void a(boolean repeat, int token, @NonNull Runnable run) {
        if (!repeat) {
            synchronized (this) {
                b.remove(token);
            }
        }
        run.run();
    }
}
