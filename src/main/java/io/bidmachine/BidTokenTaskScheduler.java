/*
 * Schedules and cancels expiration tasks by passing them to BidTokenTaskManager, always giving the
 * delay in milliseconds.
 */
package io.bidmachine;

import io.bidmachine.utils.task.CancelableTask;

import java.util.concurrent.TimeUnit;

public final class BidTokenTaskScheduler implements ExpirationHandler.TaskScheduler {

    @Override
    public void cancelTask(CancelableTask task) {
        BidTokenTaskManager.cancel(task);
    }

    @Override
    public void scheduleTask(CancelableTask task, long delayMs) {
        BidTokenTaskManager.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }
}
