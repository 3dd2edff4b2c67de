/*
 * Dispatches one view action to one of three targets, chosen by actionType. Action 0 treats target
 * as a TypedHolder around a legacy media view and forwards the click to it. Action 1 treats target
 * as an ObjectHolder around a video view and either reports a play click or toggles its control
 * overlay. Any other value treats target itself as a VAST end card view and emits an event. The
 * actionType given to the constructor must match the real type of target, because each branch
 * casts without checking.
 */
package com.mbridge.msdk.internal.nativeview;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.foundation.entity.CampaignEndCard;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.animation.TypedHolder;
import com.mbridge.msdk.internal.holder.ObjectHolder;
import com.mbridge.msdk.internal.videoui.VideoProgressTask;
import com.mbridge.msdk.internal.viewaction.BaseViewAction;
import com.mbridge.msdk.nativex.view.LegacyBaseMBMediaView;
import com.mbridge.msdk.video.module.MBridgeBaseView;
import com.mbridge.msdk.video.module.MBridgeVastEndCardView;
import com.mbridge.msdk.video.module.MBridgeVideoView;

public final class ViewActionHandler extends BaseViewAction {
    /**
     * Picks the branch taken in handleView and is fixed at construction.
     */
    public final byte actionType;
    /**
     * Its concrete type is implied by actionType, and a mismatch makes the cast in handleView
     * throw ClassCastException.
     */
    public final Object target;

    public ViewActionHandler(Object target, byte actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void handleView(View view) {
        switch (actionType) {
            case 0:
                final LegacyBaseMBMediaView legacyView = (LegacyBaseMBMediaView) ((TypedHolder) target).value;
                if (legacyView.nativeListener != null) {
                    legacyView.handleClick();
                    break;
                } else {
                    legacyView.getContext();
                    legacyView.handleClick();
                    break;
                }

            case 1:
                // Records on the campaign how the click arrived: 1 when the clicked view is a
                // TextView, 2 for any other view.
                if (view instanceof TextView) {
                    ((MBridgeVideoView) ((ObjectHolder) target).value).campaign.clickType = 1;
                } else {
                    ((MBridgeVideoView) ((ObjectHolder) target).value).campaign.clickType = 2;
                }
                MBridgeVideoView videoView = (MBridgeVideoView) ((ObjectHolder) target).value;
                CampaignEntity campaign = videoView.campaign;
                CampaignEndCard endCard = campaign.endCard;
                // Only an end card of type 902 takes the control-toggle path; a missing end card
                // or any other type sends the video_play_click event instead.
                if (endCard == null || endCard.type != 902) {
                    MBridgeVideoView.sendEvent(videoView, "video_play_click");
                } else {
                    int videoState = MBridgeVideoView.videoState;
                    final VideoProgressTask hideTask = videoView.hideControlsTask;
                    // Toggling needs controls enabled on the campaign and an existing control
                    // view; the control panel is created lazily on the first toggle.
                    if (campaign.controlsEnabled && videoView.controlView != null) {
                        if (videoView.controlPanel == null) {
                            videoView.initControlPanel();
                        }
                        // Toggle the controls; when shown they hide again after a delay
                        if (videoView.controlView.getVisibility() != View.VISIBLE) {
                            videoView.controlView.setVisibility(View.VISIBLE);
                            videoView.postDelayed(hideTask, 3000L);
                        } else {
                            videoView.controlView.setVisibility(View.GONE);
                            // Removing the pending task on a manual hide stops an earlier
                            // scheduled hide from firing after the controls are shown again, which
                            // would cut the next 3000 ms window short.
                            videoView.getHandler().removeCallbacks(hideTask);
                        }
                    }
                }
                break;

            default:
                MBridgeBaseView endCardView = (MBridgeVastEndCardView) target;
                // Reached for any actionType other than 0 or 1; sends event code 108 with the end
                // card's event data, built for argument 0 and turned into a string.
                endCardView.eventListener.onEvent(108, endCardView.buildEventData(0).toString());
                break;

        }
    }
}
