/*
 * Applies a visibility value as a UiTask. Kind 0 updates a VisibilityTracker; any other kind
 * forwards the value to an AdForm and marks it as dispatched. For the tracker, onShown or onHidden
 * runs on every call, even when the value has not changed, while notifyVisibilityChanged runs only
 * when the stored flag actually flips.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.internal.UiTask;
import io.bidmachine.rendering.internal.VisibilityTracker;
import io.bidmachine.rendering.internal.adform.AdForm;

import kotlinx.coroutines.CoroutineScope;

public final class VisibilityUpdateTask implements UiTask {
    public final byte kind;
    public final CoroutineScope scope;
    public final Object target;
    public final boolean visible;

    public VisibilityUpdateTask(Object target, CoroutineScope scope, boolean visible, byte kind) {
        this.kind = kind;
        this.target = target;
        this.visible = visible;
        this.scope = scope;
    }

    @Override
    public final void execute() {
        byte kindValue = this.kind;
        // Starts as changed and is cleared when the old and new values match. For example, stored
        // true with new true gives false; stored false with new true keeps true.
        boolean changed = true;
        switch (kindValue) {
            case 0:
                VisibilityTracker tracker = (VisibilityTracker) this.target;
                boolean newVisible = this.visible;
                if (tracker.visible == newVisible) {
                    changed = false;
                }
                // The stored flag is updated before the callbacks run, so they see the new value.
                tracker.visible = newVisible;
                if (newVisible) {
                    tracker.onShown();
                } else {
                    tracker.onHidden();
                }
                if (changed) {
                    tracker.notifyVisibilityChanged(newVisible);
                    return;
                }
                return;
            default:
                AdForm form = (AdForm) this.target;
                form.onVisibilityChanged(this.visible);
                // Set only after onVisibilityChanged returns, so the flag stays false if that call
                // throws.
                form.visibilityDispatched = true;
                return;
        }
    }
}
