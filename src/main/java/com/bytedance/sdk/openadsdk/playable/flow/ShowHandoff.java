/*
 * Coordinates two separate one-shot handoffs, each guarded by the object's monitor. claimSource
 * and start can run in either order, and the second of the two to run returns the claimed source.
 * The dispatched flag stops the other call from returning it again, and takeResult then releases
 * the stored request once, to the holder of that same source reference. Separately, bindSource and
 * setListener meet in dispatch, which fires the listener at most once. markFinished drops the
 * stored source and request and makes start return null.
 */
package com.bytedance.sdk.openadsdk.playable.flow;

import com.bytedance.sdk.openadsdk.pageflow.ActionData;
import com.bytedance.sdk.openadsdk.playable.playback.callback.ShowSourceListener;
import com.bytedance.sdk.openadsdk.flow.tracking.AdRequestParams;

/**
 * Holds a claimed show source and its request until start() runs, and forwards a bound source
 * exactly once to the listener that is set at that time.
 */
public final class ShowHandoff {
    private ShowSourceListener listener;
    private ActionData source;
    /**
     * Request held from claimSource until takeResult or markFinished clears it.
     */
    private AdRequestParams pendingResult;
    private ActionData pendingSource;
    /**
     * Set by the first non-null bindSource; later binds are ignored even after the source has been
     * dispatched.
     */
    private boolean bound;
    private boolean claimed;
    private boolean started;
    /**
     * True once claimSource or start has returned the claimed source, so neither returns it a
     * second time.
     */
    private boolean dispatched;
    private boolean taken;
    private boolean finished;

    public synchronized boolean isFinished() {
        return finished;
    }

    public synchronized boolean isClaimed() {
        return claimed;
    }

    /**
     * Returns the request only after start(), only once, and only for the same source reference
     * (identity, not equals); e.g. after claimSource(a, r) and start(), takeResult(a) yields r and
     * every later call yields null.
     */
    public synchronized AdRequestParams takeResult(ActionData action) {
        if (!started || taken || action != source) {
            return null;
        }

        AdRequestParams result = pendingResult;
        if (result == null) {
            return null;
        }
        taken = true;
        source = null;
        pendingResult = null;
        return result;
    }

    public void setListener(ShowSourceListener listener) {
        synchronized (this) {
            this.listener = listener;
        }
        dispatch();
    }

    /**
     * Copies and clears the listener and pending source under the lock, then calls out without
     * holding this object's monitor, so one bind reaches at most one listener call.
     */
    private void dispatch() {
        ActionData action;
        ShowSourceListener listener;
        synchronized (this) {
            listener = this.listener;
            action = pendingSource;
            if (listener == null || action == null) {
                return;
            }
            pendingSource = null;
            this.listener = null;
        }
        listener.onShowSource(action);
    }

    public void bindSource(ActionData action) {
        synchronized (this) {
            if (bound || action == null) {
                return;
            }
            bound = true;
            pendingSource = action;
        }
        dispatch();
    }

    /**
     * Stores the show source and its request once.
     * The source is returned only if start() has already run; otherwise start() hands it out later.
     */
    public synchronized ActionData claimSource(ActionData action, AdRequestParams result) {
        if (claimed) {
            return null;
        }
        claimed = true;
        source = action;
        pendingResult = result;
        // Only a claim that arrives before start() is moved to show_pending; start() later moves
        // it back to accepted.
        if (!started && result != null) {
            com.bytedance.sdk.openadsdk.stats.ShowStateTracker.transition(result.getMaterial(), "accepted", "show_pending");
        }
        // If start() already ran it will not return this source, so claimSource hands it out here
        // instead.
        dispatched = started;
        return dispatched ? source : null;
    }

    public synchronized void clearListener() {
        listener = null;
    }

    public boolean markFinished() {
        synchronized (this) {
            if (finished) {
                return false;
            }
            finished = true;
            source = null;
            pendingResult = null;
            return true;
        }
    }

    public ActionData start() {
        ActionData action;
        synchronized (this) {
            // Set even when returning null, so a claim made later returns its source directly from
            // claimSource.
            started = true;
            if (taken || dispatched || finished) {
                return null;
            }
            AdRequestParams result = pendingResult;
            if (result != null) {
                com.bytedance.sdk.openadsdk.stats.ShowStateTracker.transition(result.getMaterial(), "show_pending", "accepted");
            }
            action = source;
            // A start() before any claim returns null and leaves dispatched false, which lets the
            // later claimSource return the source.
            dispatched = action != null;
        }
        return action;
    }
}
