/*
 * Runnable that dispatches a TrackingTask's action through the task's dispatcher. That dispatcher
 * must be a Product2, or the cast fails with ClassCastException.
 */
package com.tappx.core;

public final class DelayedRequestRunner implements Runnable {
    public final TrackingTask task;

    public DelayedRequestRunner(TrackingTask trackingTask) {
        this.task = trackingTask;
    }

    @Override
    public final void run() {
        TrackingTask task = this.task;
        ActionDispatcher host = task.dispatcher;
        TrackingAction action = task.event.action;
        ((Product2) host).dispatch(action);
    }
}
