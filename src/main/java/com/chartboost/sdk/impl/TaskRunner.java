/*
 * Declares a runner that takes a block and a duration as a suspending call, and that accepts
 * queued tasks, reporting acceptance as a boolean.
 */
package com.chartboost.sdk.impl;

public interface TaskRunner {
    Object execute(kotlin.jvm.functions.Function0 block, long duration, kotlin.coroutines.Continuation continuation);

    boolean submit(QueuedTask task);
}
