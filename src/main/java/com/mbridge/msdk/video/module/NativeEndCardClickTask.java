/*
 * Click action for a native end card that sets the campaign state and then calls handleAction with
 * 0, on a path picked by the type byte. Type 0 and other values act only when a click URL exists
 * and b_2.h() is false, and they set state 2. Type 1 always acts and sets state 1.
 */
package com.mbridge.msdk.video.module;

import android.view.View;

import com.facebook.appevents.cloudbridge.b_2;
import com.mbridge.msdk.internal.viewaction.ViewActionBase;

public final class NativeEndCardClickTask extends ViewActionBase {
    public final MBridgeNativeEndCardView endCardView;
    public final byte type;

    public NativeEndCardClickTask(MBridgeNativeEndCardView mBridgeNativeEndCardView, byte b9) {
        this.type = b9;
        this.endCardView = mBridgeNativeEndCardView;
    }

    @Override
    public final void onViewClick(View view) {
        byte b9 = this.type;
        MBridgeNativeEndCardView mBridgeNativeEndCardView = this.endCardView;
        switch (b9) {
            case (byte) 0:
                // When the URL is null or b_2.h() returns true, the click is dropped with no state
                // change.
                if (mBridgeNativeEndCardView.clickUrl != null && !b_2.h()) {
                    // The state is written before handleAction, so the action sees the new value.
                    mBridgeNativeEndCardView.campaign.state = 2;
                    MBridgeNativeEndCardView.handleAction(mBridgeNativeEndCardView, 0);
                    return;
                }
                return;
            case (byte) 1:
                mBridgeNativeEndCardView.campaign.state = 1;
                MBridgeNativeEndCardView.handleAction(mBridgeNativeEndCardView, 0);
                return;
            default:
                if (mBridgeNativeEndCardView.clickUrl != null && !b_2.h()) {
                    mBridgeNativeEndCardView.campaign.state = 2;
                    MBridgeNativeEndCardView.handleAction(mBridgeNativeEndCardView, 0);
                    return;
                }
                return;
        }
    }
}
