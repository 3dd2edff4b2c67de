/*
 * Runs tracker visibility checks on one shared background Handler thread. schedule starts the
 * thread lazily and queues a delayed message keyed by the tracker's id. handleMessage asks the
 * tracker for its state and updates its visibility timer. It then either reports the tracker
 * through TrackingReporter or queues the next check after getDelay milliseconds. The loop ends
 * once the tracker dispatches, stops being scheduled, or its view is gone or rebound.
 */
package com.bytedance.sdk.openadsdk.diagnostics.visibility;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.component.utils.HandlerThreadUtils;
import com.bytedance.sdk.openadsdk.diagnostics.ErrorReporter;

public class TrackerScheduler {
    private static HandlerThread thread;
    private static ScheduleHandler handler;

    public static void warmUp() {
    }

    /**
     * 确保 Handler 线程已启动
     */
    public static void ensureThread() {
        if (handler != null) {
            return;
        }

        if (thread != null && thread.isAlive()) {
            return;
        }

        try {
            synchronized (TrackerScheduler.class) {
                if (thread != null && thread.isAlive()) {
                    return;
                }

                thread = HandlerThreadUtils.newHandlerThread("");
                handler = new ScheduleHandler(thread.getLooper());
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "", "", "", 79, "");
            e.getMessage();
        }
    }

    /**
     * 取消指定 tracker 的调度
     */
    public static void cancel(ViewVisibilityTracker tracker) {
        // Removes pending checks by message code, which is the tracker id, so ids must be unique
        // across live trackers.
        if (tracker == null || handler == null) {
            return;
        }

        try {
            int trackerId = tracker.getId();
            if (handler.hasMessages(trackerId)) {
                handler.removeMessages(trackerId);
            }
        } catch (Exception e) {
            ErrorReporter.report(e, "", "", "", 44, "");
        }
    }

    /**
     * 调度 tracker 进行下一次检查
     */
    public static void schedule(ViewVisibilityTracker tracker) {
        if (tracker == null) {
            return;
        }

        ensureThread();
        if (handler != null) {
            handler.enqueue(tracker);
        }
    }

    private static class ScheduleHandler extends Handler {

        public ScheduleHandler(Looper looper) {
            super(looper);
        }

        public void enqueue(ViewVisibilityTracker tracker) {
            if (tracker == null) return;
            int trackerId = tracker.getId();
            // At most one pending check per tracker id; a schedule call while one is queued is
            // ignored.
            if (hasMessages(trackerId)) {
                return;
            }
            Message msg = Message.obtain();
            msg.what = trackerId;
            msg.obj = tracker;
            sendMessageDelayed(msg, tracker.getDelay());
        }

        @Override
        public void handleMessage(Message msg) {
            ViewVisibilityTracker tracker = (ViewVisibilityTracker) msg.obj;
            if (tracker == null) {
                return;
            }

            // State 1 (visible, or already dispatched) advances the visibility timer, state 2 (not
            // visible) restarts it, and anything else reports the tracker and ends its loop.
            int state = tracker.checkState();
            switch (state) {
                case 1:
                    tracker.checkVisibility();
                    break;
                case 2:
                    tracker.resetVisibleSince();
                    break;
                default:
                    TrackingReporter.track(tracker.getId());
                    return;
            }

            // A tracker whose scheduled flag was cleared is simply not queued again, which is how
            // its cancel stops polling without removing the message.
            if (tracker.isDispatched()) {
                TrackingReporter.track(tracker.getId());
            } else if (tracker.isScheduled()) {
                enqueue(tracker);
            }
        }

    }
}
