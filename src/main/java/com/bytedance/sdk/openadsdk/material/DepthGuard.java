/*
 * Gates whether a tracked event may open, using two pieces of state that canOpen reads: a
 * one-holder flag set by tryAcquire and cleared by release, and a nesting depth moved by enter and
 * exit.
 */
package com.bytedance.sdk.openadsdk.material;

import com.bytedance.sdk.openadsdk.pageflow.PrerenderState;
import com.bytedance.sdk.openadsdk.pageflow.TrackEvent;

public final class DepthGuard {
    private boolean acquired;
    private int depth;

    public boolean canOpen(TrackEvent event, PrerenderState state) {
        if (event == null) {
            return false;
        }
        // Page-like events are refused while the prerender state is active, or when their non-null
        // event name differs from the state's page id.
        if (state != null && state.isActive() && isPageLike(event)) {
            return false;
        }
        if (state != null && isPageLike(event) && event.getEventName() != null && !event.getEventName().equals(state.getPageId())) {
            return false;
        }
        // Any event is refused at depth 16 or more, or while the flag is held.
        return this.depth < 16 && !this.acquired;
    }

    public boolean tryAcquire() {
        if (this.acquired) {
            return false;
        }
        this.acquired = true;
        return true;
    }

    public void release() {
        this.acquired = false;
    }

    public void enter() {
        this.depth = this.depth + 1;
    }

    public void exit() {
        // Floors at zero, so extra exit calls never make depth negative.
        if (this.depth > 0) {
            this.depth--;
        }
    }

    private boolean isPageLike(TrackEvent event) {
        String tag = event.getTag();
        return "page".equals(tag) || "topbar".equals(tag) || "dialog".equals(tag);
    }
}
