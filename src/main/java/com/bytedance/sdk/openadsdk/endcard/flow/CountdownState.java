/*
 * Defines the state objects that SingleAdCountdownController saves and restores, each identified
 * by getKey. Snapshot holds the tag, whole seconds and flags of one ad's countdown, plus an
 * optional landing-page session snapshot and an optional Endcard snapshot. The restore path of the
 * controller tries the session snapshot first, then the Endcard snapshot, and otherwise rebuilds
 * the countdown from the seconds. SourceState takes its key from an event source, and the
 * controller rejects it when restoring.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import com.bytedance.sdk.openadsdk.endcard.playflow.countdown.Source;

/**
 * 单广告关闭倒计时的接口协议
 */
public interface CountdownState {
    /**
     * 获取快照的唯一标识
     * @return 快照的唯一标识
     */
    String getKey();

    /**
     * 单广告倒计时的快照实现
     */
    final class Snapshot implements CountdownState {
        // 构造参数
        private final String tag;
        /**
         * The constructor clamps both second counts to zero or more, so -3 is stored as 0.
         */
        private final int countdownSeconds;
        private final int remainingSeconds;
        private final boolean skippable;
        private final boolean closeable;
        private final boolean muted;
        /**
         * Either snapshot may be null; the shorter constructors pass null for them.
         */
        private final EndcardSessions.Snapshot sessionInfo;
        private final EndcardCountdown.Snapshot endcardInfo;

        /**
         * @param tag 快照的唯一标识
         * @param countdownSeconds 关闭倒计时总时长
         * @param remainingSeconds 关闭倒计时剩余时间
         * @param skippable 是否可跳过
         * @param closeable 是否可关闭
         * @param muted 是否静音
         */
        public Snapshot(String tag, int countdownSeconds, int remainingSeconds, boolean skippable, boolean closeable, boolean muted) {
            // Chains to the seven-argument form with no session snapshot, which in turn passes no
            // Endcard snapshot.
            this(tag, countdownSeconds, remainingSeconds, skippable, closeable, muted, null);
        }

        /**
         * @param tag           快照的唯一标识
         * @param countdownSeconds   关闭倒计时总时长
         * @param remainingSeconds  关闭倒计时剩余时间
         * @param skippable     是否可跳过
         * @param closeable     是否可关闭
         * @param muted         是否静音
         * @param sessionInfo 落地页会话快照
         */
        public Snapshot(String tag, int countdownSeconds, int remainingSeconds, boolean skippable, boolean closeable, boolean muted, EndcardSessions.Snapshot sessionInfo) {
            this(tag, countdownSeconds, remainingSeconds, skippable, closeable, muted, sessionInfo, null);
        }

        /**
         * @param tag 快照的唯一标识
         * @param countdownSeconds 关闭倒计时总时长
         * @param remainingSeconds 关闭倒计时剩余时间
         * @param skippable 是否可跳过
         * @param closeable 是否可关闭
         * @param muted 是否静音
         * @param sessionInfo 落地页会话快照
         * @param endcardInfo Endcard 倒计时快照
         */
        public Snapshot(String tag, int countdownSeconds, int remainingSeconds, boolean skippable, boolean closeable, boolean muted, EndcardSessions.Snapshot sessionInfo, EndcardCountdown.Snapshot endcardInfo) {
            // TAG
            this.tag = tag;
            // 落地页会话快照
            this.sessionInfo = sessionInfo;
            // Endcard 倒计时快照
            this.endcardInfo = endcardInfo;
            // 总时长，不小于 0
            this.countdownSeconds = Math.max(countdownSeconds, 0);
            // 剩余时间，不小于 0
            this.remainingSeconds  = Math.max(remainingSeconds, 0);
            // 是否可跳过
            this.skippable = skippable;
            // 是否可关闭
            this.closeable = closeable;
            // 是否静音
            this.muted = muted;
        }

        public EndcardCountdown.Snapshot getEndcardInfo() {
            return endcardInfo;
        }

        /**
         * 获取快照的唯一标识
         * @return 快照的唯一标识
         */
        public String getTag() {
            return tag;
        }

        /**
         * 获取快照的唯一标识
         * @return 快照的唯一标识
         */
        @Override
        public String getKey() {
            // getKey and getTag return the same tag, which the controller compares with the
            // current ad id.
            return tag;
        }

        /**
         * 获取快照是否可跳过
         * @return 快照是否可跳过
         */
        public boolean isSkippable() {
            return skippable;
        }

        /**
         * 获取快照是否可关闭
         * @return 快照是否可关闭
         */
        public boolean isCloseable() {
            return closeable;
        }

        /**
         * 获取关闭倒计时总时长
         * @return 关闭倒计时总时长
         */
        public int getCountdownSeconds() {
            return countdownSeconds;
        }

        /**
         * 获取关闭倒计时剩余时间
         * @return 关闭倒计时剩余时间
         */
        public int getRemainingSeconds() {
            return remainingSeconds;
        }
        /**
         * 获取快照是否静音
         * @return 快照是否静音
         */
        public boolean isMuted() {
            return muted;
        }

        /**
         * 获取落地页会话快照
         * @return 落地页会话快照
         */
        public EndcardSessions.Snapshot getSessionInfo() {
            return sessionInfo;
        }
    }

    /**
     * 以事件源为标识的状态实现
     */
    final class SourceState implements CountdownState {
        // 事件源
        private final Source source;

        /**
         * 构造函数
         * @param source 事件源
         */
        public SourceState(Source source) {
            this.source = source;
        }

        /**
         * 获取事件源
         * @return 事件源
         */
        public Source getSource() {
            return source;
        }

        @Override
        public String getKey() {
            // A null source gives a null key.
            return source == null ? null : source.getKey();
        }
    }
}
