/*
 * Wraps a download runnable as a future that sorts by priority, so a priority queue runs
 * higher-priority downloads first and breaks ties by retry count.
 */
package com.mbridge.msdk.internal.download;

import java.util.concurrent.FutureTask;

public final class PriorityTask extends FutureTask implements Comparable {
    public final DownloadRunnable task;

    public PriorityTask(DownloadRunnable task) {
        super(task, null);
        this.task = task;
    }

    @Override
    public final int compareTo(Object other) {
        PriorityTask o = (PriorityTask) other;
        DownloadRunnable task1 = this.task;
        byte i = task1.priority;
        DownloadRunnable task2 = o.task;
        byte i1 = task2.priority;
        // Higher priority sorts first: this task at 3 against another at 1 gives 1 - 3 = -2. On
        // equal priority the task with fewer maxRetries comes first, so 2 against 5 gives -3.
        if (i == i1) {
            return task1.maxRetries - task2.maxRetries;
        } else {
            return i1 - i;
        }
    }
}
