/*
 * Completion callback that marks its pending operation as done when onSet is called.
 */
package com.tappx.core;

public final class FlagSetter implements CompletionCallback {

    public final PendingOperation target;

    public FlagSetter(PendingOperation target) {
        this.target = target;
    }

    @Override
    public final void onSet() {
        PendingOperation swap = target;
        swap.done = true;
    }
}
