/*
 * Creates executors whose threads are all started at once and named with a prefix plus a running
 * number; the $default variants fill in omitted arguments from a bit mask.
 */
package com.chartboost.sdk.impl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncExecutors {
    public static final AsyncExecutors INSTANCE = new AsyncExecutors();

    /**
     * One counter starts at 1 and is shared by every thread this factory makes. It is atomic, so
     * threads created at the same time still get unique names: the prefix CBAsync- gives
     * CBAsync-1, CBAsync-2 and so on.
     */
    public static final class NamedThreadFactory implements ThreadFactory {
        public final String namePrefix;
        public final AtomicInteger threadCount;

        public NamedThreadFactory(String namePrefix) {
            this.namePrefix = namePrefix;
            this.threadCount = new AtomicInteger(1);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, this.namePrefix + this.threadCount.getAndIncrement());
        }
    }

    public static ScheduledExecutorService newScheduledExecutor$default(int poolSize, String namePrefix, int mask, Object handler) {
        // Bit 1 replaces poolSize with 2 and bit 2 replaces the prefix with CBAsync-. For example,
        // mask 3 ignores both passed values and gives two threads named CBAsync-1 and CBAsync-2.
        if ((mask & 1) != 0) {
            poolSize = 2;
        }
        if ((mask & 2) != 0) {
            namePrefix = "CBAsync-";
        }
        return newScheduledExecutor(poolSize, namePrefix);
    }

    public static final ScheduledExecutorService newScheduledExecutor(int poolSize, String namePrefix) {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(poolSize, new NamedThreadFactory(namePrefix));
        // Starts every core thread now instead of waiting for the first scheduled task.
        scheduledThreadPoolExecutor.prestartAllCoreThreads();
        return scheduledThreadPoolExecutor;
    }

    public static ExecutorService newThreadPool$default(int poolSize, long keepAliveTime, TimeUnit timeUnit, int mask, Object handler) {
        // Bit 1 is never tested, so poolSize is always taken as passed; bit 2 sets a keep-alive of
        // 10 and bit 4 makes its unit seconds.
        if ((mask & 2) != 0) {
            keepAliveTime = 10;
        }
        if ((mask & 4) != 0) {
            timeUnit = TimeUnit.SECONDS;
        }
        return newThreadPool(poolSize, keepAliveTime, timeUnit);
    }

    public static final ExecutorService newThreadPool(int poolSize, long keepAliveTime, TimeUnit timeUnit) {
        // The core threads are already running, so submitted tasks go into this queue and leave it
        // in their natural ordering, not in the order they were submitted.
        PriorityBlockingQueue priorityBlockingQueue = new PriorityBlockingQueue();
        // Core equals max and the queue never fills, so the pool stays at exactly poolSize threads
        // and the keep-alive has no effect.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, keepAliveTime, timeUnit, priorityBlockingQueue);
        threadPoolExecutor.prestartAllCoreThreads();
        return threadPoolExecutor;
    }
}
