/*
 * Click action for a call-to-action view that forwards any click to the view's static
 * performClick, keeping a type byte chosen at construction.
 */
package com.mbridge.msdk.video.module;

import android.view.View;

import com.mbridge.msdk.internal.viewaction.ViewActionBase;

public final class ClickCtaTask extends ViewActionBase {
    public final byte type;
    public final MBridgeClickCTAView view;

    public ClickCtaTask(MBridgeClickCTAView mBridgeClickCTAView, byte b9) {
        this.type = b9;
        this.view = mBridgeClickCTAView;
    }

    @Override
    public final void onViewClick(View view) {
        byte b9 = this.type;
        MBridgeClickCTAView mBridgeClickCTAView = this.view;
        // Type 0 and every other value both reach performClick, so the byte does not change the
        // result of a click.
        switch (b9) {
            case (byte) 0:
                MBridgeClickCTAView.performClick(mBridgeClickCTAView);
                return;
            default:
                MBridgeClickCTAView.performClick(mBridgeClickCTAView);
                return;
        }
    }
}
