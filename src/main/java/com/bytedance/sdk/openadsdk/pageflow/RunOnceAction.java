/*
 * Wraps a Runnable so that runOnce runs it at most once over the wrapper's lifetime. compareAndSet
 * on an AtomicBoolean lets only one caller, even among concurrent callers, win the right to run
 * it. The persistent flag is only stored and reported.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 单次执行包装器。
 */
public final class RunOnceAction {
    private final boolean persistent;
    private final AtomicBoolean fired = new AtomicBoolean(false);
    private final Runnable action;

    private RunOnceAction(boolean persistent, Runnable action) {
        this.persistent = persistent;
        this.action = action;
    }

    /**
     * A persistent wrapper with no action; its first runOnce call just consumes the flag.
     */
    public static RunOnceAction empty() {
        return ofPersistent(null);
    }

    public static RunOnceAction ofOnce(Runnable action) {
        return new RunOnceAction(false, action);
    }

    public static RunOnceAction ofPersistent(Runnable action) {
        return new RunOnceAction(true, action);
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void runOnce() {
        // The flag is set before the action runs, so a null action or one that throws still counts
        // as fired and is never retried.
        if (fired.compareAndSet(false, true) && action != null) action.run();
    }
}
