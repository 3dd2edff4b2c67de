/*
 * Tracks the reasons a page is held out of view. It emits page.visible or page.invisible only when
 * the set of held reasons switches between empty and non-empty. updateVisibility records each
 * reason and forwards every change to PageContext, while start and stop emit first-appear and exit
 * events unconditionally.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.endcard.EventSink;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PageVisibilityTracker {
    private final PageContext tracker;
    private final EventSink reporter;
    // The page counts as visible while this set is empty
    private final Set<VisibilityReason> visibleStates = new HashSet<>();
    private boolean wasEmpty;
    private boolean started;

    public PageVisibilityTracker(PageContext tracker, EventSink reporter) {
        this.tracker = tracker;
        this.reporter = reporter;
        this.wasEmpty = true;
    }

    public void start() {
        started = true;
        // Syncs wasEmpty with the real set before the unconditional visible event, so the next
        // transition is measured from the reasons already held.
        wasEmpty = isNoneVisible();
        reportVisibility(true, VisibilityReason.FIRST_APPEAR);
    }

    public void stop() {
        wasEmpty = false;
        reportVisibility(false, VisibilityReason.EXIT);
    }

    /**
     * Passing visible as true adds the reason and makes the page invisible. From an empty set,
     * updateVisibility(X, true) reports page.invisible with reason X, and a second reason added
     * afterwards reports nothing.
     */
    public void updateVisibility(VisibilityReason trigger, boolean visible) {
        // FIRST_APPEAR and EXIT are emitted only by start and stop and never enter the set.
        if (trigger == null || trigger == VisibilityReason.FIRST_APPEAR || trigger == VisibilityReason.EXIT) {
            return;
        }
        if (visible) {
            visibleStates.add(trigger);
        } else {
            visibleStates.remove(trigger);
        }
        if (tracker != null) {
            tracker.onReasonChanged(trigger.name(), visible);
        }
        boolean nowEmpty = visibleStates.isEmpty();
        if (nowEmpty != wasEmpty) {
            reportVisibility(nowEmpty, trigger);
            wasEmpty = nowEmpty;
        }
    }

    public boolean isNoneVisible() {
        return visibleStates.isEmpty();
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Drops the event silently when reporter or tracker is null, since the page id comes from
     * tracker.
     */
    private void reportVisibility(boolean visible, VisibilityReason trigger) {
        if (reporter == null || tracker == null) {
            return;
        }
        String opcode = visible ? "page.visible" : "page.invisible";
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("reason", trigger == null ? null : trigger.name());
        reporter.dispatch(FlowEvent.create("page", opcode, tracker.getPageId(), payload));
    }
}
