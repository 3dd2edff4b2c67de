/*
 * Subclass of h_2 tied to a call-to-action view. After the parent's A callback runs with its two
 * strings, it hides the view's image.
 */
package com.mbridge.msdk.video.module;

import android.widget.ImageView;

import com.google.firebase.remoteconfig.internal.h_2;
import com.mbridge.msdk.foundation.entity.CampaignEntity;

public final class ClickCtaImageHideTask extends h_2 {
    public final MBridgeClickCTAView clickView;

    public ClickCtaImageHideTask(MBridgeClickCTAView mBridgeClickCTAView, ImageView imageView, CampaignEntity campaignEntity, String str) {
        // The constructor passes the image, campaign and string up to the parent together with a
        // fixed byte 12.
        super(imageView, campaignEntity, str, (byte) 12);
        this.clickView = mBridgeClickCTAView;
    }

    @Override
    public final void A(String str, String str2) {
        super.A(str, str2);
        int i = MBridgeClickCTAView.index;
        ImageView imageView = this.clickView.imageView;
        // The image field may be null. Visibility 8 is View.GONE, so the hidden image also stops
        // taking layout space.
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }
}
