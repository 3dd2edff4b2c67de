/*
 * A FutureTask that runs a BackgroundTask's TaskCallable and, when it finishes, posts a
 * PostResultRunnable with the result to the main handler, unless the owner's started flag is
 * already true. A cancelled task posts null instead.
 */
package com.appbrain.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class AsyncTaskFuture extends FutureTask {
    public final BackgroundTask owner;

    public AsyncTaskFuture(BackgroundTask backgroundTask, TaskCallable taskCallable) {
        super(taskCallable);
        this.owner = backgroundTask;
    }

    @Override
    public final void done() {
        try {
            BackgroundTask task = this.owner;
            Object result = get();
            if (!task.started.get()) {
                MainHandler.handler.post(new PostResultRunnable(task, result));
            }
        } catch (InterruptedException e) {
        } catch (ExecutionException e2) {
            com.smaato.sdk.ng.utils.g_2.d("An error occurred while executing doInBackground()", e2.getCause());
        } catch (CancellationException e3) {
            BackgroundTask task = this.owner;
            if (!task.started.get()) {
                MainHandler.handler.post(new PostResultRunnable(task, null));
            }
        }
    }
}
