/*
 * Handles the same integer event codes as the native presenter, but acts through the signal
 * factory's JS video, container and notify-proxy modules so the JS side learns of clicks, sound
 * changes, play state and progress. Every code is passed on to the base controller afterwards, and
 * close codes may be rewritten to 16. isEnded (set by event 10), interactReceived (set by the
 * first progress event) and rewardNotified/rewardListener carry state between events. When the
 * session's viewMode is 2, the video frame is resynced instead of an end card being shown. Codes
 * 114 and 116 sync frame geometry, 123/124 become notify events 7/6, and 125 closes the container.
 */
package com.mbridge.msdk.internal.videoad;

import android.view.View;

import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.video.bt.module.ContainerMessageDispatcher;
import com.mbridge.msdk.video.bt.module.ContainerShowAction;
import com.mbridge.msdk.video.module.ProgressData;
import com.mbridge.msdk.video.module.VideoModuleMarker;
import com.mbridge.msdk.video.signal.VideoPlayerView;
import com.mbridge.msdk.video.signal.factory.SignalFactory;
import com.mbridge.msdk.video.signal.impl.VideoSignalSession;
import com.mbridge.msdk.videocommon.download.DownloadRecord;

import com.mbridge.msdk.internal.codec2.RequestSettings;
import com.mbridge.msdk.internal.codec2.SharedInstances;

/**
 * JSBridge 通信层 - 视频播放控制器
 * 基于 JSBridge 机制处理全屏视频播放事件，并通过通知代理转发给 JS 端。
 *
 * <p>继承自 {@link BaseVideoController}。
 */
public final class JsVideoPresenter extends BaseVideoController {

    /** 信号模块工厂 */
    public final SignalFactory signalFactory;

    /** 结束卡片类型 */
    public final int endCardType;

    /** 播放模式 */
    public final int playMode;

    /** 为 true 时不再响应关闭按钮显示事件 */
    public boolean interactReceived = false;

    /** 奖励事件是否已通知 */
    public boolean rewardNotified = false;

    /** 奖励监听器 */
    public VideoModuleMarker rewardListener;

    /** 视频是否已结束 */
    public boolean isEnded = false;

    /**
     * interactiveType 0 starts interactReceived as true, so event 14 never sets close state 1 for
     * this presenter.
     */
    public JsVideoPresenter(SignalFactory signalFactory,
                            CampaignEntity campaign,
                            DownloadRecord downloadRecord,
                            String unitId,
                            String cacheDir,
                            int endCardType,
                            int interactiveType,
                            ContainerMessageDispatcher handler,
                            int viewLayout,
                            boolean isChallengeDirective,
                            int playMode) {
        super(viewLayout, campaign, handler, downloadRecord, unitId, cacheDir, isChallengeDirective);
        this.signalFactory = signalFactory;
        this.endCardType = endCardType;
        this.interactReceived = (interactiveType == 0);
        this.playMode = playMode;

        if (signalFactory == null) {
            // Without a factory, handleEvent forwards every code straight to the base class.
            this.valid = false;
        }
    }

    @Override
    public final void handleEvent(int what, Object obj) {
        if (!valid) {
            super.handleEvent(what, obj);
            return;
        }

        switch (what) {
            case 1:
                if (!signalFactory.getJSContainerModule().isEndCardShowing()) {
                    // Clicks reach JS only while the end card is hidden; the payload is
                    // obj.toString(), or an empty string for null.
                    signalFactory.getJSNotifyProxy().notifyEvent(1, obj != null ? obj.toString() : "");
                }
                break;
            case 2:
            case 6:
                // Codes 2 and 6 both stop the video, but only 2 is sent to JS as notify event 2.
                signalFactory.getJSVideoModule().stopVideo();
                if (what == 2) {
                    signalFactory.getJSNotifyProxy().notifyEvent(2, "");
                }
                signalFactory.getJSVideoModule().setVideoState(3);
                // Outside viewMode 2, visibility follows videoEndType and the end card shows under
                // the same conditions as the native close; otherwise, and always in viewMode 2,
                // the base class receives 16.
                if (((VideoSignalSession) signalFactory.getJSCommon()).viewMode != 2) {
                    if (campaign.videoEndType != 3) {
                        signalFactory.getJSVideoModule().setVisible(View.GONE);
                    } else {
                        signalFactory.getJSVideoModule().setVisible(View.VISIBLE);
                    }
                    if (endCardType == 2 && !signalFactory.getJSContainerModule().isEndCardShowing()
                            && campaign.adSpaceType != 2) {
                        signalFactory.getJSContainerModule().showEndCard(campaign.videoEndType);
                    } else {
                        what = 16;
                    }
                } else {
                    what = 16;
                }
                // Play state 1 is sent for every close, whatever code is forwarded.
                signalFactory.getJSNotifyProxy().notifyPlayState(1);
                break;
            case 5:
                if (obj != null && obj instanceof Integer) {
                    // Same swap as the native presenter: 1 becomes 2 and anything else 1; JS
                    // receives the new state as text, e.g. "2".
                    int targetState = ((Integer) obj) == 1 ? 2 : 1;
                    signalFactory.getJSVideoModule().setSoundState(targetState, -1);
                    signalFactory.getJSNotifyProxy().notifyEvent(5, "" + targetState);
                }
                break;
            case 8:
                if (!signalFactory.getJSContainerModule().shouldPauseVideo()) {
                    signalFactory.getJSVideoModule().resumePlayback();
                } else {
                    signalFactory.getJSVideoModule().pausePlayback();
                }
                break;
            case 10:
                isEnded = true;
                // Unlike the native presenter, ending does not change the sound or player state;
                // it only sends play state 0 to JS.
                signalFactory.getJSNotifyProxy().notifyPlayState(0);
                break;
            case 11:
            case 12: {
                // Shared by complete (11) and stop (12); JS receives play state 1 for complete and
                // 2 for stop.
                signalFactory.getJSVideoModule().setVideoState(3);
                if (campaign.videoEndType != 3) {
                    if (campaign.adSpaceType != 2) {
                        signalFactory.getJSVideoModule().setVisible(View.GONE);
                    }
                } else {
                    signalFactory.getJSVideoModule().setVisible(View.VISIBLE);
                }
                int notifyState;
                if (what == 12) {
                    onVideoStopped();
                    notifyState = 2;
                } else {
                    notifyState = 1;
                }
                signalFactory.getJSNotifyProxy().notifyPlayState(notifyState);
                // In viewMode 2 the video stays visible and the container's frame is set from the
                // border view's top, left, width, height and radius; no end card is shown.
                if (((VideoSignalSession) signalFactory.getJSCommon()).viewMode == 2) {
                    signalFactory.getJSVideoModule().setVisible(View.VISIBLE);
                    VideoPlayerView videoModule = signalFactory.getJSVideoModule();
                    signalFactory.getJSContainerModule().updateVideoFrame(videoModule.getBorderViewTop(), videoModule.getBorderViewLeft(), videoModule.getBorderViewWidth(), videoModule.getBorderViewHeight(), videoModule.getBorderViewRadius());
                } else {
                    // A stop shows the end card or end view only in playMode 1; a complete always
                    // shows one.
                    if (what == 12) {
                        if (playMode == 1) {
                            if (campaign.adSpaceType != 2) {
                                signalFactory.getJSContainerModule().showEndCard(campaign.videoEndType);
                            } else {
                                signalFactory.getJSContainerModule().showEndView();
                            }
                        }
                    } else {
                        if (campaign.adSpaceType != 2) {
                            signalFactory.getJSContainerModule().showEndCard(campaign.videoEndType);
                        } else {
                            signalFactory.getJSContainerModule().showEndView();
                        }
                    }
                }
                // The video is stopped only after the visibility and end-card decisions.
                signalFactory.getJSVideoModule().stopVideo();
                // Same one-time reward block as the native updateViewState, limited to a stop
                // while not ended in playMode 1.
                if (what == 12 && !isEnded && playMode == 1) {
                    onVideoStopped();
                    markEnded();
                    recordReward();
                    notifyReward();

                    RequestSettings settings = SharedInstances.requestSettings;
                    boolean enabled = false;
                    try {
                        enabled = settings.getBoolean("i_l_s_t_r_i", false, true);
                    } catch (Exception e) {
                        // 读取失败时按未开启处理
                    }
                    if (enabled && !rewardNotified) {
                        rewardNotified = true;
                        VideoModuleMarker listener = rewardListener;
                        if (listener != null) {
                            ((ContainerShowAction) listener).adShow();
                        }
                    }
                }
                break;
            }
            case 13:
                // 播放超时
                if (!signalFactory.getJSVideoModule().isCloseShown()) {
                    signalFactory.getJSVideoModule().setCloseState(0, 2);
                }
                signalFactory.getJSNotifyProxy().notifyPlayState(-1);
                break;
            case 14:
                // Ignored once a progress event has arrived or when the interactive type was 0.
                if (!interactReceived) {
                    signalFactory.getJSVideoModule().setCloseState(0, 1);
                }
                break;
            case 15: {
                if (obj == null || !(obj instanceof ProgressData)) {
                    break;
                }
                ProgressData progressData = (ProgressData) obj;
                // The first valid progress event sets interactReceived, which stops later 14
                // events from setting close state 1; progress goes to JS unchanged.
                interactReceived = true;
                signalFactory.getJSNotifyProxy().notifyProgress(progressData);
                break;
            }
            case 20: {
                RequestSettings settings = SharedInstances.requestSettings;
                boolean enabled = false;
                try {
                    enabled = settings.getBoolean("i_l_s_t_r_i", false, true);
                } catch (Exception e) {
                    // 读取失败时按未开启处理
                }
                // Same gated registration as the native presenter: flag off, a read error or a
                // non-marker obj leaves the listener unchanged.
                if (enabled && obj instanceof VideoModuleMarker) {
                    rewardListener = (VideoModuleMarker) obj;
                }
                break;
            }
            case 114: {
                // 尺寸并且位置改变
                if (((VideoSignalSession) signalFactory.getJSCommon()).viewMode == 2) {
                    VideoPlayerView videoModule = signalFactory.getJSVideoModule();
                    signalFactory.getJSContainerModule().updateVideoFrame(videoModule.getBorderViewTop(),
                            videoModule.getBorderViewLeft(),
                            videoModule.getBorderViewWidth(),
                            videoModule.getBorderViewHeight(),
                            videoModule.getBorderViewRadius());
                }
                break;
            }
            case 116: {
                // 尺寸改变
                VideoPlayerView videoModule = signalFactory.getJSVideoModule();
                // A size change always updates width, height and radius, with no viewMode check.
                signalFactory.getJSContainerModule().updateVideoSize(videoModule.getBorderViewWidth(),
                        videoModule.getBorderViewHeight(),
                        videoModule.getBorderViewRadius());
                break;
            }
            case 123:
            case 124:
                // 123 is sent to JS as event 7 and 124 as event 6, both with an empty payload.
                signalFactory.getJSNotifyProxy().notifyEvent(what == 123 ? 7 : 6, "");
                break;
            case 125:
                signalFactory.getJSContainerModule().onClose();
                break;
            default:
                break;
        }

        // Called for every code, with 2 and 6 possibly rewritten to 16 above.
        super.handleEvent(what, obj);
    }

}
