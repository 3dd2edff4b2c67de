/*
 * Holds an immutable record of one playable reward session: slot, reward source and amount, mute
 * and skip flags, timing and display counters. Two factories build it, ofSession from a session
 * and an optional PageContext, and ofPlayable from a DynamicLinkConfig, and both go through one
 * private constructor that floors counts and times at zero. withMuted returns an adjusted copy,
 * while isEligible and isRewardable read the stored source, session and slot to decide whether a
 * reward may follow.
 */
package com.bytedance.sdk.openadsdk.playable.flow;

import com.bytedance.sdk.openadsdk.pageflow.DynamicLinkConfig;
import com.bytedance.sdk.openadsdk.pageflow.PageIdentity;
import com.bytedance.sdk.openadsdk.pageflow.RenderDescriptor;

import io.ktor.http.m_2;

public final class PlayableSnapshot {

    /**
     * Always yields an AFTER_AD_JS_REWARD snapshot, which isRewardable reports as false: muted,
     * not skippable, no valid reward, zero play duration and click count, and progress -1. Timing
     * comes from the page's RenderDescriptor and counters from the PageContext, each falling back
     * to 0 when either one is null.
     */
    public static PlayableSnapshot ofSession(PageIdentity session,
                                             String slotId,
                                             PageContext pageContext,
                                             int rewardAmount) {
        RenderDescriptor rd = pageContext == null ? null : pageContext.getRenderDescriptor();
        return new PlayableSnapshot(RewardSource.AFTER_AD_JS_REWARD,
                session, slotId,
                0,
                0,
                rewardAmount,
                -1,
                true,
                false,
                false,
                0,
                rd == null ? 0 : rd.getDurationMs(),
                rd == null ? 0 : rd.getTotalMs(),
                pageContext == null ? 0 : pageContext.getShownCount(), pageContext == null ? 0 : pageContext.getClickLimit(), pageContext == null ? 0 : pageContext.getPlayCount());
    }

    public enum RewardSource {
        ACCEPTED_TICK,
        JS_REWARD,
        AFTER_AD_JS_REWARD;
    }

    /**
     * An accepted-tick reward additionally needs a valid reward and a positive watch time.
     */
    public boolean isEligible() {
        // Sources other than ACCEPTED_TICK need only a valid session and a non-empty slot id; for
        // example, a JS_REWARD snapshot with validReward false still qualifies.
        return rewardSource != null
                && session != null
                && session.isValid()
                && slotId != null
                && !slotId.isEmpty()
                && (rewardSource != RewardSource.ACCEPTED_TICK || (validReward && watchedMs > 0));
    }

    private final RewardSource rewardSource;
    private final PageIdentity session;
    private final String slotId;
    private final int playDuration;
    private final int clickCount;
    private final int rewardAmount;
    private final int progressPercent;
    private final boolean muted;
    private final boolean skippable;
    private final boolean validReward;
    private final long watchedMs;
    private final long durationMs;
    private final long totalMs;
    private final int shownCount;
    private final int clickLimit;
    private final int playCount;

    public PlayableSnapshot withMuted(boolean muted) {
        // Returns the same instance when the flag is unchanged, so callers may get an identical
        // reference; otherwise every other field is copied as is.
        if (muted == this.muted) {
            return this;
        }
        return new PlayableSnapshot(rewardSource,
                session,
                slotId,
                playDuration,
                clickCount,
                rewardAmount,
                progressPercent,
                muted,
                skippable,
                validReward,
                watchedMs,
                durationMs,
                totalMs,
                shownCount, clickLimit, playCount);
    }

    private static int toMillis(int seconds) {
        // Negative seconds become 0, and the product is taken in long before capping, so 3 gives
        // 3000 while 3,000,000 gives Integer.MAX_VALUE instead of wrapping to a negative int.
        long value = Math.max(seconds, 0);
        return (int) Math.min(value * 1000L, Integer.MAX_VALUE);
    }

    private PlayableSnapshot(RewardSource rewardSource,
                             PageIdentity session,
                             String slotId,
                             int playDuration,
                             int clickCount,
                             int rewardAmount,
                             int progressPercent,
                             boolean muted,
                             boolean skippable,
                             boolean validReward,
                             long watchedMs, long durationMs, long totalMs, int shownCount, int clickLimit, int playCount) {
        this.rewardSource = rewardSource;
        this.session = session;
        this.slotId = slotId;
        // Counts and times are floored at zero, but rewardAmount and progressPercent are kept as
        // given, which is how the -1 progress from ofSession survives.
        this.playDuration = Math.max(playDuration, 0);
        this.clickCount = Math.max(clickCount, 0);
        this.rewardAmount = rewardAmount;
        this.progressPercent = progressPercent;
        this.muted = muted;
        this.skippable = skippable;
        this.validReward = validReward;
        this.watchedMs = Math.max(watchedMs, 0L);
        this.durationMs = Math.max(durationMs, 0L);
        this.totalMs = Math.max(totalMs, 0L);
        this.shownCount = Math.max(shownCount, 0);
        this.clickLimit = Math.max(clickLimit, 0);
        this.playCount = Math.max(playCount, 0);
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    /**
     * AFTER_AD_JS_REWARD and a null source both report false here.
     */
    public boolean isRewardable() {
        return rewardSource == RewardSource.ACCEPTED_TICK || rewardSource == RewardSource.JS_REWARD;
    }

    public boolean isMuted() {
        return muted;
    }

    public int getShownCount() {
        return shownCount;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getClickLimit() {
        return clickLimit;
    }

    public RewardSource getRewardSource() {
        return rewardSource;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public PageIdentity getSession() {
        return session;
    }

    public int getClickCount() {
        return clickCount;
    }

    public long getTotalMs() {
        return totalMs;
    }

    public long getWatchedMs() {
        return watchedMs;
    }

    public boolean isValidReward() {
        return validReward;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public static PlayableSnapshot ofPlayable(DynamicLinkConfig cfg,
                                              String slotId,
                                              RewardSource rewardSource,
                                              int rewardAmount,
                                              int progressPercent,
                                              boolean muted,
                                              boolean deferHidden,
                                              boolean activeEndcard,
                                              int shownCount,
                                              int clickLimit) {
        // A null config, or a source other than ACCEPTED_TICK or JS_REWARD, leads to the m_2.B
        // call and, when that returns, to null, so callers must check the result.
        if (cfg == null) {
            m_2.B("Playable snapshot is required");
            return null;
        }
        if (rewardSource != RewardSource.ACCEPTED_TICK && rewardSource != RewardSource.JS_REWARD) {
            m_2.B("Pure Playable reward source is required");
            return null;
        }
        boolean hideSkip;
        // Without impression tracking the flag is false; with it, the flag is false only when
        // deferHidden is true and activeEndcard is false, so deferHidden true with activeEndcard
        // true gives true.
        if (cfg.isTrackImpressions()) {
            hideSkip = !deferHidden || activeEndcard;
        } else {
            hideSkip = false;
        }
        // The phase-two value feeds two constructor slots, once raw and once through toMillis, so
        // a value of 5 is stored both as 5 and as 5000.
        int totalMs = cfg.getPhaseTwoMs();
        return new PlayableSnapshot(rewardSource,
                cfg.getSlot(),
                slotId,
                cfg.getHideDelayMs(),
                totalMs,
                rewardAmount,
                progressPercent,
                muted,
                hideSkip,
                cfg.isEnabled(),
                cfg.getMaxWaitMs(),
                0,
                0,
                shownCount,
                clickLimit,
                toMillis(totalMs));
    }
}
