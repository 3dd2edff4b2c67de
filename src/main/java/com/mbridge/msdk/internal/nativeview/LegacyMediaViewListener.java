/*
 * Keeps the LegacyBaseMBMediaView passed at construction in a final field and adds nothing else to
 * BaseMediaViewListener.
 */
package com.mbridge.msdk.internal.nativeview;

import com.mbridge.msdk.nativex.listener.BaseMediaViewListener;
import com.mbridge.msdk.nativex.view.LegacyBaseMBMediaView;

public final class LegacyMediaViewListener extends BaseMediaViewListener {
    public final LegacyBaseMBMediaView mediaView;

    public LegacyMediaViewListener(LegacyBaseMBMediaView legacyBaseMBMediaView) {
        this.mediaView = legacyBaseMBMediaView;
    }
}
