/*
 * Receives media source events, each keyed by window index and PeriodId. Load callbacks also carry
 * LoadEventInfo and the media load data. onLoadError adds the IOException and whether the load was
 * canceled. The period created, released, reading and upstream-discard callbacks carry little or
 * nothing more.
 */
package com.mbridge.msdk.internal.playback;

import com.mbridge.msdk.internal.load.LoadEventInfo;

import java.io.IOException;

public interface MediaSourceEventListener {
    void onLoadCanceled(int windowIndex, PeriodId periodId, LoadEventInfo loadEventInfo, androidx.compose.animation.core.x mediaLoadData);

    void onLoadCompleted(int windowIndex, PeriodId periodId, LoadEventInfo loadEventInfo, androidx.compose.animation.core.x mediaLoadData);

    void onLoadError(int windowIndex, PeriodId periodId, LoadEventInfo loadEventInfo, androidx.compose.animation.core.x mediaLoadData, IOException error, boolean wasCanceled);

    void onLoadStarted(int windowIndex, PeriodId periodId, LoadEventInfo loadEventInfo, androidx.compose.animation.core.x mediaLoadData);

    void onMediaPeriodCreated(int windowIndex, PeriodId periodId, androidx.compose.animation.core.x mediaLoadData);

    void onMediaPeriodReleased(int windowIndex, PeriodId periodId);

    void onReadingStarted(int windowIndex, PeriodId periodId);

    void onUpstreamDiscarded(int windowIndex, PeriodId periodId);
}
