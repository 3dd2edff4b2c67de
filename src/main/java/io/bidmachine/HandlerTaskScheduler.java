/*
 * Runs expiration tasks on ThreadUtils.taskHandler. The canceled flag is cleared before posting,
 * so a rescheduled task runs again, and set before its callbacks are removed.
 */
package io.bidmachine;

import io.bidmachine.core.ThreadUtils;
import io.bidmachine.utils.task.CancelableTask;

public final class HandlerTaskScheduler implements ExpirationHandler.TaskScheduler {

    @Override
    public void cancelTask(CancelableTask task) {
        task.canceled.set(true);
        ThreadUtils.taskHandler.removeCallbacks(task);
    }

    @Override
    public void scheduleTask(CancelableTask task, long delayMs) {
        task.canceled.set(false);
        ThreadUtils.taskHandler.postDelayed(task, delayMs);
    }
}
