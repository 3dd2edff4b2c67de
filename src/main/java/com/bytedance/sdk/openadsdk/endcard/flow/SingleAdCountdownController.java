/*
 * Drives the close or skip countdown for one bound ad by choosing among four sources: the
 * close-delay page state of the media session, media playback progress, the landing-page sessions
 * and the Endcard countdown. bindAd builds the first CountdownInfo. The session callbacks
 * onPageChanged, onMediaChanged, onEndcardUpdate and onStateChanged replace it, and pushCountdown
 * forwards it to the sink only while the ad is shown. The endcardShown flag, set by onAdStarted,
 * moves a landing-page ad into Endcard mode, which changes which session later calls reach.
 * snapshot and handleCountdownState save and restore the countdown, and after release every entry
 * point that checks released does nothing.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import com.bytedance.sdk.openadsdk.playflow.AdKey;
import com.bytedance.sdk.openadsdk.playflow.AdPageState;
import com.bytedance.sdk.openadsdk.endcard.playflow.CountdownInfo;
import com.bytedance.sdk.openadsdk.playflow.EndcardSessionTracker;
import com.bytedance.sdk.openadsdk.playflow.MaterialPolicy;
import com.bytedance.sdk.openadsdk.playflow.CountdownConfig;
import com.bytedance.sdk.openadsdk.playflow.CountdownEvent;
import com.bytedance.sdk.openadsdk.playflow.CountdownTick;

import io.ktor.http.m_2;

import java.util.Map;

/**
 * 单广告倒计时控制器。
 */
public final class SingleAdCountdownController implements CountdownController, EndcardSessions.Listener, MediaSessions.Listener, EndcardCountdown.Listener {
    /** 媒体会话 */
    private final MediaSessions mediaSessions;
    /** 落地页会话 */
    private final EndcardSessions endcardSessions;
    /** Endcard 倒计时会话 */
    private final EndcardCountdown playableSessions;
    // 当前绑定的广告
    private AdState currentAd = AdState.empty();
    // 倒计时控制器监听器
    private CountdownController.CountdownListener countdownListener;
    // 最近一次接受的媒体播放状态
    private EndcardSessionTracker mediaState;
    // 广告是否处于展示中，仅展示中才推送倒计时
    private boolean armed;
    // 单广告倒计时数据
    private CountdownInfo countdownState;
    // 倒计时数据的接收者
    private CountdownConfig countdownSink;
    // 是否已释放
    private boolean released;
    // 当前关闭延迟阶段配置。
    private AdPageState closeDelayConfig;
    // 是否已启用 Endcard 倒计时。
    private boolean endcardShown;

    // 使用默认会话创建控制器
    public SingleAdCountdownController() {
        // Builds fresh sessions; the other constructor registers this controller as the listener
        // of each one.
        this(new MediaSessions(), new EndcardSessions(), new EndcardCountdown());
    }

    // 绑定各会话并注册监听
    public SingleAdCountdownController(MediaSessions mediaSessions, EndcardSessions endcardSessions, EndcardCountdown playableSessions) {
        // All three sessions are required; if any is null, m_2.B is called and construction ends
        // with an exception.
        if (mediaSessions == null || endcardSessions == null || playableSessions == null) {
            m_2.B("Single-ad countdown sessions are required");
            throw null;
        }
        this.mediaSessions = mediaSessions;
        this.endcardSessions = endcardSessions;
        this.playableSessions = playableSessions;
        // From here on, changes in the sessions come back to this object through the listener
        // callbacks further down.
        this.mediaSessions.setListener(this);
        this.endcardSessions.setListener(this);
        this.playableSessions.setListener(this);
    }

    /**
     * 根据关闭延迟状态构建倒计时渲染参数
     * @param closeDelayState 关闭延迟状态
     * @return 关闭延迟的渲染参数
     */
    private CountdownInfo createDelayCountdown(AdPageState closeDelayState) {
        // 总时长
        int total;
        // 剩余时长
        int remaining;
        // AFTER_AD_CLOSE_DELAY states carry milliseconds, which toSeconds rounds up; other types
        // already carry seconds. Progress is per mille of elapsed time: total 5 and remaining 2
        // give elapsed 3 and progress 600. Remaining 7 with total 5 is capped to 5, so elapsed is
        // 0. A total of 0 gives progress 0 without dividing.
        if (closeDelayState.getType() == AdPageState.AdPageType.AFTER_AD_CLOSE_DELAY) {
            total = toSeconds(closeDelayState.getCloseDelayMillis());
            remaining = toSeconds(closeDelayState.getRemainingMillis());
        } else {
            total = closeDelayState.getDurationSeconds();
            remaining = closeDelayState.getRemainingSeconds();
        }
        // 已经过时长
        int elapsed = total - Math.min(remaining, total);
        // 进度（千分比）
        int progress = total <= 0 ? 0 : Math.min((elapsed * 1000) / total, 1000);
        // 创建渲染参数
        return new CountdownInfo(
                total,
                remaining,
                progress,
                closeDelayState.isCloseable(),
                closeDelayState.isSkippable(),
                closeDelayState.isMuted(),
                closeDelayState.isMediaPlaying(),
                false,
                false,
                0,
                0,
                closeDelayState.getAdKey().getId(),
                "playable"
        ).withExtra(closeDelayState.getExtra());
    }

    /**
     * 获取单广告倒计时数据
     * @return 单广告倒计时数据
     */
    @Override
    public CountdownInfo getCountdown() {
        return countdownState;
    }

    /**
     * 判断当前广告是否是落地页广告
     * @param ad AdState
     * @return 是否是落地页广告
     */
    private boolean isLandingPageAd(AdState ad) {
        // 获取素材策略
        MaterialPolicy materialPolicy = ad == null ? null : ad.getMaterialPolicy();
        // 判断是否是落地页广告
        return !endcardShown && materialPolicy != null && "landingpage".equals(materialPolicy.getType()) && ad.getAdKey() != null;
    }

    /**
     * 判断倒计时是否已有总时长且已走完
     * @return 倒计时是否已结束
     */
    @Override
    public boolean isCountdownRunning() {
        // True only once a positive total has counted down to zero remaining; a null countdown or
        // a zero total gives false.
        return countdownState != null && countdownState.getTotalSeconds() > 0 && countdownState.getRemainingSeconds() == 0;
    }

    /**
     * 获取剩余秒数；关闭延迟阶段取媒体会话的剩余时间
     * @return 剩余秒数
     */
    @Override
    public int getRemainingSeconds() {
        // During the close delay of the bound ad, the live media page state is read, so the value
        // can be fresher than the stored countdown.
        if (closeDelayConfig != null
                && currentAd.getAdKey() != null
                && currentAd.getAdKey().equals(closeDelayConfig.getAdKey())
                && closeDelayConfig.getType() == AdPageState.AdPageType.AFTER_AD_CLOSE_DELAY) {
            AdPageState mediaAdPageState = mediaSessions.pageState();
            if (currentAd.getAdKey().equals(mediaAdPageState.getAdKey())) {
                return toSeconds(mediaAdPageState.getRemainingMillis());
            }
        }
        // Falls back to the stored countdown when the media session now belongs to another key, or
        // when no close delay applies; it is 0 before any countdown is built and after release.
        return countdownState == null ? 0 : countdownState.getRemainingSeconds();
    }

    /**
     * 绑定广告
     * @param ad 广告状态
     */
    @Override
    public void bindAd(AdState ad) {
        // 已释放则不处理
        if (released) {
            return;
        }
        // A null ad is reported through m_2.B and ignored, which leaves the previous binding in
        // place.
        if (ad == null) {
            m_2.B("SINGLE_AD countdown binding is required");
            return;
        }
        // 媒体会话当前的页面状态
        AdPageState mediaPageState = mediaSessions.pageState();
        // The media page state is read before any field changes, so it reflects the session as it
        // was when binding began.
        AdKey triggerKey = mediaPageState.getAdKey();
        // 媒体会话是否属于绑定的广告且未停止
        boolean sameAdPage = triggerKey != null
                && triggerKey.equals(ad.getAdKey())
                && mediaPageState.getState() != AdPageState.PlayStatus.STOPPED;
        // 恢复默认值
        endcardShown = false;
        // 将广告信息更新到控制器中
        currentAd = ad;
        // 重置媒体播放状态
        mediaState = null;
        // 非落地页广告时取消落地页会话的激活
        if (!isLandingPageAd(ad)) {
            // endcardShown was reset just above, so isLandingPageAd and isEndcardAd judge the new
            // ad only by its material type, "landingpage" or "endcard".
            endcardSessions.activate((AdKey) null);
        }
        // 非 Endcard 广告时解绑已有的 Endcard
        if (!isEndcardAd(ad)) {
            // An Endcard still held by the countdown session is unbound when the new ad is not an
            // Endcard ad.
            EndcardCountdown.CountdownState endcardState = playableSessions.getState();
            if (endcardState.getEndcard() != null) {
                playableSessions.unbind(endcardState.getEndcard());
            }
        }
        // Rebinding the ad that owns a running media page keeps its close delay. A
        // closeDelayConfig already recorded for that key wins over the fresh page state.
        if (sameAdPage) {
            AdPageState current = mediaPageState;
            // 沿用同一广告已记录的关闭延迟配置
            if (closeDelayConfig != null && triggerKey.equals(closeDelayConfig.getAdKey())) {
                current = closeDelayConfig;
            }
            closeDelayConfig = current;
            // 构建关闭延迟的渲染参数
            countdownState = createDelayCountdown(current);
        } else {
            // 其他广告的媒体会话未停止时将其挂起
            if (triggerKey != null && mediaPageState.getState() != AdPageState.PlayStatus.STOPPED) {
                // A running media page of another ad is put on hold and the close delay is
                // dropped, so getRemainingSeconds and pushCountdown stop treating it as active.
                mediaSessions.hold(triggerKey);
            }
            // 重置当前广告的关闭延迟配置
            closeDelayConfig = null;
            // 构建独立倒计时渲染参数
            countdownState = createIndependentCountdown(ad);
        }
        // Endcard：已绑定同一广告时使用其渲染参数
        if (isEndcardAd(ad)) {
            EndcardCountdown.CountdownState endcardState = playableSessions.getState();
            // Only an Endcard already bound to this same key replaces the countdown; otherwise the
            // value chosen above stays.
            if (ad.getAdKey().equals(endcardState.getEndcard())) {
                countdownState = endcardState.toRenderParams();
            }
        }
        // Binding never starts pushing; onAdShown must arm the controller first.
        armed = false;
        // 落地页：绑定落地页会话
        if (isLandingPageAd(ad)) {
            // The last argument is true only for FlowEventType.NONE.
            endcardSessions.bind(ad.getAdKey(), ad.getMaterialPolicy(), ad.getFlowType() == AdState.FlowEventType.NONE);
        }
    }

    /**
     * 启用 Endcard 倒计时
     * @param adId 广告素材ID
     * @param duration 时长
     */
    @Override
    public void onAdStarted(String adId, int duration) {
        // Ignored after release, for another ad id, and for ads that are neither landing-page nor
        // Endcard ads.
        if (released) {
            return;
        }
        // 仅处理当前广告
        if (!matchesCurrentAd(adId)) {
            return;
        }
        // 仅落地页或 Endcard 广告
        if (!isLandingPageAd(currentAd) && !isEndcardAd(currentAd)) {
            return;
        }
        // endcardShown is still false at this point, so a landing-page ad gets its landing-page
        // session activated before it switches mode.
        AdKey activateKey = currentAd.getAdKey();
        // 落地页：取消落地页会话的激活
        if (isLandingPageAd(currentAd)) {
            endcardSessions.activate(activateKey);
        }
        // 绑定并启用 Endcard 倒计时
        playableSessions.bind(activateKey, currentAd.getMaterialPolicy(), new CloseTracker.CloseTransition(false, duration, -1L));
        playableSessions.onEnabled(activateKey);
        // From now on isLandingPageAd is false and isEndcardAd is true for this ad. Later pause,
        // resume, click, blocker, snapshot and restore calls therefore go to the Endcard
        // countdown.
        endcardShown = true;
        // The countdown is read back from the Endcard session right after it is bound and enabled.
        countdownState = playableSessions.getState().toRenderParams();
        // 广告正在展示时通知 Endcard 已可见
        if (armed) {
            // If the ad is already shown, the Endcard is attached at once; otherwise onAdShown
            // attaches it later.
            playableSessions.onAttached(activateKey);
        }
    }

    /**
     * 关闭当前广告的落地页会话或清除 Endcard 的阻塞
     * @param adId 广告素材ID
     */
    @Override
    public void onEndcardClick(String adId) {
        // The landing-page mode and the Endcard mode exclude each other, so at most one session
        // receives the click.
        if (isLandingPageAd(currentAd)) {
            endcardSessions.close(currentAd.getAdKey());
            return;
        }
        if (isEndcardAd(currentAd)) {
            playableSessions.clearBlockers(currentAd.getAdKey());
        }
    }

    /**
     * 解绑已启用的 Endcard 倒计时
     */
    @Override
    public void onEndcardDismissed() {
        // Only undoes onAdStarted. Afterwards a "landingpage" ad counts as a landing-page ad
        // again.
        if (!endcardShown) {
            return;
        }
        playableSessions.unbind(currentAd.getAdKey());
        endcardShown = false;
    }

    /**
     * 设置倒计时控制器监听器
     * @param listener 监听器
     */
    @Override
    public void setCountdownListener(CountdownController.CountdownListener listener) {
        countdownListener = listener;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    /**
     * 广告隐藏
     * @param adId 广告素材ID
     */
    @Override
    public void onEndcardPause(String adId) {
        // 如果不匹配则不处理
        if (!matchesCurrentAd(adId)) {
            return;
        }
        // Disarms the controller, so pushCountdown sends nothing until onAdShown runs again.
        armed = false;
        // 暂停落地页会话
        if (isLandingPageAd(currentAd)) {
            endcardSessions.pause(currentAd.getAdKey());
            return;
        }
        // 通知 Endcard 已隐藏
        if (isEndcardAd(currentAd)) {
            playableSessions.onHidden(currentAd.getAdKey());
        }
    }

    /**
     * 广告脱离展示
     * @param adId 广告素材ID
     */
    @Override
    public void onEndcardResume(String adId) {
        // 如果不匹配则不处理
        if (!matchesCurrentAd(adId)) {
            return;
        }
        // Also disarms. A landing-page ad gets its session activated, and an Endcard ad is
        // detached.
        armed = false;
        // 落地页会话
        if (isLandingPageAd(currentAd)) {
            endcardSessions.activate(currentAd.getAdKey());
            return;
        }
        // 通知 Endcard 已脱离
        if (isEndcardAd(currentAd)) {
            playableSessions.onDetached(currentAd.getAdKey());
        }
    }

    @Override
    public void onBackground() {
    }

    /**
     * 生成倒计时快照
     * @return 单广告快照数据
     */
    @Override
    public CountdownState snapshot() {
        // The field is read once, so both branches see the same value.
        CountdownInfo info = countdownState;
        // 无倒计时数据时返回空快照
        if (info == null) {
            // Without a countdown, the snapshot carries only the current ad id, which is null when
            // no material policy is bound.
            return new CountdownState.Snapshot(currentAdId(), 0, 0, false, false, false);
        }
        // 构建单广告快照数据
        return new CountdownState.Snapshot(
                info.getAdId(),
                info.getTotalSeconds(),
                info.getRemainingSeconds(),
                info.isSkippable(),
                info.isCloseable(),
                info.isMuted(),
                isLandingPageAd(currentAd) ? endcardSessions.snapshot() : null,
                isEndcardAd(currentAd) ? playableSessions.createSnapshot() : null
        );
    }

    /**
     * 释放所有数据
     */
    @Override
    public void release() {
        // The flag is set first, so any callbacks that arrive while the sessions release are
        // dropped by the released checks.
        released = true;
        // 释放媒体会话
        mediaSessions.release();
        // 释放落地页会话
        endcardSessions.release();
        // 释放 Endcard 倒计时会话
        playableSessions.release();
        armed = false;
        mediaState = null;
        closeDelayConfig = null;
        countdownState = null;
        // 清除回调监听
        countdownSink = null;
        countdownListener = null;
        endcardShown = false;
        // 清除绑定的广告
        currentAd = AdState.empty();
    }

    /**
     * 更新落地页会话或 Endcard 的阻塞项
     * @param adId 阻塞项标识
     * @param timed 是否阻塞
     */
    @Override
    public void onMediaMuteChanged(String adId, boolean timed) {
        // adId is passed on as the blocker id for the current ad and is not matched against the
        // bound ad.
        if (isLandingPageAd(currentAd)) {
            endcardSessions.updateBlocker(currentAd.getAdKey(), adId, timed);
            return;
        }
        if (isEndcardAd(currentAd)) {
            playableSessions.updateBlocker(currentAd.getAdKey(), adId, timed);
        }
    }

    /**
     * 设置倒计时数据的接收者
     * @param sink 接收者
     */
    @Override
    public void setCountdownSink(CountdownConfig sink) {
        countdownSink = sink;
    }

    /**
     * 从快照恢复倒计时
     * @param state 倒计时状态快照
     * @return 是否生效
     */
    @Override
    public boolean handleCountdownState(CountdownState state) {
        // 非快照或控制器已释放，则不处理
        if (!(state instanceof CountdownState.Snapshot) || released) {
            // States that are not snapshots, such as SourceState, are rejected.
            return false;
        }
        // A null snapshot tag or a missing current ad id skips the ad match.
        CountdownState.Snapshot snapshot = (CountdownState.Snapshot) state;
        // 如果不是相同广告，则不处理
        if (currentAdId() != null && snapshot.getTag() != null && !currentAdId().equals(snapshot.getTag())) {
            return false;
        }
        // 恢复落地页会话快照
        if (snapshot.getSessionInfo() != null) {
            // A landing-page snapshot applies only in landing-page mode, and an Endcard snapshot
            // only in Endcard mode. If the restore fails, false is returned and the plain seconds
            // are not used.
            if (isLandingPageAd(currentAd) && endcardSessions.restore(snapshot.getSessionInfo())) {
                countdownState = endcardSessions.current().countdown();
                return true;
            }
            return false;
        }
        // 恢复 Endcard 倒计时快照
        if (snapshot.getEndcardInfo() != null) {
            if (isEndcardAd(currentAd) && playableSessions.restore(snapshot.getEndcardInfo())) {
                countdownState = playableSessions.getState().toRenderParams();
                return true;
            }
            return false;
        }
        // 按快照的时长重建倒计时
        int total = snapshot.getCountdownSeconds();
        // Snapshot already clamps both values to zero or more, and remaining is capped at the
        // total. Total 10 and remaining 4 give progress 600; a total of 0 gives 0.
        int remaining = Math.min(snapshot.getRemainingSeconds(), total);
        int progress = total <= 0 ? 0 : ((total - remaining) * 1000) / total;
        countdownState = new CountdownInfo(
                total,
                remaining,
                progress,
                snapshot.isSkippable(),
                currentAd.getFlowType() != AdState.FlowEventType.MEDIA_DRIVEN,
                snapshot.isCloseable(),
                snapshot.isMuted(),
                false,
                false,
                0,
                0,
                snapshot.getTag(),
                "ad"
        );
        return true;
    }

    /**
     * 广告展示
     * @param adId 广告素材ID
     */
    @Override
    public void onAdShown(String adId) {
        // 如果已经释放了，则不处理
        if (released) {
            return;
        }
        // 如果是不属于同一个广告，则不处理
        if (!matchesCurrentAd(adId)) {
            return;
        }
        // armed is set first, so updates that the landing-page or Endcard session reports from now
        // on reach the sink. Other ads push their current countdown at once.
        armed = true;
        // 落地页：启动落地页会话
        if (isLandingPageAd(currentAd)) {
            endcardSessions.start(currentAd.getAdKey());
            return;
        }
        // Endcard：通知已可见
        if (isEndcardAd(currentAd)) {
            playableSessions.onAttached(currentAd.getAdKey());
            return;
        }
        // 其余情况直接推送倒计时
        pushCountdown();
    }

    @Override
    public void onAdEvent(String type, Map<String, Object> adCountdown) {

    }

    @Override
    public void onAdTrack(String type, Map<String, Object> adCountdown) {

    }

    @Override
    public void onClickEvent(String bizType, Map<String, Object> adCountdown) {

    }

    @Override
    public void onAdMuteEvent(String type, boolean mute, Map<String, Object> adCountdown) {

    }

    @Override
    public void onEndcardEvent(String state, Map<String, Object> adCountdown) {

    }

    /**
     * 推送倒计时给接收者
     */
    private void pushCountdown() {
        // 未展示或无数据、无接收者时不推送
        if (!armed || countdownState == null || countdownSink == null) {
            // Nothing is sent while the ad is hidden, when no countdown exists, or when no sink is
            // set.
            return;
        }
        // 媒体驱动、关闭延迟、落地页或 Endcard
        if (currentAd.getFlowType() == AdState.FlowEventType.MEDIA_DRIVEN
                || closeDelayConfig != null
                || isLandingPageAd(currentAd)
                || isEndcardAd(currentAd)) {
            // Independent countdowns of ads that are not media driven, have no close delay and are
            // neither landing-page nor Endcard ads are stored but never pushed here.
            countdownSink.accept(countdownState);
        }
    }

    /**
     * 根据广告素材策略构建独立倒计时
     * @param independentAd 广告
     * @return 倒计时渲染参数
     */
    private CountdownInfo createIndependentCountdown(AdState independentAd) {
        // 无素材策略时直接返回
        MaterialPolicy policy = independentAd.getMaterialPolicy();
        // Without a material policy there is no countdown, and bindAd stores null.
        if (policy == null) {
            return null;
        }
        // Only INDEPENDENT_PAGE ads whose type is not "endcard" get the seconds of the policy; all
        // others start with a total and remaining of 0.
        boolean canSkip = independentAd.getFlowType() == AdState.FlowEventType.NONE;
        // 仅独立页面且非 endcard 时使用素材的倒计时秒数
        int seconds = independentAd.getFlowType() == AdState.FlowEventType.INDEPENDENT_PAGE
                && !"endcard".equals(policy.getType())
                ? policy.getCountdownSeconds()
                : 0;
        // 返回倒计时渲染参数
        return new CountdownInfo(
                seconds,
                seconds,
                0,
                false,
                canSkip,
                false,
                false,
                false,
                false,
                0,
                0,
                policy.getId(),
                policy.getType()
        );
    }

    /**
     * 根据媒体播放状态构建倒计时
     * @param mediaSession 媒体播放状态
     * @return 倒计时渲染参数
     */
    private CountdownInfo createMediaCountdown(EndcardSessionTracker mediaSession) {
        // 总时长
        long duration = mediaSession.getDuration();
        // 已播放
        long elapsed = Math.min(mediaSession.getElapsed(), duration);
        // Elapsed is capped at the duration. A duration of 10000 ms with 2500 ms elapsed gives
        // total 10, remaining toSeconds(7500) = 8 and progress 250.
        int total = toSeconds(duration);
        // 剩余
        int remaining = toSeconds(Math.max(duration - elapsed, 0L));
        // 进度（千分比）
        int progress = duration <= 0L ? 0 : (int) Math.min(elapsed * 1000L / duration, 1000L);
        return new CountdownInfo(
                total,
                remaining,
                progress,
                mediaSession.isCloseable(),
                false,
                mediaSession.isSkippable(),
                mediaSession.isMuted(),
                false,
                false,
                0,
                0,
                mediaSession.getAdId(),
                "ad"
        );
    }

    /**
     * 判断广告ID是否是绑定的广告
     * @param adId 广告ID
     * @return 是否是绑定的广告
     */
    private boolean matchesCurrentAd(String adId) {
        // A null current id never matches, so ad-id events are ignored until an ad with a material
        // policy is bound.
        String currentAdId = currentAdId();
        return currentAdId != null && currentAdId.equals(adId);
    }

    /**
     * 获取当前广告ID
     * @return 广告ID，无素材策略时为 null
     */
    private String currentAdId() {
        MaterialPolicy policy = currentAd == null ? null : currentAd.getMaterialPolicy();
        return policy == null ? null : policy.getId();
    }

    /**
     * 判断是否接受新的媒体状态：首次时进度不超过时长，之后需同一播放且进度与时长不回退
     * @param mediaState 媒体状态
     * @return 是否接受
     */
    private boolean shouldStartMediaCountdown(EndcardSessionTracker mediaState) {
        EndcardSessionTracker current = this.mediaState;
        // The first state is accepted when elapsed is within the duration or the duration is still
        // 0.
        if (current == null) {
            return mediaState.getElapsed() <= mediaState.getDuration()
                    || mediaState.getDuration() == 0L;
        }
        // Later states must belong to the same playback and must never move back: elapsed 3000
        // followed by 2000 is rejected, and so is a shorter duration.
        return isSameMediaState(current, mediaState)
                && mediaState.getElapsed() >= current.getElapsed()
                && mediaState.getDuration() >= current.getDuration();
    }

    /**
     * 判断两个媒体状态是否属于同一次播放
     * @param left 左媒体
     * @param right 右媒体
     * @return 媒体是否相同
     */
    private boolean isSameMediaState(EndcardSessionTracker left, EndcardSessionTracker right) {
        // The same playback means equal state, version and sequence.
        return left.getState() == right.getState()
                && left.getVersion() == right.getVersion()
                && left.getSequence() == right.getSequence();
    }

    /**
     * 判断广告是否是 Endcard 广告
     * @param ad 广告
     * @return 是否是 Endcard 广告
     */
    private boolean isEndcardAd(AdState ad) {
        // Once endcardShown is set, any ad with a material policy and a key counts as an Endcard
        // ad.
        MaterialPolicy policy = ad == null ? null : ad.getMaterialPolicy();
        return policy != null
                && ("endcard".equals(policy.getType())|| endcardShown)
                && ad.getAdKey() != null;
    }

    /**
     * 毫秒向上取整转换成秒
     * @param millis 毫秒
     * @return 秒
     */
    private int toSeconds(long millis) {
        // Rounds up: 1 ms and 1000 ms both give 1, and 1500 ms gives 2. Zero or negative input
        // gives 0, and results beyond Integer.MAX_VALUE are capped.
        if (millis <= 0L) {
            return 0;
        }
        return (int) Math.min((millis + 999L) / 1000L, Integer.MAX_VALUE);
    }

    /**
     * 页面状态变化
     * @param state 页面状态
     */
    @Override
    public void onPageChanged(AdPageState state) {
        // 如果已经释放了，则不处理
        if (released || state == null || state.getAdKey() == null) {
            // The close delay is stored even for other ads, because bindAd and getRemainingSeconds
            // compare its key with the ad they handle.
            return;
        }
        // 记录关闭延迟状态
        closeDelayConfig = state;
        // 不匹配则不处理
        if (!matchesCurrentAd(state.getAdKey().getId())) {
            return;
        }
        // Rebuilt from the page state on each change, and pushed if the ad is armed.
        countdownState = createDelayCountdown(state);
        pushCountdown();
    }

    /**
     * 媒体播放状态变化
     * @param state 媒体播放状态
     */
    @Override
    public void onMediaChanged(EndcardSessionTracker state) {
        // 如果已经释放了，则不处理
        if (released || state == null) {
            return;
        }
        // 仅媒体驱动的当前广告
        if (!isMediaCountdownActive(state)) {
            // Only MEDIA_DRIVEN flows use playback progress, and only for the id of the bound ad.
            return;
        }
        // 判断是否接受该媒体状态
        if (!shouldStartMediaCountdown(state)) {
            return;
        }
        // 记录媒体状态
        mediaState = state;
        // The accepted state becomes the baseline for the next shouldStartMediaCountdown check.
        countdownState = createMediaCountdown(mediaState);
        pushCountdown();
    }

    /**
     * 落地页会话更新
     * @param update 落地页状态数据
     */
    @Override
    public void onEndcardUpdate(EndcardSessions.Update update) {
        // 仅处理当前广告
        if (released || update == null || update.getAdKey() == null || !update.getAdKey().equals(currentAd.getAdKey())) {
            // Updates for keys other than the bound ad are dropped; otherwise the countdown of the
            // update replaces the stored one.
            return;
        }
        // 获取倒计时渲染参数
        countdownState = update.countdown();
        // 更新媒体状态并通知监听器
        if (update.hasSession()) {
            // When the update carries a session, that session replaces mediaState and is passed to
            // the countdown listener.
            EndcardSessionTracker media = update.getSession();
            mediaState = media;
            if (media != null && countdownListener != null) {
                countdownListener.onMediaState(media);
            }
        }
        pushCountdown();
    }

    /**
     * Endcard 倒计时状态变化
     * @param states Endcard 状态
     */
    @Override
    public void onStateChanged(EndcardCountdown.CountdownState states) {
        // 参数检查
        if (released || states == null || states.getEndcard() == null
                || !states.getEndcard().equals(currentAd.getAdKey())) {
            // Endcard states for keys other than the bound ad are ignored.
            return;
        }
        countdownState = states.toRenderParams();
        pushCountdown();
    }

    /**
     * 判断媒体状态是否属于媒体驱动的当前广告
     * @param state 媒体状态
     * @return 是否属于
     */
    private boolean isMediaCountdownActive(EndcardSessionTracker state) {
        return currentAd.getFlowType() == AdState.FlowEventType.MEDIA_DRIVEN
                && matchesCurrentAd(state.getAdId());
    }

    @Override
    public void onSkipEvent(String state, Map<String, Object> playData) {
    }

    @Override
    public void onResumeEvent(String state, Map<String, Object> playData) {
    }

    @Override
    public void onPauseEvent(String state, Map<String, Object> playData) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onProgressTime(int progress, long duration) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onTimeUpdated(int timeType, long getCurrentPosition) {
    }

    @Override
    public void onVolumeChanged(int volume) {
    }

    @Override
    public void onSnapshotEvent(String snapshot, Map<String, Object> playData) {
    }

    @Override
    public void onReleaseEvent(String release, Map<String, Object> playData) {
    }

    @Override
    public void onMuteEvent(String mute, boolean flag, Map<String, Object> playData) {
    }

    @Override
    public void onStageEvent(String stageType, Map<String, Object> stageData) {
    }

    @Override
    public void onRemainingEvent(String remaining, Map<String, Object> playData) {
    }

    @Override
    public void onAdClick(String clickType, int progress) {
    }

    @Override
    public void onCountdownEvent(CountdownEvent event) {
    }

    @Override
    public void onCountdownTick(CountdownTick tick) {
    }

    @Override
    public AdPageState getCloseDelayConfig() {
        return closeDelayConfig;
    }

    @Override
    public CountdownInfo getCountdownInfo() {
        return countdownState;
    }

    @Override
    public boolean isReleased() {
        return false;
    }
}
