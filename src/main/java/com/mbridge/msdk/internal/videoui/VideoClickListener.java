/*
 * Routes clicks on the video player's views through one listener, with the byte given at
 * construction choosing the action: show controls and resume, bait click, player-area click, a
 * click that is always reported, mute toggle, or close. All state read and written lives on the
 * MBridgeVideoView passed in. Most branches set the campaign's click fields before notifying the
 * view's eventListener, and every listener call is skipped when no listener is set.
 */
package com.mbridge.msdk.internal.videoui;

import android.view.View;

import com.iab.omid.library.mmadbridge.adsession.media.InteractionType;
import com.iab.omid.library.mmadbridge.adsession.media.MediaEvents;
import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.foundation.entity.CampaignEndCard;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.listops.ReportConstants;
import com.mbridge.msdk.internal.report.EventReporter;
import com.mbridge.msdk.playercommon.PlayerView;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.mbridge.msdk.video.module.listener.ModuleEventListener;

import org.json.JSONObject;

public final class VideoClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: values 0 to 4 each select their own action, and any other
     * value runs the close flow.
     */
    public final byte actionType;
    public final MBridgeVideoView videoView;

    public VideoClickListener(MBridgeVideoView mBridgeVideoView, byte type) {
        this.actionType = type;
        this.videoView = mBridgeVideoView;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.actionType;
        MBridgeVideoView mBridgeVideoView = this.videoView;
        switch (type) {
            // Shows the play controls (0 is View.VISIBLE) and takes the pause overlay out of
            // layout (8 is View.GONE). Playback resumes only when it has not completed, so a
            // finished video is never restarted here.
            case 0: {
                View controlsView = mBridgeVideoView.playControlsView;
                if (controlsView != null) {
                    controlsView.setVisibility(0);
                }
                View overlayView = mBridgeVideoView.pauseOverlayView;
                if (overlayView != null) {
                    overlayView.setVisibility(8);
                }
                if (!mBridgeVideoView.playCompleted) {
                    mBridgeVideoView.resumePlay();
                }
                return;
            }
            // Nothing changes, not even the click type, when no listener is set; otherwise
            // clickType is set to 2 before the dispatch.
            case 1: {
                if (mBridgeVideoView.eventListener != null) {
                    mBridgeVideoView.campaign.clickType = 2;
                    MBridgeVideoView.dispatchClickEvent(mBridgeVideoView, "bait_click_clicked");
                }
                return;
            }
            // Sends event 1 with the current playback position. It then records an OM click
            // interaction and calls onPlayerClicked, and those last two steps run even without a
            // listener.
            case 2: {
                if (mBridgeVideoView.eventListener != null) {
                    JSONObject jsonObject = new JSONObject();
                    // A failed put only drops the position; event 1 is still sent with whatever
                    // the object holds, possibly nothing.
                    try {
                        jsonObject.put(ReportConstants.KEY_POSITION, mBridgeVideoView.playerView.getCurrentPosition());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    CampaignEntity campaign = mBridgeVideoView.campaign;
                    campaign.clickMode = 1;
                    campaign.clickType = 2;
                    mBridgeVideoView.eventListener.notifyEvent(1, jsonObject);
                }
                MediaEvents mediaEvents = mBridgeVideoView.mediaEvents;
                if (mediaEvents != null) {
                    // Any exception from the OM call is swallowed, so onPlayerClicked below still
                    // runs.
                    try {
                        mediaEvents.adUserInteraction(InteractionType.CLICK);
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    } catch (Exception exception) {
                        exception.getMessage();
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    }
                }
                mBridgeVideoView.onPlayerClicked();
                return;
            }
            // Unlike case 2, the click fields are set and m_player_click is reported whether or
            // not a listener exists. campaign must be non-null here because it is dereferenced
            // without a check.
            case 3: {
                CampaignEntity campaign = mBridgeVideoView.campaign;
                campaign.clickMode = 1;
                campaign.clickType = 2;
                EventReporter.getInstance().reportCampaign(mBridgeVideoView.campaign, "m_player_click");
                if (mBridgeVideoView.eventListener != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(ReportConstants.KEY_POSITION, mBridgeVideoView.playerView.getCurrentPosition());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    mBridgeVideoView.eventListener.notifyEvent(1, jsonObject);
                }
                return;
            }
            // muteFlag reports the player's mute state before this click: 1 if muted, and 2 if not
            // muted or if there is no playerView. muteState is set to the other value. For
            // example, a muted player sends flag 1 and leaves muteState at 2.
            case 4: {
                MetricsReport metricsReport = new MetricsReport();
                Integer muteFlag = 2;
                PlayerView playerView = mBridgeVideoView.playerView;
                if (playerView != null) {
                    // mute_state is added to the report only when a playerView exists.
                    metricsReport.put(playerView.player.muted, "mute_state");
                    if (mBridgeVideoView.playerView.player.muted) {
                        muteFlag = 1;
                    }
                }
                if (muteFlag.intValue() == 1) {
                    mBridgeVideoView.muteState = 2;
                } else {
                    mBridgeVideoView.muteState = 1;
                }
                ModuleEventListener eventListener = mBridgeVideoView.eventListener;
                if (eventListener != null) {
                    eventListener.notifyEvent(5, muteFlag);
                }
                EventReporter.getInstance().reportEvent("m_sound_click", mBridgeVideoView.campaign, metricsReport);
                return;
            }
            // Any other type is a close click. Metrics are reported first, and their failures are
            // swallowed, so reporting never stops the close.
            default: {
                try {
                    MetricsReport metricsReport = new MetricsReport();
                    metricsReport.put(1, "type");
                    EventReporter.getInstance().reportMetric("2000152", metricsReport);
                    EventReporter.getInstance().reportEvent("2000148", mBridgeVideoView.campaign, metricsReport);
                } catch (Exception exception) {
                    if (SdkConfig.DEBUG) {
                        exception.printStackTrace();
                    }
                }
                // With the close alert enabled, the click is recorded in closeClicked. The video
                // then closes only if closeAllowed is set; otherwise only event 123 is sent and
                // the video stays open.
                if (mBridgeVideoView.closeAlertEnabled) {
                    mBridgeVideoView.closeClicked = true;
                    CampaignEntity campaign = mBridgeVideoView.campaign;
                    if (campaign != null) {
                        CampaignEndCard endCard = campaign.endCard;
                        // For end card template 5002010 after playback has completed, close data
                        // is sent as event 2 instead of closing the video, and closeNotified is
                        // set first. The method returns here even without a listener, so in that
                        // case nothing happens.
                        if (endCard != null && endCard.templateId == 5002010) {
                            boolean playCompleted = mBridgeVideoView.playCompleted;
                            if (playCompleted) {
                                ModuleEventListener eventListener = mBridgeVideoView.eventListener;
                                if (eventListener != null) {
                                    mBridgeVideoView.closeNotified = true;
                                    eventListener.notifyEvent(2, mBridgeVideoView.buildCloseData(playCompleted));
                                }
                                return;
                            }
                        }
                    }
                    if (!mBridgeVideoView.closeAllowed) {
                        ModuleEventListener eventListener = mBridgeVideoView.eventListener;
                        if (eventListener != null) {
                            eventListener.notifyEvent(123, "");
                        }
                    } else {
                        mBridgeVideoView.closeVideo();
                    }
                } else {
                    // Without the close alert, the same template 5002010 check applies, and every
                    // other case closes the video at once.
                    CampaignEntity campaign = mBridgeVideoView.campaign;
                    if (campaign != null) {
                        CampaignEndCard endCard = campaign.endCard;
                        if (endCard != null && endCard.templateId == 5002010) {
                            boolean playCompleted = mBridgeVideoView.playCompleted;
                            if (playCompleted) {
                                ModuleEventListener eventListener = mBridgeVideoView.eventListener;
                                if (eventListener != null) {
                                    mBridgeVideoView.closeNotified = true;
                                    eventListener.notifyEvent(2, mBridgeVideoView.buildCloseData(playCompleted));
                                }
                                return;
                            }
                        }
                    }
                    mBridgeVideoView.closeVideo();
                }
                return;
            }
        }
    }
}
