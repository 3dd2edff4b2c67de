/*
 * Runnable that shows a video view's end cover and, for most campaigns, pads it and fades it in,
 * using the four insets captured at construction.
 */
package com.mbridge.msdk.video.module;

import android.view.View;

import com.mbridge.msdk.foundation.entity.CampaignEntity;

public final class VideoViewLayoutRunnable implements Runnable {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;
    public final MBridgeVideoView videoView;

    public VideoViewLayoutRunnable(MBridgeVideoView mBridgeVideoView, int i, int i8, int i10, int i11) {
        this.videoView = mBridgeVideoView;
        this.left = i;
        this.top = i8;
        this.right = i10;
        this.bottom = i11;
    }

    @Override
    public final void run() {
        MBridgeVideoView mBridgeVideoView = this.videoView;
        View view = mBridgeVideoView.endCover;
        // Does nothing when the view has no end cover.
        if (view != null) {
            view.setVisibility(0);
            CampaignEntity campaignEntity = mBridgeVideoView.campaign;
            // Padding and the fade animation are skipped when the campaign is null or its
            // endCardType is 2. The cover is still made visible, since 0 is View.VISIBLE.
            if (campaignEntity != null && campaignEntity.endCardType != 2) {
                mBridgeVideoView.endCover.setPadding(this.left, this.top, this.right, this.bottom);
                mBridgeVideoView.endCover.startAnimation(mBridgeVideoView.fadeAnimation);
            }
        }
    }
}
