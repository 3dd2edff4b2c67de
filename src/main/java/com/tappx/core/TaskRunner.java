/*
 * One Runnable that switches on a type byte to run one of ten numbered jobs, or a default job, on
 * the payload it holds. Types 0 and 1 repost themselves: type 0 polls video visibility every 200
 * ms, and type 1 updates a countdown label. Type 4 drops expired TimedEntry values from a
 * MainThreadRegistry. Type 8 reloads a banner when its refresh timer fires. Unknown types check an
 * AdRefreshScheduler's retry time.
 */
package com.tappx.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.iab.omid.library.tappx.Omid;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TaskRunner implements Runnable {
    public final byte type;
    public final Object payload;

    /**
     * The payload must match the type it is cast to in run; a mismatch fails with
     * ClassCastException only when run executes.
     */
    public TaskRunner(Object payload, byte type) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Always builds a type 9 runner over the request.
     */
    public TaskRunner(NetworkRequest2 request, String tag, long time) {
        this.type = 9;
        this.payload = request;
    }

    @Override public final void run() {
        switch (this.type) {
            case 0: { // VideoProgressTracker2
                VideoProgressTracker2 tracker = (VideoProgressTracker2) payload;
                Handler handler = tracker.handler;
                // Stops without reposting once tracking is off or the 20-second goal has been
                // reached.
                if (!tracker.tracking) return;
                if (tracker.completed) return;
                Rect visibleRect = tracker.visibleRect;
                AdView2 adView = tracker.adView;
                // A detached or zero-sized view resets the visible streak, and so does a paused
                // video, so only continuous playing time counts.
                if (adView.getWindowToken() != null && adView.getWidth() > 0 && adView.getHeight() > 0) {
                    tracker.measured = true;
                    if (!adView.isPlaying()) {
                        tracker.visibleSince = -1L;
                    } else {
                        float visibleRatio = 0.0F;
                        // Hidden or fully transparent views count as 0 percent visible.
                        if (adView.isShown() && !(adView.getAlpha() <= 0.0F)) {
                            boolean inView = adView.getGlobalVisibleRect(visibleRect);
                            if (inView) {
                                // The areas are computed as long values; for example, a 1080x1920
                                // view with a 1080x960 visible rect gives a ratio of 0.5, which
                                // counts as visible.
                                long totalArea = (long) adView.getWidth() * adView.getHeight();
                                long visibleArea = (long) visibleRect.width() * visibleRect.height();
                                if (totalArea != 0) visibleRatio = (float) visibleArea / (float) totalArea;
                            }
                        }
                        if (visibleRatio < 0.5F) {
                            tracker.visibleSince = -1L;
                        } else {
                            // Fires once the video has played at least half visible for 20 seconds in a row
                            long now = SystemClock.elapsedRealtime();
                            long shownAt = tracker.visibleSince;
                            // -1 means no streak is running, so the first visible tick only
                            // records the start time.
                            if (shownAt < 0L) {
                                tracker.visibleSince = now;
                            } else if (now - shownAt >= 20000L) {
                                tracker.completed = true;
                                tracker.tracking = false;
                                // Removing the pending check stops further polling before the
                                // progress trackers fire with the current playback position.
                                handler.removeCallbacks(tracker.checkRunnable);
                                AdSession2 session = (AdSession2) tracker.listener.session;
                                CipherHelper.fireTrackers(session.activity, session.vastData.trackingContext, 0, session.vastData.progressTrackers, session.videoView.getCurrentPosition());
                            }
                        }
                    }
                } else {
                    tracker.visibleSince = -1L;
                }
                // Keeps polling every 200 ms while tracking is still active.
                if (tracker.tracking && !tracker.completed) {
                    handler.postDelayed(this, 200L);
                }
                break;
            }
            case 1: {
                androidx.compose.ui.graphics.g_2 countdown = (androidx.compose.ui.graphics.g_2) payload;
                TaskRunner me = (TaskRunner) countdown.e;
                Handler handler = (Handler) countdown.c;
                // Remaining seconds are floored from a millisecond difference divided by 1000.
                // While the value is positive, the runner is reposted every 200 ms, replacing any
                // pending post.
                int remaining = (int) Math.floor((0L - SystemClock.elapsedRealtime()) / 1000.0F);
                if (remaining > 0) {
                    handler.removeCallbacks(me);
                    handler.postDelayed(me, 200L);
                }
                // The label changes only when the whole-second value changes; at zero or below,
                // the text is cleared and the view enabled.
                if (remaining != countdown.b) {
                    countdown.b = remaining;
                    TaggedDispatcher dispatcher = (TaggedDispatcher) countdown.d;
                    if (dispatcher != null) {
                        ClickableView cv = (ClickableView) dispatcher.owner;
                        boolean finished = remaining <= 0;
                        ClickableView.updateState(cv);
                        String text = finished ? null : String.valueOf(remaining);
                        cv.countdownView.setText(text);
                        cv.countdownView.setEnabled(finished);
                    }
                }
                break;
            }
            case 2: // BaseWebView
                ((BaseWebView) payload).update();
                break;
            case 3:
                Omid.activate((Context) ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2) payload).b);
                break;
            case 4: {
                // Expired keys are gathered first and removed after the loop, because removing
                // while iterating the entry set would break that iteration.
                HashSet expired = new HashSet<>();
                long now = System.currentTimeMillis();
                synchronized (((MainThreadRegistry) payload).entries) {
                    for (Map.Entry entry : (Set<Map.Entry>) ((MainThreadRegistry) payload).entries.entrySet()) {
                        // An entry whose expiresAt equals now is kept; only strictly older entries
                        // are removed.
                        if (((TimedEntry) entry.getValue()).expiresAt < now) {
                            expired.add((String) entry.getKey());
                        }
                    }
                    for (String key : (HashSet<String>) expired) {
                        ((MainThreadRegistry) payload).entries.remove(key);
                    }
                }
                // Once the registry is empty, its dispatcher callback is removed from the main
                // handler.
                if (((MainThreadRegistry) payload).entries.isEmpty()) {
                    MainThreadRegistry registry = (MainThreadRegistry) payload;
                    registry.mainHandler.removeCallbacks(registry.dispatcher);
                }
                break;
            }
            case 5: { // com.facebook.internal.c
                com.facebook.internal.c timer = (com.facebook.internal.c) payload;
                if (timer.b >= 0L) {
                    long delta = SystemClock.elapsedRealtime() - timer.b;
                    timer.a += delta;
                }
                // onElapsed is called only when flag c is set and a TimeListener is stored;
                // timer.a() runs in every case.
                if (timer.c) {
                    TimeListener listener = (TimeListener) timer.f;
                    if (listener != null) {
                        listener.onElapsed(timer.a);
                    }
                }
                timer.a();
                break;
            }
            case 6: {
                androidx.media3.common.util.f pending = (androidx.media3.common.util.f) payload;
                // Only the first two views in the array are checked. A view with no size gets a
                // PreDrawCounterListener, and each sized view lowers the pending count.
                View[] views = (View[]) pending.d;
                for (int i = 0; i < 2; i++) {
                    View v = views[i];
                    // A view counts as unsized only when both its height and width are at most
                    // zero.
                    if (v.getHeight() <= 0 && v.getWidth() <= 0) {
                        v.getViewTreeObserver().addOnPreDrawListener(new PreDrawCounterListener(this, v));
                    } else if (--pending.c == 0) {
                        com.google.android.gms.measurement.internal.h0 task = (com.google.android.gms.measurement.internal.h0) pending.f;
                        if (task != null) {
                            task.run();
                            pending.f = null;
                        }
                    }
                }
                break;
            }
            case 7: {
                com.moloco.sdk.internal.error.crash.data.network.b_2 cb = (com.moloco.sdk.internal.error.crash.data.network.b_2) payload;
                TaskCallback callback = (TaskCallback) cb.d;
                // A missing TaskCallback is ignored.
                if (callback != null) callback.onDone();
                break;
            }
            case 8: { // PausableTimer
                PausableTimer timer = (PausableTimer) payload;
                // The elapsed time is zeroed first, so the next scheduled interval starts fresh.
                timer.elapsedMillis = 0L;
                CipherHelper listener = timer.listener;
                if (listener != null) {
                    BannerController controller = (BannerController) listener.wrapped;
                    // A reload starts only when the banner is not already loading, is visible and
                    // still allows refresh; it reuses the last request.
                    if (!controller.loading && controller.visible && controller.canRefresh()) {
                        String msg = CipherHelper.decrypt("WYP3IlFsQbao/nmzk+V5+EDTMrEq8ygXRWqwiT3aXVk");
                        Object[] args = new Object[0];
                        Logger logger = SdkLog.logger;
                        SdkLog.log(Level.FINE, msg, args);
                        controller.loadAd(controller.lastRequest);
                    }
                }
                break;
            }
            case 9: { // NetworkRequest2
                NetworkRequest2 req = (NetworkRequest2) payload;
                AdTracker tracker = req.eventLog;
                // The work runs between begin and end calls on the request's event log.
                tracker.begin();
                req.toString();
                tracker.end();
                break;
            }
            default: { // AdRefreshScheduler
                AdRefreshScheduler sched = (AdRefreshScheduler) payload;
                // Only a viewable, enabled scheduler with a positive retry time is checked.
                if (sched.viewable && sched.enabled) {
                    long fireAt = sched.nextRetryAt;
                    if (fireAt > 0L) {
                        long now = SystemClock.elapsedRealtime();
                        // Fires up to 300 ms early: nextRetryAt 10250 with now 10000 fires, since
                        // 10250 < 10300. The time is set to -1 first, so this retry is not
                        // repeated.
                        if (fireAt < now + 300L) {
                            sched.nextRetryAt = -1L;
                            sched.requestAd();
                        }
                    }
                }
                break;
            }
        }
    }
}
