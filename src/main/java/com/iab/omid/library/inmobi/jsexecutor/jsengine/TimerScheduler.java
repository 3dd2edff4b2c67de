/*
 * Schedules one-shot and repeating callbacks by integer slot on a single scheduler thread. Each
 * slot's future is kept in a map guarded by the instance lock, so the slot can be cancelled later.
 * cancelAll clears every slot and shuts the scheduler down for good, after which schedule does
 * nothing.
 */
package com.iab.omid.library.inmobi.jsexecutor.jsengine;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TimerScheduler {

    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Maps slot id to ScheduledFuture. One-shot entries leave when they fire; repeating entries
     * leave only on cancel.
     */
    private final Map timers = new HashMap();

    public TimerScheduler() {
    }

    private void runTask(boolean repeating, int slotId, Runnable action) {
        // The one-shot slot is freed before the action runs, so a new future stored under the same
        // id during the action is not removed afterwards.
        if (!repeating) {
            synchronized (this) {
                timers.remove(slotId);
            }
        }
        action.run();
    }

    public synchronized void cancelAll() {
        if (scheduler.isShutdown()) return;
        Iterator it = timers.values().iterator();
        while (it.hasNext()) {
            ScheduledFuture future = (ScheduledFuture) it.next();
            // cancel(true) may interrupt an action that is already running.
            future.cancel(true);
        }
        timers.clear();
        scheduler.shutdown();
    }

    public synchronized void cancel(int slotId) {
        ScheduledFuture existingFuture = (ScheduledFuture) timers.remove(slotId);
        if (existingFuture != null) existingFuture.cancel(true);
    }

    public synchronized void schedule(int slotId, long delayMs, boolean repeating, Runnable action) {
        if (scheduler.isShutdown()) return;
        // Scheduling an id that is already in use replaces its timer instead of running both.
        cancel(slotId);
        Runnable task = () -> runTask(repeating, slotId, action);
        // A repeating timer first fires after delayMs, then waits delayMs (at least 1 ms) from the
        // end of one run to the start of the next.
        ScheduledFuture future = repeating
                ? scheduler.scheduleWithFixedDelay(task, delayMs, Math.max(1L, delayMs), TimeUnit.MILLISECONDS)
                : scheduler.schedule(task, delayMs, TimeUnit.MILLISECONDS);
        timers.put(slotId, future);
    }
}
