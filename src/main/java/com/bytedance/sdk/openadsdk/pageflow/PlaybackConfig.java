/*
 * Immutable set of playback, reward, endcard and timing options for one ad. Both public
 * constructors end in the private one, and the shorter constructor supplies defaults. The private
 * constructor replaces null enum values with LEGACY, NONE and NONE. withEndcardEnabled is the only
 * way to get a changed value, by returning a copy that differs in that one flag.
 */
package com.bytedance.sdk.openadsdk.pageflow;

public final class PlaybackConfig {
    private final int rewardType;
    private final int adType;
    private final int rewardAmount;
    private final boolean muted;
    private final boolean autoPlay;
    private final boolean skippable;
    private final boolean clickable;
    private final boolean allowReplay;
    private final boolean looping;
    private final int duration;
    private final int maxPlayTime;
    private final String videoUrl;
    private final String coverUrl;
    private final DisplayMode playMode;
    private final boolean segmented;
    private final int loadTimeout;
    private final int bufferSize;
    private final int maxRetries;
    private final boolean preloadEnabled;
    private final EndcardStyle endcardStyle;
    private final int endcardDelay;
    private final FailurePolicy failurePolicy;
    private final int closeDelay;
    private final int skipDelay;
    private final int rewardDelay;
    private final boolean gdprRequired;
    private final long startTime;
    private final boolean endcardEnabled;

    public int getRewardType() {
        return rewardType;
    }

    /**
     * Leaves endcards enabled; endcardEnabled can only be set false through withEndcardEnabled.
     */
    public PlaybackConfig(int rewardType, int adType, int rewardAmount, boolean muted, boolean autoPlay,
            boolean skippable, boolean clickable, boolean allowReplay, boolean looping, int duration,
            int maxPlayTime, String videoUrl, String coverUrl, DisplayMode playMode, boolean segmented,
            int loadTimeout, int bufferSize, int maxRetries, boolean preloadEnabled, EndcardStyle endcardStyle,
            int endcardDelay, FailurePolicy failurePolicy, int closeDelay, int skipDelay, int rewardDelay,
            boolean gdprRequired, long startTime) {
        this(rewardType, adType, rewardAmount, muted, autoPlay, skippable, clickable, allowReplay, looping, duration,
                maxPlayTime, videoUrl, coverUrl, playMode, segmented, loadTimeout, bufferSize, maxRetries,
                preloadEnabled, endcardStyle, endcardDelay, failurePolicy, closeDelay, skipDelay, rewardDelay,
                gdprRequired, startTime, true);
    }

    /**
     * Sets LEGACY mode, not segmented, load timeout -1, buffer size, retries and every delay 0, no
     * preload, endcard style and failure policy NONE, GDPR off and start time 0. Endcards stay
     * enabled through the chained constructor.
     */
    public PlaybackConfig(int rewardType, int adType, int rewardAmount, boolean muted, boolean autoPlay,
            boolean skippable, boolean clickable, boolean allowReplay, boolean looping, int duration,
            int maxPlayTime, String videoUrl, String coverUrl) {
        this(rewardType, adType, rewardAmount, muted, autoPlay, skippable, clickable, allowReplay, looping, duration,
                maxPlayTime, videoUrl, coverUrl, DisplayMode.LEGACY, false, -1, 0, 0, false,
                EndcardStyle.NONE, 0, FailurePolicy.NONE, 0, 0, 0, false, 0L);
    }

    private PlaybackConfig(int rewardType, int adType, int rewardAmount, boolean muted, boolean autoPlay,
            boolean skippable, boolean clickable, boolean allowReplay, boolean looping, int duration,
            int maxPlayTime, String videoUrl, String coverUrl, DisplayMode playMode, boolean segmented,
            int loadTimeout, int bufferSize, int maxRetries, boolean preloadEnabled, EndcardStyle endcardStyle,
            int endcardDelay, FailurePolicy failurePolicy, int closeDelay, int skipDelay, int rewardDelay,
            boolean gdprRequired, long startTime, boolean endcardEnabled) {
        this.rewardType = rewardType;
        this.adType = adType;
        this.rewardAmount = rewardAmount;
        this.muted = muted;
        this.autoPlay = autoPlay;
        this.skippable = skippable;
        this.clickable = clickable;
        this.allowReplay = allowReplay;
        this.looping = looping;
        this.duration = duration;
        this.maxPlayTime = maxPlayTime;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        // Null enum arguments are replaced here, so getPlayMode, getEndcardStyle and
        // isRemainingFailure never see null.
        this.playMode = playMode == null ? DisplayMode.LEGACY : playMode;
        this.segmented = segmented;
        this.loadTimeout = loadTimeout;
        this.bufferSize = bufferSize;
        this.maxRetries = maxRetries;
        this.preloadEnabled = preloadEnabled;
        this.endcardStyle = endcardStyle == null ? EndcardStyle.NONE : endcardStyle;
        this.endcardDelay = endcardDelay;
        this.failurePolicy = failurePolicy == null ? FailurePolicy.NONE : failurePolicy;
        this.closeDelay = closeDelay;
        this.skipDelay = skipDelay;
        this.rewardDelay = rewardDelay;
        this.gdprRequired = gdprRequired;
        this.startTime = startTime;
        this.endcardEnabled = endcardEnabled;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public boolean getAllowReplay() {
        return allowReplay;
    }

    public boolean getEndcardEnabled() {
        return endcardEnabled;
    }

    public int getAdType() {
        return adType;
    }

    public int getDuration() {
        return duration;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    /**
     * A matching flag returns this same instance; a different flag returns a new instance with
     * every other field copied unchanged.
     */
    public PlaybackConfig withEndcardEnabled(boolean enabled) {
        if (this.endcardEnabled == enabled) {
            return this;
        }
        return new PlaybackConfig(rewardType, adType, rewardAmount, muted, autoPlay, skippable, clickable,
                allowReplay, looping, duration, maxPlayTime, videoUrl, coverUrl, playMode, segmented,
                loadTimeout, bufferSize, maxRetries, preloadEnabled, endcardStyle, endcardDelay,
                failurePolicy, closeDelay, skipDelay, rewardDelay, gdprRequired, startTime, enabled);
    }

    /**
     * Returns the segmented flag as given, which does not depend on playMode; isSegmentedMode
     * checks playMode instead, so the two can disagree.
     */
    public boolean getSegmented() {
        return segmented;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public boolean getSkippable() {
        return skippable;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public boolean getPreloadEnabled() {
        return preloadEnabled;
    }

    public DisplayMode getPlayMode() {
        return playMode;
    }

    public int getLoadTimeout() {
        return loadTimeout;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getMaxPlayTime() {
        return maxPlayTime;
    }

    /**
     * True only for the REMAINING_FAILURE policy; the NONE default from the short constructor
     * gives false.
     */
    public boolean isRemainingFailure() {
        return failurePolicy == FailurePolicy.REMAINING_FAILURE;
    }

    public EndcardStyle getEndcardStyle() {
        return endcardStyle;
    }

    public boolean getMuted() {
        return muted;
    }

    public int getRewardDelay() {
        return rewardDelay;
    }

    public boolean getClickable() {
        return clickable;
    }

    /**
     * Depends only on playMode being SEGMENTED; the short constructor's LEGACY default makes this
     * false.
     */
    public boolean isSegmentedMode() {
        return playMode == DisplayMode.SEGMENTED;
    }

    public int getEndcardDelay() {
        return endcardDelay;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean getLooping() {
        return looping;
    }
}
