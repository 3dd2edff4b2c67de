/*
 * Deferred callback that reports a play failure with the reason "not found View IDS" to a play
 * listener, carrying the metrics captured at construction.
 */
package com.mbridge.msdk.internal.playtemplate;

import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.video.bt.module.BtModuleCallback;

public final class ViewNotFoundTask extends BtModuleCallback {
    public final BasePlayListener eventListener;
    public final DownloadMetrics reportMetrics;

    public ViewNotFoundTask(DownloadMetrics reportMetrics, BasePlayListener eventListener) {
        super(0);
        this.eventListener = eventListener;
        this.reportMetrics = reportMetrics;
    }

    @Override
    public final void reserved() {
        int defaultValue = Defaults.DEFAULT_VALUE;
        // Goes through onMetricsUpdated, so a ListenerProxy forwards only the first failure; a
        // null eventListener throws here.
        this.eventListener.onMetricsUpdated(this.reportMetrics, "not found View IDS");
    }
}
