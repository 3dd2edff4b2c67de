/*
 * On each error tick, counts a retry on the controller's source and has it schedule another
 * attempt with a delay of 20000.
 */
package com.tappx.core;

public final class RetryCallback implements TickListener {
    public final SourceHolder controller;

    public RetryCallback(SourceHolder controller) {
        this.controller = controller;
    }

    // Schedules at most two retries after an error
    @Override
    public final void onTick(ErrorType errorType) {
        AdSource src = controller.source;
        src.retryCount++;
        // The count rises before the check, so the third tick and later only increment it.
        if (src.retryCount > 2) return;
        src.schedule(20000L);
    }
}
