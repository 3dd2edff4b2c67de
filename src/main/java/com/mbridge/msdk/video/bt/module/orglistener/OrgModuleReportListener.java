/*
 * Callback contract for reporting. Implementers receive error codes with two strings, sent and
 * tracked event pairs, download metrics at the ready, updated and reported stages, page events,
 * and integer status changes with a flag.
 */
package com.mbridge.msdk.video.bt.module.orglistener;

import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.videocommon.entity.VideoUnitInfo;

public interface OrgModuleReportListener {
    void onErrorReported(int i, String str, String str2);

    void onEventSent(String str, String str2);

    void onEventTracked(String str, String str2, boolean z10);

    void onMetricsReady(DownloadMetrics downloadMetrics);

    void onMetricsReported(DownloadMetrics downloadMetrics, boolean z10, VideoUnitInfo videoUnitInfo);

    void onMetricsUpdated(DownloadMetrics downloadMetrics, String str);

    void onPageEvent(String str, String str2);

    void onStatusChanged(int i, boolean z10);
}
