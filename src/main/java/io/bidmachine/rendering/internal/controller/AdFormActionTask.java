/*
 * Runs a deferred action on an AdForm as a UiTask. The kind byte decides the first argument to
 * performAction: kind 0 passes false and any other kind passes true, together with arg and
 * onSuccess. If performAction throws, onError is invoked first, any exception from onError is
 * swallowed, and the original error is rethrown so the caller still sees the failure.
 */
package io.bidmachine.rendering.internal.controller;

import com.tappx.core.w1;
import io.bidmachine.rendering.internal.UiTask;
import io.bidmachine.rendering.internal.adform.AdForm;
import io.bidmachine.rendering.internal.event.EventCallback;

import kotlinx.coroutines.CoroutineScope;

public final class AdFormActionTask implements UiTask {
    public final byte kind;
    public final CoroutineScope scope;
    public final Object target;
    public final EventCallback onError;
    public final w1 arg;
    public final EventCallback onSuccess;

    public AdFormActionTask(Object target, CoroutineScope scope, EventCallback onError, w1 arg, EventCallback onSuccess, byte kind) {
        this.kind = kind;
        this.target = target;
        this.onError = onError;
        this.arg = arg;
        this.onSuccess = onSuccess;
        this.scope = scope;
    }

    @Override
    public final void execute() {
        byte kindValue = this.kind;
        switch (kindValue) {
            case 0:
                try {
                    ((AdForm) this.target).performAction(false, this.arg, this.onSuccess);
                    return;
                } catch (Throwable error) {
                    // onError runs before the rethrow, and its own failure is dropped so it cannot
                    // hide the error from performAction.
                    try {
                        this.onError.invoke();
                    } catch (Throwable ignored) {
                    }
                    throw error;
                }
            // Every kind other than 0, for example 1 or -1, takes this branch and passes true.
            default:
                try {
                    ((AdForm) this.target).performAction(true, this.arg, this.onSuccess);
                    return;
                } catch (Throwable error) {
                    try {
                        this.onError.invoke();
                    } catch (Throwable ignored) {
                    }
                    throw error;
                }
        }
    }
}
