/*
 * Delivers a stored Integer to an IntegerListener as a UiTask: kind 0 calls onPrimaryValue and any
 * other kind calls onSecondaryValue. The value is passed as it is, so a null Integer reaches the
 * listener unchanged. The target must be an IntegerListener or the cast throws.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.internal.IntegerListener;
import io.bidmachine.rendering.internal.UiTask;

import kotlinx.coroutines.CoroutineScope;

public final class IntegerCallbackTask implements UiTask {
    public final byte kind;
    public final CoroutineScope scope;
    public final Object target;
    public final Integer value;

    public IntegerCallbackTask(Object target, CoroutineScope scope, Integer value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.scope = scope;
    }

    @Override
    public final void execute() {
        byte kindValue = this.kind;
        Integer number = this.value;
        Object targetValue = this.target;
        switch (kindValue) {
            case 0:
                ((IntegerListener) targetValue).onPrimaryValue(number);
                return;
            default:
                ((IntegerListener) targetValue).onSecondaryValue(number);
                return;
        }
    }
}
