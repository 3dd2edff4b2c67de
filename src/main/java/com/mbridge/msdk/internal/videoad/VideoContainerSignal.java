/*
 * Applies playback events to a native video view and its container, then passes every event on to
 * the shared signal handling. A disabled instance skips the view work and forwards at once. Events
 * 107 and 112 mirror each other: 107 clears cover and mini end card and passes 1 to
 * setBorderViewVisible, while 112 sets both and passes 2.
 */
package com.mbridge.msdk.internal.videoad;

import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.video.bt.module.ContainerEventHandler;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.mbridge.msdk.videocommon.download.DownloadRecord;

public final class VideoContainerSignal extends BaseSignal {
    public final MBridgeContainerView containerView;
    public final MBridgeVideoView videoView;

    /**
     * Both views are stored even when null; the null check afterwards is what keeps handleEvent
     * from using them.
     */
    public VideoContainerSignal(MBridgeVideoView mBridgeVideoView, MBridgeContainerView mBridgeContainerView, CampaignEntity campaignEntity, DownloadRecord downloadRecord, String str, String str2, ContainerEventHandler containerEventHandler, int controllerType, boolean isReward) {
        super(controllerType, campaignEntity, containerEventHandler, downloadRecord, str, str2, isReward);
        this.videoView = mBridgeVideoView;
        this.containerView = mBridgeContainerView;
        if (mBridgeVideoView == null || mBridgeContainerView == null) {
            this.enabled = false;
        }
    }

    @Override
    public final void handleEvent(int eventType, Object params) {
        if (!this.enabled) {
            super.handleEvent(eventType, params);
            return;
        }
        MBridgeVideoView mBridgeVideoView = this.videoView;
        MBridgeContainerView mBridgeContainerView = this.containerView;
        // Event 8 hides the cover while no end card shows, but resets the video view when the
        // container reports an end card; with no container it only hides the cover.
        if (eventType == 8) {
            if (mBridgeContainerView == null) {
                if (mBridgeVideoView != null) {
                    mBridgeVideoView.hideCover();
                }
            } else if (!mBridgeContainerView.isEndCardShowing()) {
                if (mBridgeVideoView != null) {
                    mBridgeVideoView.hideCover();
                }
            } else if (mBridgeVideoView != null) {
                mBridgeVideoView.resetView();
            }
        } else if (eventType == 107) {
            // Events 107, 112 and 115 call both views without null checks and rely on the
            // constructor having cleared enabled if either was absent.
            mBridgeContainerView.setContainerState(-1);
            mBridgeVideoView.setCover(false);
            mBridgeVideoView.setMiniEndCardState(false);
            mBridgeVideoView.setBorderViewVisible(1);
        } else if (eventType == 112) {
            mBridgeVideoView.setCover(true);
            mBridgeVideoView.setMiniEndCardState(true);
            mBridgeVideoView.setBorderViewVisible(2);
        } else if (eventType == 115) {
            mBridgeContainerView.setBorderSize(mBridgeVideoView.getBorderViewWidth(), mBridgeVideoView.getBorderViewHeight(), mBridgeVideoView.getBorderViewRadius());
        }
        super.handleEvent(eventType, params);
    }
}
