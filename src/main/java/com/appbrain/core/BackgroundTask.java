/*
 * A single-use background job. execute stores its arguments in the TaskCallable and submits the
 * AsyncTaskFuture to a shared fixed thread pool, and the future then delivers the result to
 * onPostExecute on the main handler. status starts at 1 and becomes 2 once the task is submitted.
 */
package com.appbrain.core;

import com.appbrain.common.StateUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask {
    public static volatile ExecutorService executor;
    /**
     * Must be declared before future, because field initializers run in order and the future's
     * constructor takes this callable.
     */
    public final TaskCallable worker = new TaskCallable(this);
    public final AsyncTaskFuture future = new AsyncTaskFuture(this, this.worker);
    public volatile int status = 1;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean started = new AtomicBoolean();

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        // The pool has twice the CPU count of threads, kept between 4 and 16: 1 core gives 4, 4
        // cores give 8, and 12 cores give 16.
        executor = Executors.newFixedThreadPool(Math.min(16, Math.max(4, PlatformInfo.get().cpuCount() << 1)), threadFactory);
    }

    public abstract Object doInBackground(Object... objArr);

    public abstract void onPostExecute(Object obj);

    public final void execute(Object... objArr) {
        Executor taskExecutor = executor;
        // For any status other than 1, StateUtil.ordinal decides the case; ordinals 1 and 2 pass a
        // message to m_2.z and return without submitting the task.
        if (this.status != 1) {
            int i = StateUtil.ordinal(this.status);
            if (i == 1) {
                io.ktor.http.m_2.z("Cannot execute task: the task is already running.");
                return;
            }
            if (i == 2) {
                io.ktor.http.m_2.z("Cannot execute task: the task has already been executed (a task can be executed only once)");
                return;
            }
        }
        this.status = 2;
        // Params are set before submission so the callable sees them when it runs on the pool
        // thread.
        this.worker.params = objArr;
        taskExecutor.execute(this.future);
    }
}
