/*
 * Click listener for a video end cover: type 0 sends event 104 to the cover's listener, while type
 * 1 or any other value calls onCoverClick.
 */
package com.mbridge.msdk.video.module;

import android.view.View;

public final class VideoEndCoverClickListener implements View.OnClickListener {
    public final byte type;
    public final MBridgeVideoEndCoverView coverView;

    public VideoEndCoverClickListener(MBridgeVideoEndCoverView mBridgeVideoEndCoverView, byte b9) {
        this.type = b9;
        this.coverView = mBridgeVideoEndCoverView;
    }

    @Override
    public final void onClick(View view) {
        byte b9 = this.type;
        MBridgeVideoEndCoverView mBridgeVideoEndCoverView = this.coverView;
        switch (b9) {
            case (byte) 0:
                // The listener must be set before a type-0 click, because it is dereferenced here
                // without a null check.
                mBridgeVideoEndCoverView.listener.notifyEvent(104, "");
                return;
            case (byte) 1:
                mBridgeVideoEndCoverView.onCoverClick();
                return;
            default:
                mBridgeVideoEndCoverView.onCoverClick();
                return;
        }
    }
}
