/*
 * Runs one countdown for the currently bound endcard on a main-looper Handler, in ticks of at most
 * one second each. bind sets the duration and clears every flag. Ticking starts only after both
 * onEnabled and onAttached have been received, and it stops while the endcard is hidden, detached,
 * locked, finished or held by any blocker. Before each timer reset, accumulateElapsed folds the
 * measured time into remaining, and a generation counter turns stale posted ticks into no-ops.
 * Every visible change is pushed to the Listener as a CountdownState, and Snapshot/restore carry
 * the remaining time and blockers across a rebinding with the same endcard id.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.playflow.AdKey;
import com.bytedance.sdk.openadsdk.playflow.MaterialPolicy;

import io.ktor.http.m_2;

import java.util.HashSet;
import java.util.Set;

/**
 * Endcard 独立计时器，同一时刻只维护一个 timer。
 */
public final class EndcardCountdown {

    /**
     * Owner ids currently pausing the countdown. Because this is a set, an owner that blocks twice
     * still counts once and is released by a single remove.
     */
    private final Set<String> blockers = new HashSet<>();
    private Listener listener;
    private AdKey endcard;
    private long duration;
    /**
     * Milliseconds left as of the last accumulateElapsed. While a tick is pending, the live value
     * is this minus the time since startedAt, as computed by getRemaining.
     */
    private long remaining;
    private boolean locked;
    private boolean enabled;
    private boolean attached;
    private boolean finished;
    /**
     * Ensures scheduleTick sends only one listener notification after each bind or restore,
     * however often it is called.
     */
    private boolean notified;
    private boolean released;
    private Handler handler;
    private Runnable tickTask;
    /**
     * Non-null exactly while a tick is posted. canSchedule requires it to be null, which keeps at
     * most one timer alive.
     */
    private AdKey timingEndcard;
    /**
     * Bumped on every reset and every schedule. A fired tick compares this against the value it
     * captured, so ticks from an earlier timer or binding do nothing.
     */
    private long generation;
    /**
     * Uptime when the current tick was posted. Zero means no interval is being measured.
     */
    private long startedAt;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when released or unbound. Otherwise it captures the live remaining time,
     * including time already elapsed in the pending tick.
     */
    public Snapshot createSnapshot() {
        if (released || endcard == null) {
            return null;
        }
        return new Snapshot(this);
    }

    /**
     * Invalid input never changes the binding. Rebinding the same key is ignored, so a running
     * countdown is not restarted. A different key cancels any pending tick and starts over at full
     * duration, and enabled and attached must both arrive again. A negative spec duration becomes
     * 0.
     */
    public void bind(AdKey endcardKey, MaterialPolicy policy, EndcardSpec.CountdownSpec spec) {
        if (released || endcardKey == null || !endcardKey.isValid() || policy == null
                || spec == null) {
            m_2.B("Valid Endcard countdown binding is required");
            return;
        }
        if (endcardKey.equals(endcard)) {
            return;
        }
        // The reset runs before endcard is replaced so that the old tick's generation no longer
        // matches.
        resetTimer(false);
        endcard = endcardKey;
        duration = Math.max(spec.getDuration(), 0L);
        remaining = duration;
        locked = spec.isLocked();
        enabled = false;
        attached = false;
        finished = false;
        notified = false;
        blockers.clear();
    }

    /**
     * Both enabled and attached must be set before scheduleTick can post, in either order.
     * Repeated calls are ignored.
     */
    public void onEnabled(AdKey endcardKey) {
        if (!isCurrent(endcardKey) || enabled) {
            return;
        }
        enabled = true;
        scheduleTick();
    }

    public void onAttached(AdKey endcardKey) {
        if (!isCurrent(endcardKey) || attached) {
            return;
        }
        attached = true;
        scheduleTick();
    }

    /**
     * Elapsed time is banked before resetTimer clears startedAt; otherwise the time since the last
     * tick would be lost. The notification reports ready turning false.
     */
    public void onHidden(AdKey endcardKey) {
        if (!isCurrent(endcardKey) || !attached) {
            return;
        }
        accumulateElapsed();
        attached = false;
        resetTimer(false);
        notifyListener();
    }

    /**
     * A null key detaches whatever is bound. Unlike onHidden, this banks time and stops ticking
     * without notifying the listener.
     */
    public void onDetached(AdKey endcardKey) {
        if (endcardKey != null && !isCurrent(endcardKey)) {
            return;
        }
        accumulateElapsed();
        resetTimer(false);
        attached = false;
    }

    /**
     * Example: remaining 2500 posts a 1000 ms tick. On firing, remaining becomes 1500 and a new
     * 1000 ms tick is posted. Next it becomes 500 and a 500 ms tick follows. Then it reaches 0 and
     * the countdown is finished. Every fire notifies so the displayed seconds update.
     */
    private void onTimerFired(AdKey endcardKey, long timerGeneration) {
        if (!isCurrent(endcardKey) || timerGeneration != generation) {
            return;
        }
        accumulateElapsed();
        resetTimer(false);
        if (remaining <= 0) {
            finished = true;
            notifyListener();
        } else {
            notifyListener();
            scheduleTick();
        }
    }

    /**
     * Locked or finished countdowns ignore blockers. Adding a new blocker banks the elapsed time
     * and stops the tick. Removing one notifies and calls scheduleTick, which resumes only once no
     * blockers remain. A duplicate add, or removing an absent id, sends nothing.
     */
    public void updateBlocker(
            AdKey endcardKey, String ownerId, boolean blocking) {
        if (!isCurrent(endcardKey) || ownerId == null || locked || finished) {
            return;
        }
        boolean changed = blocking
                ? blockers.add(ownerId)
                : blockers.remove(ownerId);
        if (!changed) {
            return;
        }
        if (blocking) {
            accumulateElapsed();
            resetTimer(false);
        }
        notifyListener();
        scheduleTick();
    }

    /**
     * While any blocker is present no tick is pending, so there is no elapsed time to bank before
     * resuming.
     */
    public void clearBlockers(AdKey endcardKey) {
        if (!isCurrent(endcardKey) || blockers.isEmpty()) {
            return;
        }
        blockers.clear();
        notifyListener();
        scheduleTick();
    }

    /**
     * Accepted only when the endcard id, duration and locked flag match the current binding. The
     * keys themselves may differ: then remaining and finished are restored, but the current
     * blockers are kept. enabled and attached are left untouched, and clearing notified lets the
     * next scheduleTick notify again.
     */
    public boolean restore(Snapshot snapshot) {
        if (released || endcard == null || snapshot == null || snapshot.endcard == null
                || !endcard.getId().equals(snapshot.endcard.getId())
                || duration != snapshot.duration
                || locked != snapshot.locked) {
            return false;
        }
        resetTimer(false);
        remaining = snapshot.remaining;
        finished = snapshot.finished;
        notified = false;
        if (endcard.equals(snapshot.endcard)) {
            blockers.clear();
            blockers.addAll(snapshot.blockers);
        }
        notifyListener();
        if (attached) {
            scheduleTick();
        }
        return true;
    }

    /**
     * Detaching first cancels the pending tick and banks elapsed time. Once the key is dropped,
     * every keyed call is ignored until the next bind.
     */
    public void unbind(AdKey endcardKey) {
        if (!isCurrent(endcardKey)) {
            return;
        }
        onDetached(endcardKey);
        endcard = null;
        enabled = false;
        blockers.clear();
    }

    /**
     * Terminal. After this, bind, restore, createSnapshot and all keyed calls are rejected, and
     * resetTimer(true) also drops the Handler.
     */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        resetTimer(true);
        listener = null;
        endcard = null;
        blockers.clear();
    }

    /**
     * With no binding it reports an empty state whose paused slot is true. Otherwise the locked
     * flag fills the paused slot, and ready means the countdown would be ticking right now given
     * the live remaining.
     */
    public CountdownState getState() {
        if (endcard == null) {
            return new CountdownState(null, 0L, 0L, false, true, false, false);
        }
        long effectiveRemaining = getRemaining();
        return new CountdownState(
                endcard,
                duration,
                effectiveRemaining,
                !blockers.isEmpty(),
                locked,
                canCount(effectiveRemaining),
                finished);
    }

    /**
     * Safe to call after any change, and it has three outcomes. If every tick condition holds but
     * no time is left (for example duration 0), the countdown finishes at once. If the conditions
     * are not met, it sends at most one notification. Otherwise it posts exactly one tick.
     */
    private void scheduleTick() {
        // 可计时但剩余时间已耗尽：直接结束
        if (!released && endcard != null && enabled && attached && !locked
                && blockers.isEmpty() && remaining <= 0 && !finished) {
            resetTimer(false);
            finished = true;
            notified = true;
            notifyListener();
            return;
        }
        // This also fails while a tick is already pending, which is what prevents a second timer.
        if (!canSchedule()) {
            if (enabled && attached && !notified) {
                notified = true;
                notifyListener();
            }
            return;
        }
        if (!notified) {
            notified = true;
            notifyListener();
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // startedAt is set before posting so that getRemaining and accumulateElapsed measure from
        // this moment.
        startedAt = SystemClock.uptimeMillis();
        final AdKey key = endcard;
        // The key and generation are captured so the callback can tell whether it still belongs to
        // the current binding and timer.
        final long timerGeneration = ++generation;
        timingEndcard = key;
        tickTask = new Runnable() {
            @Override
            public void run() {
                EndcardCountdown.this.onTimerFired(
                        key, timerGeneration);
            }
        };
        // 每次最多等待 1 秒后再结算剩余时间
        handler.postDelayed(
                tickTask, Math.min(1000L, remaining));
    }

    /**
     * Example delays: remaining 2500 waits 1000 ms, and remaining 400 waits 400 ms, so the final
     * tick lands on zero.
     */
    private boolean canSchedule() {
        return !released && endcard != null && enabled && attached && !locked
                && !finished && remaining > 0 && blockers.isEmpty()
                && timingEndcard == null;
    }

    /**
     * Unlike canSchedule, this uses the live remaining and ignores a pending tick, so it stays
     * true while ticking.
     */
    private boolean canCount(long effectiveRemaining) {
        return enabled && attached && !locked && !finished
                && effectiveRemaining > 0 && blockers.isEmpty();
    }

    private boolean isCurrent(AdKey endcardKey) {
        return !released && endcard != null && endcard.equals(endcardKey);
    }

    /**
     * Example: remaining 3000 with a tick started 700 ms ago yields 2300. Both the elapsed time
     * and the result are clamped at zero.
     */
    private long getRemaining() {
        if (timingEndcard == null || startedAt <= 0) {
            return remaining;
        }
        long elapsed = Math.max(SystemClock.uptimeMillis() - startedAt, 0L);
        return Math.max(remaining - elapsed, 0L);
    }

    /**
     * Clearing startedAt prevents a second call from subtracting the same interval again.
     */
    private void accumulateElapsed() {
        if (timingEndcard == null || startedAt <= 0) {
            return;
        }
        long elapsed = Math.max(SystemClock.uptimeMillis() - startedAt, 0L);
        remaining = Math.max(remaining - elapsed, 0L);
        startedAt = 0L;
    }

    /**
     * Does not bank time; callers run accumulateElapsed first when the elapsed time should count.
     * Bumping generation invalidates any tick captured earlier.
     */
    private void resetTimer(boolean releaseHandler) {
        if (handler != null && tickTask != null) {
            handler.removeCallbacks(tickTask);
        }
        generation++;
        tickTask = null;
        timingEndcard = null;
        startedAt = 0L;
        if (releaseHandler) {
            handler = null;
        }
    }

    /**
     * Skipped while unbound, so unbind and release produce no final state.
     */
    private void notifyListener() {
        if (listener != null && endcard != null) {
            listener.onStateChanged(getState());
        }
    }

    public interface Listener {
        void onStateChanged(CountdownState state);
    }

    /**
     * Holds its own copy of the blockers, so later changes to the timer do not alter a saved
     * snapshot.
     */
    public static final class Snapshot {
        private final AdKey endcard;
        private final long duration;
        private final long remaining;
        private final boolean locked;
        private final boolean finished;
        private final Set<String> blockers;

        private Snapshot(EndcardCountdown timer) {
            endcard = timer.endcard;
            duration = timer.duration;
            remaining = timer.getRemaining();
            locked = timer.locked;
            finished = timer.finished;
            blockers = new HashSet<>(timer.blockers);
        }
    }

    public static final class CountdownState {
        private final AdKey endcard;
        private final long duration;
        private final long remaining;
        private final boolean hasBlockers;
        private final boolean paused;
        private final boolean ready;
        private final boolean finished;

        private CountdownState(
                AdKey endcard,
                long duration,
                long remaining,
                boolean hasBlockers,
                boolean paused,
                boolean ready,
                boolean finished) {
            this.endcard = endcard;
            this.duration = duration;
            this.remaining = remaining;
            this.hasBlockers = hasBlockers;
            this.paused = paused;
            this.ready = ready;
            this.finished = finished;
        }

        /**
         * Rounds up. For example, 1 ms and 1000 ms both give 1, 1001 ms gives 2, non-positive
         * values give 0, and the result is capped at Integer.MAX_VALUE.
         */
        private static int toSeconds(long millis) {
            if (millis <= 0) {
                return 0;
            }
            long rounded = (millis + 999L) / 1000L;
            return rounded > Integer.MAX_VALUE
                    ? Integer.MAX_VALUE
                    : (int) rounded;
        }

        public int getDurationSeconds() {
            return toSeconds(duration);
        }

        public int getRemainingSeconds() {
            return toSeconds(remaining);
        }

        public AdKey getEndcard() {
            return endcard;
        }

        /**
         * Progress is the elapsed share in thousandths, capped at 1000. For example, duration 5000
         * with remaining 2000 gives 600, and a zero duration counts as complete (1000).
         */
        public com.bytedance.sdk.openadsdk.endcard.flow.CountdownRenderParams toRenderParams() {
            int totalSeconds = getDurationSeconds();
            int remainingSeconds = getRemainingSeconds();
            int progress = duration <= 0 ? 1000
                    : (int) Math.min(1000L * (duration - remaining) / duration, 1000L);
            return new com.bytedance.sdk.openadsdk.endcard.flow.CountdownRenderParams(
                    totalSeconds,
                    remainingSeconds,
                    progress,
                    hasBlockers,
                    paused,
                    false,
                    finished,
                    ready,
                    finished,
                    totalSeconds,
                    remainingSeconds,
                    endcard == null ? null : endcard.getId(),
                    "endcard");
        }
    }
}
