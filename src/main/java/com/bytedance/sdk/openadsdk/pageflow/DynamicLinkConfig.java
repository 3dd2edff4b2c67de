/*
 * Immutable page configuration for one slot. The constructor normalizes its inputs once: negative
 * counts and durations are clamped, null enums get defaults, unknown loop modes fold to none, and
 * the trigger set is copied. Getters can therefore return stored values with no further checks.
 * isTimerActive and hasTrigger derive their answers from this already-sanitized state.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.dynamiclink.pageflow.flow.LayoutMode;
import com.bytedance.sdk.openadsdk.playable.flow.PageListener;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * 页面配置。
 */
public final class DynamicLinkConfig {

    /**
     * When the constructor receives null, the stored value becomes NONE.
     */
    public enum DelayMode {
        NONE,
        PURE_DISCRETE,
        AFTER_AD_CLOSE_DELAY
    }

    /** 计时器状态 */
    public enum TimerState {
        /**
         * A null constructor argument becomes STOPPED. isTimerActive treats only PHASE1, PHASE2
         * and DELAY as running, so the waiting states and CONTROL_OPEN count as inactive.
         */
        HIDDEN_NO_TIMER,
        WAITING_START,
        WAITING_LOADING,
        PHASE1,
        PHASE2,
        DELAY,
        CONTROL_OPEN,
        STOPPED
    }

    private final PageIdentity slot;
    private final boolean preloaded;
    private final boolean enabled;
    private final long maxWaitMs;
    private final boolean clickable;
    private final int priority;

    private final DelayMode delayMode;
    private final TimerState timerState;
    private final int startDelayMs;
    private final int phaseOneMs;
    private final int phaseTwoMs;
    private final boolean countdownVisible;

    private final boolean allowReplay;
    private final int closeDelayMs;

    private final boolean trackImpressions;
    private final boolean fullscreen;

    private final boolean dismissOnBack;

    private final int hideDelayMs;
    /**
     * After sanitizing, this holds only LOOP_NONE, LOOP_REPEAT or LOOP_WAIT.
     */
    private final int loopMode;

    private final boolean looping;
    private final long startTimeMs;
    private final long pollIntervalMs;
    private final int retryCount;

    /**
     * Holds either the shared empty set or an unmodifiable EnumSet copy. Later changes to the set
     * the caller passed in do not reach it.
     */
    private final Set<PageListener> triggers;
    private final PageListener primaryTrigger;

    private final boolean autoStart;
    private final boolean muted;
    private final long totalDurationMs;
    private final LayoutMode layoutMode;
    private final boolean showCloseButton;
    private final boolean skippable;

    public PageIdentity getSlot() {
        return slot;
    }

    /**
     * Looks up membership in the copied set. A trigger never passed to the constructor answers
     * false, as does any trigger when the set was null or empty.
     */
    public boolean hasTrigger(PageListener trigger) {
        return triggers.contains(trigger);
    }

    private static final int LOOP_NONE = 0;
    private static final int LOOP_REPEAT = 1;
    private static final int LOOP_WAIT = 2;

    /**
     * Any value other than 1 or 2 maps to 0. For example, -1 and 3 both become LOOP_NONE.
     */
    private static int sanitizeLoopMode(int mode) {
        return (mode == LOOP_REPEAT || mode == LOOP_WAIT) ? mode : LOOP_NONE;
    }

    /**
     * Parameter order differs from field order, and many neighbouring parameters share a type
     * (ints, longs, booleans). Swapped positional arguments therefore compile silently, so check
     * the order when editing callers.
     */
    public DynamicLinkConfig(
            PageIdentity slot,
            DelayMode delayMode,
            TimerState timerState,
            int startDelayMs,
            int phaseOneMs,
            int loopMode,
            int phaseTwoMs,
            int closeDelayMs,
            int hideDelayMs,
            int retryCount,
            long totalDurationMs,
            long pollIntervalMs,
            long startTimeMs,
            boolean countdownVisible,
            boolean allowReplay,
            boolean trackImpressions,
            boolean fullscreen,
            boolean dismissOnBack,
            boolean looping,
            boolean autoStart,
            boolean muted,
            boolean showCloseButton,
            boolean skippable,
            boolean preloaded,
            Set<PageListener> triggers,
            boolean clickable,
            PageListener primaryTrigger,
            LayoutMode layoutMode,
            int priority,
            boolean enabled,
            long maxWaitMs) {
        this.slot = slot;
        this.delayMode = delayMode == null ? DelayMode.NONE : delayMode;
        this.timerState = timerState == null ? TimerState.STOPPED : timerState;
        // Negative values clamp to 0; for example, a start delay of -50 is stored as 0. The same
        // rule applies to the phase, close, hide and retry values below.
        this.startDelayMs = Math.max(startDelayMs, 0);
        this.phaseOneMs = Math.max(phaseOneMs, 0);
        this.loopMode = sanitizeLoopMode(loopMode);
        this.phaseTwoMs = Math.max(phaseTwoMs, 0);
        this.closeDelayMs = Math.max(closeDelayMs, 0);
        this.hideDelayMs = Math.max(hideDelayMs, 0);
        this.retryCount = Math.max(retryCount, 0);
        // Floors at -1 instead of 0, so -1 survives as a distinct value while -5 becomes -1.
        this.totalDurationMs = Math.max(totalDurationMs, -1L);
        this.pollIntervalMs = Math.max(pollIntervalMs, 0L);
        // Stored as given, with no clamping; negative values are kept.
        this.startTimeMs = startTimeMs;
        this.countdownVisible = countdownVisible;
        this.allowReplay = allowReplay;
        this.trackImpressions = trackImpressions;
        this.fullscreen = fullscreen;
        this.dismissOnBack = dismissOnBack;
        this.looping = looping;
        this.autoStart = autoStart;
        this.muted = muted;
        this.showCloseButton = showCloseButton;
        this.skippable = skippable;
        this.preloaded = preloaded;
        this.triggers = copyTriggers(triggers);
        this.clickable = clickable;
        // primaryTrigger is not required to be in triggers and may be null. layoutMode and
        // priority are also stored unchecked.
        this.primaryTrigger = primaryTrigger;
        this.layoutMode = layoutMode;
        this.priority = priority;
        this.enabled = enabled;
        // Negative waits clamp to 0.
        this.maxWaitMs = Math.max(maxWaitMs, 0L);
    }

    /**
     * The elements must be non-null enum constants, because EnumSet.copyOf needs an enum type and
     * rejects null elements.
     */
    private static Set<PageListener> copyTriggers(Set<PageListener> source) {
        // This guard is also needed because EnumSet.copyOf cannot infer the enum type from an
        // empty collection that is not an EnumSet, and would throw.
        if (source == null || source.isEmpty()) {
            return Collections.emptySet();
        }
        return Collections.unmodifiableSet(EnumSet.copyOf(source));
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getMaxWaitMs() {
        return maxWaitMs;
    }

    public boolean isTimerActive() {
        return timerState == TimerState.PHASE1
                || timerState == TimerState.PHASE2
                || timerState == TimerState.DELAY;
    }

    public int getPriority() {
        return priority;
    }

    public int getPhaseOneMs() {
        return phaseOneMs;
    }

    public boolean isCountdownVisible() {
        return countdownVisible;
    }

    public DelayMode getDelayMode() {
        return delayMode;
    }

    public int getCloseDelayMs() {
        return closeDelayMs;
    }

    public boolean isTrackImpressions() {
        return trackImpressions;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public int getHideDelayMs() {
        return hideDelayMs;
    }

    public int getLoopMode() {
        return loopMode;
    }

    public boolean isLooping() {
        return looping;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public PageListener getPrimaryTrigger() {
        return primaryTrigger;
    }

    public int getStartDelayMs() {
        return startDelayMs;
    }

    public int getPhaseTwoMs() {
        return phaseTwoMs;
    }

    public boolean isDismissOnBack() {
        return dismissOnBack;
    }

    public TimerState getTimerState() {
        return timerState;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public boolean isMuted() {
        return muted;
    }

    public long getTotalDurationMs() {
        return totalDurationMs;
    }

    public LayoutMode getLayoutMode() {
        return layoutMode;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public boolean isAllowReplay() {
        return allowReplay;
    }

    public Set<PageListener> getTriggers() {
        return triggers;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public long getPollIntervalMs() {
        return pollIntervalMs;
    }
}
