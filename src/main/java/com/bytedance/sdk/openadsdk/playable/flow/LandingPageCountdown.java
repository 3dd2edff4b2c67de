/*
 * Tracks elapsed visible time for one bound landing page and reports each change as a
 * CountdownState to a listener. bind() resets the state for a page and its endcard, and
 * onPageVisible starts ticking. A Runnable posted at most one second ahead then calls tryComplete
 * until the elapsed time reaches the delay. Whenever ticking stops, flushElapsed banks the running
 * time into elapsedMs, so each stretch of ticking is added exactly once. snapshot() and restore()
 * carry progress across a rebind of the same page id.
 */
package com.bytedance.sdk.openadsdk.playable.flow;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.pageflow.EndcardPolicy;
import com.bytedance.sdk.openadsdk.pageflow.PageIdentity;
import com.bytedance.sdk.openadsdk.pageflow.PlaybackConfig;
import com.bytedance.sdk.openadsdk.pageflow.RenderDescriptor;

import io.ktor.http.m_2;

import java.util.HashSet;
import java.util.Set;

/**
 * LandingPage-local countdown that only counts time while its page is visible and unblocked.
 *
 * <p>The first visible state is delivered immediately, but automatic completion starts only after a page visible
 * callback. Hidden pages and temporary blockers pause elapsed time instead of revealing the close button early.
 * Callbacks are dropped after release(), and only the page that started a tick may complete it.
 */
public final class LandingPageCountdown {
    public interface CountdownListener {
        void onCountdownState(CountdownState state);
    }

    /**
     * Frozen copy of progress; elapsedMs includes the running tick without stopping it, and
     * blockers are copied so later changes to the live set do not show up in it.
     */
    public static final class CountdownSnapshot {
        private final PageIdentity page;
        private final long elapsedMs;
        private final long delayMs;
        private final long requiredMs;
        private final boolean completed;
        private final boolean notified;
        private final Set<String> blockers;

        private CountdownSnapshot(LandingPageCountdown owner) {
            page = owner.currentPage;
            elapsedMs = owner.computeElapsedMs();
            delayMs = owner.delayMs;
            requiredMs = owner.requiredMs;
            completed = owner.completed;
            notified = owner.notified;
            blockers = new HashSet<>(owner.blockers);
        }
    }

    /**
     * Immutable view built by buildState; durationMs holds the delay and requiredMs holds the
     * effective duration.
     */
    public static final class CountdownState {
        private final PageIdentity page;
        private final long elapsedMs;
        private final long durationMs;
        private final long requiredMs;
        private final boolean hasBlockers;
        private final boolean paused;
        private final boolean skipVisible;
        private final boolean closeVisible;
        private final boolean canClose;
        private final boolean finished;

        private CountdownState(PageIdentity page, long elapsedMs, long durationMs, long requiredMs,
                               boolean hasBlockers, boolean paused, boolean skipVisible,
                               boolean closeVisible, boolean canClose, boolean finished) {
            this.page = page;
            this.elapsedMs = elapsedMs;
            this.durationMs = durationMs;
            this.requiredMs = requiredMs;
            this.hasBlockers = hasBlockers;
            this.paused = paused;
            this.skipVisible = skipVisible;
            this.closeVisible = closeVisible;
            this.canClose = canClose;
            this.finished = finished;
        }

        public RenderDescriptor toTimerInfo() {
            if (page == null) {
                return null;
            }
            return new RenderDescriptor(
                    page.getPageId(),
                    page.getFlowGeneration(),
                    page.getTransitionGeneration(),
                    page.getPageInstanceToken(),
                    RenderDescriptor.Kind.LANDING_PAGE_TIMER,
                    elapsedMs,
                    durationMs,
                    hasBlockers,
                    skipVisible,
                    closeVisible);
        }

        /**
         * Elapsed share of the delay in thousandths, capped at 1000; e.g. 1500 of 4000 ms gives
         * 375, and a zero delay reads as 1000.
         */
        public int getProgressPermille() {
            if (durationMs <= 0) {
                return 1000;
            }
            return (int) Math.min(elapsedMs * 1000L / durationMs, 1000L);
        }

        public PageIdentity getPage() {
            return page;
        }

        /**
         * Seconds are rounded up and measured against requiredMs: with requiredMs 5000 and
         * elapsedMs 1200, total is 5 and remaining is 4 (from 3800 ms).
         */
        public PlaybackConfig toCountdownTimer() {
            int totalSeconds = toSeconds(requiredMs);
            int remaining = toSeconds(Math.max(requiredMs - elapsedMs, 0));
            return new PlaybackConfig(
                    totalSeconds,
                    remaining,
                    getProgressPermille(),
                    hasBlockers,
                    paused,
                    skipVisible,
                    closeVisible,
                    false,
                    false,
                    0,
                    0,
                    page == null ? null : page.getPageId(),
                    "landingpage");
        }

        public boolean isCanClose() {
            return canClose;
        }

        /**
         * Ceiling division, so 1 ms shows as 1 second and only zero or negative values show 0.
         */
        private static int toSeconds(long ms) {
            if (ms <= 0) {
                return 0;
            }
            return (int) Math.min((ms + 999L) / 1000L, Integer.MAX_VALUE);
        }
    }

    private final Handler handler;
    /**
     * Sources currently blocking the countdown; while the set is non-empty, no tick is scheduled.
     */
    private final Set<String> blockers = new HashSet<>();

    private PageIdentity currentPage;
    /**
     * Set by scheduleTick and cleared by the next flushElapsed; while set, the time since
     * tickStartMs has not yet been added to elapsedMs.
     */
    private PageIdentity tickingPage;
    private CountdownListener listener;
    /**
     * Banked visible time, never above delayMs.
     */
    private long elapsedMs;
    private long delayMs;
    private long requiredMs;
    private long tickStartMs;
    /**
     * Assigned only by bind(); a paused countdown never ticks or completes.
     */
    private boolean paused;
    private boolean completed;
    /**
     * False until the first visible notification, which is sent with attemptComplete true.
     */
    private boolean notified;
    /**
     * True from onPageVisible until the next hide, detach or bind.
     */
    private boolean active;
    private boolean released;
    private boolean skipVisible;
    private boolean closeVisible;

    /**
     * Posts ticks on the main looper, so notifications triggered by ticks arrive on the main
     * thread.
     */
    public LandingPageCountdown() {
        this(new Handler(Looper.getMainLooper()));
    }

    public LandingPageCountdown(Handler handler) {
        if (handler == null) {
            m_2.B("LandingPage countdown Handler is required");
            throw null;
        }
        this.handler = handler;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * Invalid input leaves the current binding untouched. Durations are seconds converted to
     * milliseconds, with negatives becoming 0, so a duration of 5 gives delayMs 5000. Flushing
     * first removes any tick still posted for the previous page, and ticking resumes only at the
     * next onPageVisible.
     */
    public void bind(PageIdentity page, EndcardPolicy endcard, boolean intentPaused) {
        if (released || page == null || !page.isValid() || endcard == null) {
            m_2.B("Valid LandingPage countdown binding is required");
            return;
        }
        flushElapsed();

        currentPage = page;
        elapsedMs = 0;
        delayMs = Math.max(endcard.getDuration(), 0) * 1000L;
        requiredMs = Math.max(endcard.getEffectiveDuration(), 0) * 1000L;
        paused = intentPaused;
        active = false;
        skipVisible = endcard.isSkipVisible();
        closeVisible = endcard.isCloseVisible();
        completed = false;
        notified = false;
        blockers.clear();
    }

    /**
     * A paused or already completed page only reports its state, and a zero delay completes at
     * once; otherwise the first visit is reported with attemptComplete true and ticking starts.
     */
    public void onPageVisible(PageIdentity page) {
        if (!isCurrentPage(page)) {
            return;
        }
        active = true;
        if (paused || completed) {
            notifyListener(false);
            return;
        }
        if (delayMs == 0L) {
            completed = true;
            // A zero-delay card still goes through the current-page callback after proving it is visible.
            notifyListener(true);
            return;
        }
        notifyListener(!notified);
        notified = true;
        scheduleTick();
    }

    /**
     * Stops the tick and banks the time seen so far; the page stays bound.
     */
    public void onPageHidden(PageIdentity page) {
        if (!isCurrentPage(page)) {
            return;
        }
        active = false;
        flushElapsed();
    }

    /**
     * A null page detaches whatever is bound; currentPage is kept, so a later onPageVisible for it
     * resumes counting.
     */
    public void detachPage(PageIdentity page) {
        if (page != null && !isCurrentPage(page)) {
            return;
        }
        flushElapsed();
        active = false;
        blockers.clear();
    }

    /**
     * Ignored once paused or completed. For example, adding "a" and "b" stops ticking, removing
     * "a" keeps it stopped, and removing "b" restarts it only if the page is active; adding the
     * same source twice has no extra effect.
     */
    public void updateBlocker(PageIdentity page, String source, boolean blocked) {
        if (!isCurrentPage(page) || source == null || paused || completed) {
            return;
        }
        if (blocked) {
            blockers.add(source);
            flushElapsed();
        } else {
            blockers.remove(source);
            if (blockers.isEmpty() && active) {
                scheduleTick();
            }
        }
        notifyListener(false);
    }

    /**
     * Terminal: released makes isCurrentPage false for every page, so later callbacks, bind,
     * snapshot and restore are all ignored.
     */
    public void release() {
        released = true;
        flushElapsed();
        listener = null;
        currentPage = null;
        blockers.clear();
    }

    public CountdownSnapshot snapshot() {
        if (currentPage == null || released) {
            return null;
        }
        return new CountdownSnapshot(this);
    }

    /**
     * Accepts a snapshot only for the same page id with identical delay and required durations.
     * Elapsed, completed and notified are copied, but blockers are copied only when the full
     * identity is equal, so a new instance of the page starts unblocked.
     */
    public boolean restore(CountdownSnapshot snapshot) {
        if (released || currentPage == null || snapshot == null || snapshot.page == null
                || !currentPage.getPageId().equals(snapshot.page.getPageId())
                || delayMs != snapshot.delayMs || requiredMs != snapshot.requiredMs) {
            return false;
        }
        flushElapsed();
        elapsedMs = snapshot.elapsedMs;
        completed = snapshot.completed;
        notified = snapshot.notified;
        if (currentPage.equals(snapshot.page)) {
            blockers.clear();
            blockers.addAll(snapshot.blockers);
        }
        notifyListener(false);
        if (active) {
            scheduleTick();
        }
        return true;
    }

    public void onPageDisplayed(PageIdentity page) {
        if (!isCurrentPage(page)) {
            return;
        }
        // A newly shown identity starts with empty blockers; preloading blockers cannot leak onto it.
        blockers.clear();
        // scheduleTick checks these again, and it replaces any pending tick instead of adding a
        // second one.
        if (active && !paused && !completed) {
            scheduleTick();
        }
        notifyListener(false);
    }

    /**
     * Passes attemptComplete false, so canClose is always false in the returned state.
     */
    public CountdownState getStatus() {
        return buildState(false);
    }

    /**
     * Runs from the tick, and a tick captured for another page is dropped. It completes once
     * banked time reaches the delay and otherwise schedules the next tick, so a 2500 ms delay
     * ticks at about 1000, 2000 and 2500 ms.
     */
    private void tryComplete(PageIdentity tickingPage) {
        if (!isCurrentPage(tickingPage) || paused || completed) {
            return;
        }
        if (!active || !blockers.isEmpty()) {
            return;
        }
        flushElapsed();
        completed = elapsedMs >= delayMs;
        notifyListener(true);
        if (!completed) {
            scheduleTick();
        }
    }

    /**
     * finished follows delayMs, while skip and close visibility follow requiredMs and need an
     * active, unpaused page; e.g. with delay 5000, required 3000 and elapsed 3000, the allowed
     * buttons show but finished stays false until completion.
     */
    private CountdownState buildState(boolean complete) {
        boolean finished = completed || (delayMs == 0L && active && !paused);
        boolean resolvedComplete = elapsedMs >= requiredMs && active && !paused;
        return new CountdownState(
                currentPage,
                elapsedMs,
                delayMs,
                requiredMs,
                !blockers.isEmpty(),
                paused,
                resolvedComplete && skipVisible,
                resolvedComplete && closeVisible,
                complete && completed && active && !paused,
                finished);
    }

    /**
     * Does nothing before bind or after release, because currentPage is null then.
     */
    private void notifyListener(boolean attemptComplete) {
        CountdownListener target = listener;
        if (target != null && currentPage != null) {
            target.onCountdownState(buildState(attemptComplete));
        }
    }

    /**
     * Flushing first cancels any pending tick, so at most one tickRunnable is queued. The wait is
     * the remaining delay capped at one second, e.g. 1000 ms with 3200 ms left and 200 ms with 200
     * ms left.
     */
    private void scheduleTick() {
        flushElapsed();
        if (released || paused || completed || !active || !blockers.isEmpty()) {
            return;
        }
        tickingPage = currentPage;
        tickStartMs = SystemClock.elapsedRealtime();
        long remaining = Math.max(delayMs - elapsedMs, 0);
        handler.postDelayed(tickRunnable, Math.min(1000L, remaining));
    }

    /**
     * Adds the time since tickStartMs only when a tick was running, capped at delayMs, then
     * cancels the tick; calling it twice adds nothing the second time.
     */
    private void flushElapsed() {
        if (tickingPage != null) {
            long now = SystemClock.elapsedRealtime();
            long audibleDelta = Math.max(now - tickStartMs, 0);
            elapsedMs = Math.min(elapsedMs + audibleDelta, delayMs);
        }
        handler.removeCallbacks(tickRunnable);
        tickingPage = null;
        tickStartMs = 0L;
    }

    /**
     * Same sum as flushElapsed, but without banking it or cancelling the tick.
     */
    private long computeElapsedMs() {
        long now = tickingPage != null ? SystemClock.elapsedRealtime() - tickStartMs : 0;
        now = Math.max(now, 0);
        return Math.min(elapsedMs + now, delayMs);
    }

    private boolean isCurrentPage(PageIdentity page) {
        return !released && currentPage != null && currentPage.equals(page);
    }

    /**
     * Reads tickingPage when it runs; tryComplete rejects the tick if the bound page has changed
     * since it was scheduled.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tryComplete(tickingPage);
        }
    };
}
