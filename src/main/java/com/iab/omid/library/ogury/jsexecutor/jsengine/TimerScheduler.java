/*
 * Backs script timers with one scheduler thread, keyed by ids the caller assigns. schedule
 * replaces any timer under the same id, and cancelTimer removes and cancels one. cancelAll cancels
 * everything and shuts the scheduler down for good, after which schedule does nothing. The map is
 * guarded by this object's monitor.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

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
     * Maps each id to the ScheduledFuture of a live timer; one-shot entries are removed when they
     * fire.
     */
    private final Map timerFutures = new HashMap();

    public void schedule(int timerId, long delayMillis, boolean repeating, Runnable runnable) {
        synchronized (this) {
            if (scheduler.isShutdown()) {
                return;
            }
            // Reusing an id cancels the earlier timer first, so an id never has two live timers.
            cancelTimer(timerId);
            TargetRunnable targetRunnable = new TargetRunnable(this, repeating, timerId, runnable, (byte) 0);
            ScheduledFuture schedule = repeating
                ? scheduler.scheduleWithFixedDelay(targetRunnable, delayMillis, delayMillis, TimeUnit.MILLISECONDS)
                : scheduler.schedule(targetRunnable, delayMillis, TimeUnit.MILLISECONDS);
            timerFutures.put(Integer.valueOf(timerId), schedule);
        }
    }

    public synchronized void cancelTimer(int timerId) {
        ScheduledFuture scheduledFuture = (ScheduledFuture) timerFutures.remove(Integer.valueOf(timerId));
        if (scheduledFuture != null) {
            // cancel(true) may interrupt a task that is already running.
            scheduledFuture.cancel(true);
        }
    }

    public synchronized void cancelAll() {
        if (!scheduler.isShutdown()) {
            Iterator it = timerFutures.values().iterator();
            while (it.hasNext()) {
                ((ScheduledFuture) it.next()).cancel(true);
            }
            timerFutures.clear();
            scheduler.shutdown();
        }
    }

    private void runTimerTask(boolean repeating, int timerId, Runnable task) {
        // One-shot timers are forgotten before they run.
        if (!repeating) {
            synchronized (this) {
                timerFutures.remove(Integer.valueOf(timerId));
            }
        }
        task.run();
    }

    public static void runTimerTaskBridge(TimerScheduler timerScheduler, boolean repeating, int timerId, Runnable task) {
        timerScheduler.runTimerTask(repeating, timerId, task);
    }
}
