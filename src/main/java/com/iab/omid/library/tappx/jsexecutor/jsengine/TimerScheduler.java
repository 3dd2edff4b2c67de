/*
 * Keeps one scheduled future per message id on a single scheduler thread, so JS timer ids can be
 * rescheduled or cancelled. Every access to the tasks map is guarded by this object's monitor.
 * After shutdown, later schedule calls are ignored.
 */
package com.iab.omid.library.tappx.jsexecutor.jsengine;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TimerScheduler {
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final Map<Integer, ScheduledFuture<?>> tasks = new HashMap<>();

    public synchronized void shutdown() {
        // Repeat calls return at once; the first call cancels every pending task and then stops
        // the scheduler.
        if (scheduler.isShutdown()) return;
        for (ScheduledFuture<?> future : tasks.values()) {
            future.cancel(/* mayInterruptIfRunning= */true);
        }
        tasks.clear();
        scheduler.shutdown();
    }

    public synchronized void cancel(int msgId) {
        ScheduledFuture<?> existing = tasks.remove(msgId);
        if (existing != null) {
            existing.cancel(true);
        }
    }

    /**
     * An id that is already scheduled is cancelled and replaced. For an interval with delayMs 100,
     * the first run is at 100 ms, and each later run starts 100 ms after the previous one ends.
     */
    public void schedule(int msgId, long delayMs, boolean periodic, Runnable callback) {
        synchronized (this) {
            if (scheduler.isShutdown()) return;
            cancel(msgId);

            Runnable task = () -> runTask(periodic, msgId, callback);

            ScheduledFuture<?> future = periodic
                    ? scheduler.scheduleWithFixedDelay(task, delayMs, delayMs, TimeUnit.MILLISECONDS)
                    : scheduler.schedule(task, delayMs, TimeUnit.MILLISECONDS);
            tasks.put(msgId, future);
        }
    }

    private void runTask(boolean isInterval, int msgId, Runnable callback) {
        // A one-shot timer removes its entry before running, so a cancel after it fires finds
        // nothing. Intervals stay in the map until they are cancelled or the scheduler shuts down.
        if (!isInterval) {
            synchronized (TimerScheduler.this) {
                tasks.remove(msgId);
            }
        }
        callback.run();
    }
}
