/*
 * Reacts to network-change events by reading a string code from the event's observers field and
 * acting only on "916003" and "916004". The mode byte, fixed at construction, picks the behaviour.
 * Mode 0 updates PlaybackState.enabled and may post PlaybackState.stopTask to the main handler.
 * Every other mode passes "1" or "2" to m0.q instead.
 */
package com.mbridge.msdk.internal.w;

import com.mbridge.msdk.internal.request.ErrorHandler;
import com.moloco.sdk.internal.publisher.m0;

public final class CodeListener implements com.mbridge.msdk.internal.network.NetworkListener {

    public final byte mode;

    public CodeListener(byte b2) {
        this.mode = b2;
    }

    @Override // com.mbridge.msdk.internal.network.NetworkListener
    public final void onNetworkChanged(ErrorHandler result) {
        switch (this.mode) {
            case 0:
                String str = (String) result.observers;
                if (str == null) {
                    return;
                }
                if ("916003".equals(str)) {
                    PlaybackState.enabled = true;
                    // The stop task is posted only while ready is true, so an enable code arriving
                    // with no pending player just sets the flag.
                    if (PlaybackState.ready) {
                        PlaybackState.mainHandler.post(PlaybackState.stopTask);
                    }
                } else if ("916004".equals((String) result.observers)) {
                    PlaybackState.enabled = false;
                }
                return;
            default:
                String str2 = (String) result.observers;
                if (!"916003".equals(str2)) {
                    if ("916004".equals(str2)) {
                        m0.q("2");
                    }
                } else {
                    m0.q("1");
                }
                return;
        }
    }
}
