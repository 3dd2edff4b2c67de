/*
 * Fires once when its view has stayed visible for checkInterval milliseconds. onEvent routes event
 * 4 to start polling, 8 to stop it, 9 to dispatch at once, and any other event to the subclass.
 * Polling goes through TrackerScheduler, which calls checkState and then checkVisibility. The view
 * is held weakly and tagged with the tracker id, so a newer tracker bound to the same view makes
 * this one release itself.
 */
package com.bytedance.sdk.openadsdk.diagnostics.visibility;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.AdData;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ViewVisibilityTracker {

    private final Integer trackerId;
    protected final AtomicBoolean scheduled;
    protected WeakReference<View> viewRef;
    protected AdData adInfo;
    private final TrackingReporter.Listener listener;
    /**
     * Start time of the current visible streak, or -1 when none is being timed.
     */
    private final AtomicLong visibleSince;
    private final AtomicBoolean dispatched;
    private final int checkInterval;
    private volatile boolean released;

    /**
     * trackerId must be set before bindView, which writes getId() into the view tag.
     */
    public ViewVisibilityTracker(Integer trackerId, View view, AdData adInfo, int checkInterval, TrackingReporter.Listener listener) {
        this.trackerId = trackerId;
        this.checkInterval = checkInterval;
        this.adInfo = adInfo;
        this.listener = listener;
        this.released = false;
        bindView(view);

        this.scheduled = new AtomicBoolean(false);
        this.visibleSince = new AtomicLong(-1L);
        this.dispatched = new AtomicBoolean(false);
    }

    public static ViewVisibilityTracker create(boolean isInteractionSensitive, Integer id, View view, AdData adInfo, TrackingReporter.Listener listener) {
        return isInteractionSensitive
                ? new FastViewTracker(id, view, adInfo, listener)
                : new AreaViewTracker(id, view, adInfo, listener);
    }

    public void resetVisibleSince() {
        visibleSince.set(-1L);
    }

    /**
     * Returns 1 when dispatched or visible, 2 when bound but not visible, and 3 when the view is
     * collected, the tracker was released, or the view now carries another tracker's id.
     */
    public int checkState() {
        if (isDispatched()) return 1;

        View view = this.viewRef != null ? this.viewRef.get() : null;
        if (view == null || released) {
            return 3;
        }

        // the view tag under this key holds the id of the tracker bound to it
        if (!getId().equals(view.getTag(33554433))) {
            release();
            TrackingReporter.track(getId());
            return 3;
        }

        if (getId().equals(view.getTag(33554433)) && checkVisible()) {
            return 1;
        }
        return 2;
    }

    public abstract void handleEvent(int eventType);

    public void release() {
        this.released = true;
        TrackerScheduler.cancel(this);
    }

    public void scheduleCheck() {
        // Only the first start event queues a check; later ones are ignored until cancel clears
        // the flag.
        if (scheduled.compareAndSet(false, true)) {
            TrackerScheduler.schedule(this);
        }
    }

    public void onEvent(int eventType) {
        if (eventType == 4) {
            scheduleCheck();
            return;
        }
        if (eventType == 8) {
            cancel();
            return;
        }
        if (eventType == 9) {
            dispatch();
            return;
        }
        handleEvent(eventType);
    }


    public void bindView(View view) {
        if (view != null) {
            view.setTag(33554433, getId());
        }
        viewRef = new WeakReference<>(view);
    }

    public ViewMetrics getSnapshot() {
        if (viewRef == null) {
            return new ViewMetrics(-1, -1, -1f);
        }
        View view = viewRef.get();
        if (view == null) {
            return new ViewMetrics(0, 0, 0f);
        }
        return new ViewMetrics(
                view.getWidth(),
                view.getHeight(),
                view.getAlpha()
        );
    }

    public abstract int getDelay();

    public abstract boolean checkVisible();

    public Integer getId() {
        return trackerId;
    }

    /**
     * Runs at most once, whether triggered by the timer or by event 9.
     */
    public void dispatch() {
        if (dispatched.compareAndSet(false, true)) {
            ViewEventDispatcher.dispatch(adInfo, getSnapshot(), listener);
        }
    }

    public void checkVisibility() {
        if (isDispatched()) return;
        // After cancel the pending check still runs; it lands here, clears the timer, and the
        // scheduler does not requeue.
        if (!scheduled.get()) {
            resetVisibleSince();
            return;
        }
        // The first visible check only records the start time; later ones dispatch once the streak
        // reaches checkInterval. Example: with 1000 ms and a 100 ms delay, visibility from t=0
        // dispatches on the first check at or after t=1000, unless a non-visible check resets the
        // timer first.
        if (!visibleSince.compareAndSet(-1L, System.currentTimeMillis()) &&
                System.currentTimeMillis() - visibleSince.get() >= checkInterval) {
            dispatch();
        }
    }


    public void cancel() {
        scheduled.set(false);
        resetVisibleSince();
    }

    public boolean isScheduled() {
        return scheduled.get();
    }

    public boolean isDispatched() {
        return dispatched.get();
    }


}
