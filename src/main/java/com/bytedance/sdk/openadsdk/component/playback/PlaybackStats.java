/*
 * Mutable holder for one playback's start, end and current times, its total time and a mute flag,
 * with plain accessors and no synchronization or validation.
 */
package com.bytedance.sdk.openadsdk.component.playback;

/**
 * 播放统计数据
 */
public final class PlaybackStats {

    private long startTime;
    private long endTime;
    private long currentTime;
    /**
     * Stored as a float, unlike the long timestamps, so fractional values passed to setTotalTime
     * are kept.
     */
    private float totalTime;
    private boolean muted;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public float getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(float totalTime) {
        new StringBuilder("setTotalTime() called with: time = [").append(totalTime).append("]");
        this.totalTime = totalTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
