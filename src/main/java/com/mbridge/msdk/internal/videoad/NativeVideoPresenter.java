/*
 * Routes integer event codes from the container message dispatcher to a native video view and its
 * container view, then passes the code to the base controller's handleEvent, sometimes after
 * rewriting it. The fields isEnded, skipFree, rewardNotified, playMode and the current campaign
 * carry state between events. For example, event 10 sets isEnded, which changes how later close
 * and stop events finish. Close, complete and stop paths all end either at updateViewState or at
 * the container's showEndCard/showEndView, picked by campaign.adSpaceType (2 gives the end view).
 * Event 20 must come before updateViewState for the reward listener to be called, and progress
 * events (15) unlock the close button from interactiveThreshold and campaign.rewardPlayTime.
 */
package com.mbridge.msdk.internal.videoad;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport;
import com.mbridge.msdk.internal.codec2.CipherUtil;
import com.mbridge.msdk.internal.codec2.DeviceInfo2;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.RequestSettings;
import com.mbridge.msdk.internal.codec2.SharedInstances;
import com.mbridge.msdk.internal.reporting.EventReporter;
import com.mbridge.msdk.video.bt.module.ContainerMessageDispatcher;
import com.mbridge.msdk.video.bt.module.ContainerShowAction;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.video.module.MBridgeH5EndCardView;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.mbridge.msdk.video.module.ProgressData;
import com.mbridge.msdk.video.module.VideoModuleMarker;
import com.mbridge.msdk.videocommon.download.DownloadRecord;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0;

import java.util.Timer;

import org.json.JSONObject;

/**
 * 全屏 - 视频播放控制器
 * 管理全屏模式下视频播放的业务逻辑，包括：
 * <ul>
 *   <li>视频播放状态管理（播放结束、停止）</li>
 *   <li>结束卡片展示逻辑</li>
 *   <li>视频关闭控制</li>
 *   <li>缓冲超时处理</li>
 *   <li>互动按钮显示控制</li>
 *   <li>奖励事件触发</li>
 * </ul>
 *
 * <p>继承自 {@link BaseVideoController}
 */
public final class NativeVideoPresenter extends BaseVideoController {

    public final MBridgeVideoView videoView;
    public final MBridgeContainerView containerView;

    public final int endCardType;
    /**
     * Play position at or past which progress events switch the close button to state 2; a
     * negative value turns this check off.
     */
    public final int interactiveThreshold;
    /**
     * Not final because handlePlayStop resets it to 0 after switching campaigns; the value 1
     * enables the reward block in updateViewState and the updateViewState call in handleClose.
     */
    public int playMode;

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that constructs the
     * presenter.
     */
    public final android.os.Handler mainHandler = new android.os.Handler();

    /** 是否可跳过 */
    public boolean skipFree = false;

    /** 是否已播放结束 */
    public boolean isEnded = false;

    /** 奖励事件是否已通知 */
    public boolean rewardNotified = false;

    /** 互动按钮延时任务定时器 */
    public Timer closeTimer;

    /** 奖励监听器 */
    public VideoModuleMarker rewardListener;

    public NativeVideoPresenter(MBridgeVideoView videoView,
                                MBridgeContainerView containerView,
                                CampaignEntity campaign,
                                DownloadRecord downloadRecord,
                                String unitId,
                                String cacheDir,
                                int endCardType,
                                int interactiveThreshold,
                                ContainerMessageDispatcher handler,
                                int viewLayout,
                                boolean isChallengeDirective,
                                int playMode) {
        super(viewLayout, campaign, handler, downloadRecord, unitId, cacheDir, isChallengeDirective);
        this.videoView = videoView;
        this.containerView = containerView;
        this.endCardType = endCardType;
        this.interactiveThreshold = interactiveThreshold;
        this.playMode = playMode;

        // 判断是否可跳过：视频跳过时间为 0 表示可跳过
        if (videoView != null) {
            // Starting value only; every progress event (15) overwrites skipFree with the event's
            // skippable flag.
            this.skipFree = (videoView.getVideoSkipTime() == 0);
        }

        // 参数校验
        if (videoView == null || containerView == null) {
            // With valid false, handleEvent forwards every code straight to the base class, so the
            // null views are never touched by the handlers below.
            this.valid = false;
        }
    }

    /**
     * Handles the event locally, then always calls super with the same object; for codes 2 and 6
     * the code passed on is whatever handleClose returns (the original, 12 or 16).
     */
    @Override
    public final void handleEvent(int what, Object obj) {
        if (!valid) {
            super.handleEvent(what, obj);
            return;
        }

        switch (what) {
            case 1:
                handleInteractionRewardTriggered();
                break;

            case 2:
            case 6:
                what = handleClose(what);
                break;

            case 5:
                if (obj != null && obj instanceof Integer) {
                    int state = (Integer) obj;
                    // 1 与 2 互换
                    int targetState = state == 1 ? 2 : 1;
                    // obj is the current sound state: 1 becomes 2, and any other integer,
                    // including 0, becomes 1; e.g. obj 1 calls setSoundState(2, -1).
                    videoView.setSoundState(targetState, -1);
                }
                break;

            case 8:
                handlePlaybackToggle();
                break;

            case 10:
                // isEnded is set before super runs, so a later close takes the end-card branch in
                // handleClose instead of onVideoStopped.
                isEnded = true;
                videoView.setSoundState(0, 2);
                videoView.setPlayerState(0, 2);
                break;

            case 11:
                handlePlayComplete();
                break;

            case 12:
                handlePlayStop();
                break;

            case 13:
                handleBufferTimeout();
                break;

            case 14:
                if (!skipFree) {
                    // Close state 1 is only applied while the ad is not yet skippable; once
                    // skipFree is true this event does nothing.
                    videoView.setCloseState(0, 1);
                }
                break;

            case 15:
                handleProgressUpdate(obj);
                break;

            case 20:
                handleRewardListenerRegistration(obj);
                break;

            default:
                break;
        }

        // Runs for every code after local handling, including unknown ones, which reach the base
        // class unchanged.
        super.handleEvent(what, obj);
    }

    /** 处理关闭事件，返回继续分发的事件 */
    private int handleClose(int what) {
        // The player is stopped and set to state 3 before any branch, so every close leaves
        // playback stopped whatever code is returned.
        videoView.stopVideo();
        videoView.setVideoState(3);
        cancelCloseTimer();

        // 提前关闭视频时上报 2000115
        if (campaign != null && campaign.multiCampaign && campaign.templateType == 5) {
            // Multi-campaign template 5 after its last item (playIndex == playCount): completes
            // the reward on the container and forwards the original code, or forwards 16 without
            // rewarding when adSpaceType is 2.
            if (containerView != null && videoView.playIndex == videoView.playCount) {
                if (campaign.adSpaceType != 2) {
                    containerView.setRewardStatus(true);
                    containerView.onRewardComplete();
                    return what;
                }
                return 16;
            }
            // Otherwise the early close is reported under key 2000115 with the play position and
            // closeReason, only when the SDK context exists and the unit id is non-empty; any
            // exception is swallowed so the close continues.
            String reportUnitId = unitId;
            int playCurTime = videoView.currentPosition;
            try {
                if (SdkController.getInstance().context != null && !TextUtils.isEmpty(reportUnitId)) {
                    JSONObject reasonObj = new JSONObject();
                    reasonObj.put("key", "2000115");
                    reasonObj.put("network_type", DeviceInfo2.getNetworkType());
                    reasonObj.put("unit_id", reportUnitId);
                    reasonObj.put("cid", campaign.campaignId);
                    reasonObj.put("play_cur_time", playCurTime);
                    reasonObj.put("reason", "close ad in advance " + campaign.closeReason);
                    reasonObj.put("result", 1);
                    reasonObj.put("devid", i0.u());
                    reasonObj.put("ad_type", campaign.adType);
                    reasonObj.put("rid", campaign.getRequestId());
                    reasonObj.put("rid_n", campaign.getRequestIdNotice());
                    reasonObj.put("adspace_t", campaign.adSpaceType);
                    EventReporter.getInstance();
                    EventReporter.reportEvent(reasonObj);
                }
            } catch (Throwable th) {
                th.getMessage();
                int debugLevel = Defaults.DEFAULT_VALUE;
            }
        }

        // After event 10 the end card is shown only when endCardType is 2, it is not already
        // showing and adSpaceType is not 2; otherwise 16 is forwarded.
        if (isEnded) {
            if (endCardType == 2 && !containerView.endCardShowing && campaign.adSpaceType != 2) {
                containerView.showEndCard(campaign.videoEndType);
                return what;
            }
            return 16;
        }

        // Closed before the end: onVideoStopped runs, updateViewState follows only in playMode 1,
        // and the base class receives 12 instead of 2 or 6.
        onVideoStopped();

        if (playMode == 1) {
            updateViewState();
        }

        return 12;
    }

    /** 取消互动按钮延时任务定时器 */
    private void cancelCloseTimer() {
        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
    }

    /** 根据容器状态暂停或恢复播放 */
    private void handlePlaybackToggle() {
        // If the container asks for a pause the video pauses; in every other case, including a
        // null container, playback resumes.
        if (containerView != null && containerView.shouldPauseVideo()) {
            if (videoView != null) {
                videoView.pausePlayback();
            }
        } else if (videoView != null) {
            videoView.resumePlayback();
        }
    }

    /** 处理播放完成事件 */
    private void handlePlayComplete() {
        videoView.setVideoState(3);
        videoView.stopVideo();

        // The view is hidden (8 is View.GONE) when the end type is not 3 and an end card exists
        // whose templateId is not 5002010, unless adSpaceType is 2; in the else case it is made
        // visible (0), including when campaign is null.
        if (campaign != null && campaign.videoEndType != 3 && campaign.endCard != null
                && campaign.endCard.templateId != 5002010) {
            if (campaign.adSpaceType != 2) {
                videoView.setVisibility(8);
            }
        } else {
            videoView.setVisibility(0);
        }

        // On the last item of a template-5 playlist the reward is completed and no end card or end
        // view is shown.
        if (campaign != null && campaign.templateType == 5 && videoView.playIndex == videoView.playCount) {
            if (containerView != null) {
                containerView.setRewardStatus(true);
                containerView.onRewardComplete();
            }
            return;
        }

        // For end-card templateId 5002010 nothing further is shown, and the video view stays
        // visible from the branch above.
        if (campaign != null && campaign.endCard != null && campaign.endCard.templateId == 5002010) {
            return;
        }

        // adSpaceType 2 shows the container's end view; all other values show the end card of type
        // videoEndType.
        if (campaign.adSpaceType == 2) {
            containerView.showEndView();
            return;
        }
        containerView.showEndCard(campaign.videoEndType);
    }

    /** 处理播放停止事件 */
    private void handlePlayStop() {
        // Unlike handlePlayComplete, onVideoStopped runs first, before the player is stopped.
        onVideoStopped();
        cancelCloseTimer();
        videoView.setVideoState(3);
        videoView.stopVideo();

        // End type 3 keeps the stopped video visible; any other value hides it (8 is View.GONE).
        if (campaign.videoEndType != 3) {
            videoView.setVisibility(8);
        } else {
            videoView.setVisibility(0);
        }

        // A stop before the end in playMode 0 only stops the video; the end view and reward logic
        // run only once ended or in playMode 1.
        if (!isEnded && playMode == 0) {
            return;
        }

        // Multi-campaign template 5 with empty extraInfo switches to the entry before the current
        // one in the view's campaign list. Trace: list [A, B, C] with current C at index 2 gives
        // index 1, so B. Current at index 0 gives -1 and no switch. An id that is not found resets
        // the index to 0 and picks the first entry.
        if (campaign.multiCampaign && campaign.templateType == 5 && TextUtils.isEmpty(campaign.extraInfo)) {
            if (campaign != null && campaign.templateType == 5) {
                // 切换到列表中的上一个广告
                CampaignEntity newCampaign = null;
                if (videoView.campaignList != null) {
                    int index = 0;
                    while (true) {
                        if (index < videoView.campaignList.size()) {
                            if (videoView.campaignList.get(index) != null
                                    && ((CampaignEntity) videoView.campaignList.get(index)).campaignId == campaign.campaignId) {
                                index--;
                                break;
                            }
                            index++;
                        } else {
                            index = 0;
                            break;
                        }
                    }
                    if (index >= 0 && videoView.campaignList.get(index) != null) {
                        newCampaign = (CampaignEntity) videoView.campaignList.get(index);
                    }
                }
                if (newCampaign != null) {
                    videoView.setCampaign(newCampaign);
                    if (containerView != null) {
                        containerView.setCampaign(newCampaign);
                    }
                    // Replacing the field makes updateViewState below use the new campaign's
                    // adSpaceType and videoEndType.
                    campaign = newCampaign;
                }
            }
            // playMode drops to 0 in this branch even when no campaign was found, so
            // updateViewState skips its reward block.
            playMode = 0;
        }

        updateViewState();
    }

    /** 处理缓冲超时事件 */
    private void handleBufferTimeout() {
        // Both strings start empty and timeout starts at -1, so the report still gets all three
        // keys when the view or campaign is null.
        String str = "";
        String url = str;
        int timeout = -1;
        if (videoView != null) {
            // A buffer timeout always shows the close button in state 2 so the user can leave.
            videoView.setCloseState(0, 2);
            url = videoView.getPlayURL();
            timeout = videoView.getBufferTimeout();
        }
        if (campaign != null) {
            str = campaign.videoUrl;
        }
        MetricsReport report = new MetricsReport();
        report.put(url, "play_url");
        report.put(str, "video_url");
        report.put(timeout, "timeout");
        // Reported under the event name m_video_buffer_timeout along with the campaign.
        EventReporter.getInstance().report("m_video_buffer_timeout", campaign, report);
    }

    /** 处理播放进度更新 */
    private void handleProgressUpdate(Object obj) {
        // Anything but a ProgressData payload, including null, is ignored.
        if (obj == null || !(obj instanceof ProgressData)) {
            return;
        }

        ProgressData progressData = (ProgressData) obj;
        // The container's interactive type serves as a play position threshold for showing the
        // interactive button; -1 and -2 skip that check.
        int interactiveType = containerView.getVideoInteractiveType();

        // adSpaceType 2 places the close and operate views 5dp from the left and 85dp from the
        // bottom, shows the operate view, and sets interactive state 1 regardless of position.
        if (campaign.adSpaceType == 2) {
            // 广告位类型 2：调整关闭区域和操作区域的边距
            if (videoView.closeView != null && videoView.closeView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams closeBtnLayoutParams = (FrameLayout.LayoutParams)
                        videoView.closeView.getLayoutParams();
                closeBtnLayoutParams.setMargins(
                        CipherUtil.dip2px(SdkController.getInstance().context, 5.0f), 0, 0,
                        CipherUtil.dip2px(SdkController.getInstance().context, 85.0f));
                videoView.closeView.setLayoutParams(closeBtnLayoutParams);
            }

            if (videoView.operateView != null &&
                    videoView.operateView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams operableLayoutParams = (FrameLayout.LayoutParams)
                        videoView.operateView.getLayoutParams();
                operableLayoutParams.setMargins(
                        CipherUtil.dip2px(SdkController.getInstance().context, 5.0f), 0, 0,
                        CipherUtil.dip2px(SdkController.getInstance().context, 85.0f));
                videoView.operateView.setVisibility(View.VISIBLE);
                videoView.operateView.setLayoutParams(operableLayoutParams);
            }

            containerView.setInteractiveState(1);

        } else if (interactiveType >= 0 && progressData.position >= interactiveType) {
            // 判断互动按钮是否需要显示
            containerView.setInteractiveState(1);
            // Reached only for other ad spaces once the position is at least the interactive type;
            // e.g. type 5 at position 5 shows the button.
            videoView.setSoundState(0, 1);
        }

        boolean skippable = progressData.skippable;
        // skipFree mirrors the event each time and may be forced back to true below when the close
        // button unlocks.
        skipFree = skippable;
        if (campaign.templateType == 5) {
            int currentPosition = progressData.position;
            int duration = progressData.duration;

            if (!skippable && videoView != null) {
                int newAction;
                // Example: threshold 10 and position 12 give action 2 (unlock); threshold -1 never
                // unlocks here.
                if (interactiveThreshold >= 0 && currentPosition >= interactiveThreshold) {
                    newAction = 2;
                } else {
                    newAction = 1;
                }

                if (newAction != 2) {
                    // With no reward play time, only items after the first in a playlist
                    // (playIndex > 1) unlock. Otherwise the position must strictly exceed it:
                    // rewardPlayTime 15 unlocks at 16, not at 15.
                    if (campaign.rewardPlayTime == 0) {
                        if (videoView.playIndex > 1) {
                            newAction = 2;
                        }
                    } else {
                        if (currentPosition > campaign.rewardPlayTime) {
                            newAction = 2;
                        }
                    }
                }
                // Later playlist items also unlock when the position has reached the duration.
                if (newAction != 2 && videoView.playIndex > 1 && currentPosition == duration) {
                    newAction = 2;
                }

                // Action 1 is never applied; only 2 sets the close state and makes skipFree true.
                if (newAction == 2) {
                    videoView.setCloseState(0, newAction);
                    skipFree = true;
                }
            }
        } else {
            // Example: threshold 30 and duration 20 still unlock at position 20 through the
            // position == duration case.
            boolean reachedThreshold = interactiveThreshold >= 0
                    && (progressData.position >= interactiveThreshold || progressData.position == progressData.duration);
            // A reward play time of 0 or less never unlocks through this path.
            boolean reachedRewardTime = campaign.rewardPlayTime > 0
                    && (progressData.position > campaign.rewardPlayTime || progressData.position == progressData.duration);
            // Already-skippable ads are left as they are.
            if ((reachedThreshold || reachedRewardTime) && !skippable) {
                videoView.setCloseState(0, 2);
                skipFree = true;
            }
        }
    }

    /** 处理奖励监听器注册 */
    private void handleRewardListenerRegistration(Object obj) {
        // The flag is read with default false and any exception counts as off; a non-marker or
        // null obj is ignored, and a later registration replaces the earlier listener.
        RequestSettings settings = SharedInstances.requestSettings;
        boolean enabled = false;
        try {
            enabled = settings.getBoolean("i_l_s_t_r_i", false, true);
        } catch (Exception e) {
            // 读取失败时按未开启处理
        }
        if (enabled && obj instanceof VideoModuleMarker) {
            rewardListener = (VideoModuleMarker) obj;
        }
    }

    /** 处理互动按钮状态 */
    private void handleInteractionRewardTriggered() {
        // While the end card is showing, interactive events are ignored.
        if (containerView.endCardShowing) {
            return;
        }
        int resultType = containerView.getVideoInteractiveType();
        // Type -1: if the container is ready, the button shows (state 1) and a 3-second timer
        // restarts; if not, the button is hidden (state -1) and any pending timer is cancelled.
        // Other types except -2 do nothing.
        if (resultType == -1) {
            if (containerView.isInteractiveReady()) {
                containerView.setInteractiveState(1);
                videoView.setSoundState(0, 1);
                try {
                    // Cancelling the old timer first keeps at most one delayed task pending.
                    if (closeTimer != null) {
                        closeTimer.cancel();
                        closeTimer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The task runs once after 3000 ms on the Timer's own background thread, not
                    // on the main thread.
                    closeTimer = new Timer();
                    com.facebook.appevents.codeless.i_2 closeTimerTask = new com.facebook.appevents.codeless.i_2(this,
                            (byte) 2);
                    closeTimer.schedule(closeTimerTask, 3000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                containerView.setInteractiveState(-1);
                videoView.setSoundState(0, 2);
                try {
                    if (closeTimer != null) {
                        closeTimer.cancel();
                        closeTimer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultType == -2) {
            MBridgeH5EndCardView h5EndCardView = containerView.h5EndCardView;
            // Type -2 switches to interactive state 2 only when the H5 end card has loaded.
            if (h5EndCardView != null && h5EndCardView.loaded) {
                containerView.setInteractiveState(2);
            }
        }
    }

    /** 更新视图状态：显示结束卡片 */
    public final void updateViewState() {
        // The reward block runs only in playMode 1 and only while isEnded is false.
        if (!isEnded && playMode == 1) {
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
            // rewardNotified makes adShow fire at most once per presenter, and only with the flag
            // on and a listener registered through event 20.
            if (enabled && !rewardNotified) {
                rewardNotified = true;
                VideoModuleMarker listener = rewardListener;
                // The listener is cast to ContainerShowAction, so a registered marker must
                // implement it.
                if (listener != null) {
                    ((ContainerShowAction) listener).adShow();
                }
            }
        }

        // Runs on every call, whether or not the reward block ran: end view for adSpaceType 2, end
        // card otherwise.
        if (campaign.adSpaceType != 2) {
            containerView.showEndCard(campaign.videoEndType);
        } else {
            containerView.showEndView();
        }
    }

}
