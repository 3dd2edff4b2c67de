/*
 * Tracks one touch sequence at a time for a single tag and reports at most one click per tag until
 * reset rebinds it. Callers feed raw events to onTouchEvent with their callback's tag. tryFire
 * lets a path other than touch claim the same click. Both methods check and set fired, so
 * whichever reports first blocks the other.
 */
package com.bytedance.sdk.openadsdk.landing;

import android.view.MotionEvent;

/**
 * Detects a single tap per tag: a touch sequence that ends without moving beyond the touch slop.
 */
final class TouchTracker {
    // Tag this tracker is bound to; a null tag only matches a null candidate.
    private String tag;
    // Set once a click has been reported for the current tag.
    private boolean fired;
    // True while a touch sequence started with ACTION_DOWN is in progress.
    private boolean touched;
    /**
     * Position at ACTION_DOWN; later moves are measured against it on each axis.
     */
    private float startX;
    private float startY;
    private long startTime;
    /**
     * Sticky within a sequence: once set, moving back near the start does not clear it. Only the
     * next ACTION_DOWN or reset does.
     */
    private boolean moved;

    public TouchTracker() {
    }

    /**
     * Bind the tracker to a new tag and reset per-sequence state.
     */
    public void reset(String nextTag) {
        this.tag = nextTag;
        this.fired = false;
        this.touched = false;
        this.startX = 0f;
        this.startY = 0f;
        this.startTime = 0L;
        this.moved = false;
    }

    private boolean matchesTag(String candidate) {
        if (tag == null) {
            return candidate == null;
        }
        return tag.equals(candidate);
    }

    /**
     * Marks the current tag as fired. Returns true only on the first call for a matching tag.
     */
    public boolean tryFire(String callbackTag) {
        if (!matchesTag(callbackTag) || fired) {
            return false;
        }
        fired = true;
        return true;
    }

    /**
     * Returns true once per tag when a touch sequence ends with ACTION_UP without having
     * moved by touchSlop or more; all other events return false.
     */
    public boolean onTouchEvent(String callbackTag, int action, float x, float y, long now, int touchSlop) {
        if (!matchesTag(callbackTag) || fired) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touched = true;
                startX = x;
                startY = y;
                startTime = now;
                moved = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touched) {
                    // Either axis reaching the slop counts. With slop 8 and a start of (10,10), a
                    // move to (17,18) gives dy 8 and marks the sequence moved.
                    moved |= Math.abs(x - startX) >= touchSlop || Math.abs(y - startY) >= touchSlop;
                }
                return false;
            case MotionEvent.ACTION_UP:
                // An UP with no DOWN seen, for example after CANCEL or a reset mid-gesture, is
                // ignored.
                if (!touched) {
                    return false;
                }
                touched = false;
                if (moved) {
                    return false;
                }
                fired = true;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touched = false;
                return false;
            default:
                return false;
        }
    }
}
