/*
 * Runs the close sequence for the order campaign view held in campView. It reports two events,
 * notifies the more-offer controller, then forwards event 104 to the view's listener. Each
 * reporting step sits in its own try block, so a failure in reporting or notification never stops
 * the later steps.
 */
package com.mbridge.msdk.video.dynview.widget;

import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.moreoffer.MoreOfferController;
import com.mbridge.msdk.internal.report.EventReporter;
import com.mbridge.msdk.video.module.listener.ModuleEventListener;

public final class OrderCampViewCloser {
    public final MBridgeOrderCampView campView;

    public OrderCampViewCloser(MBridgeOrderCampView mBridgeOrderCampView) {
        this.campView = mBridgeOrderCampView;
    }

    public final void handleClose() {
        MBridgeOrderCampView mBridgeOrderCampView = this.campView;
        int i9 = MBridgeOrderCampView.index;
        try {
            MetricsReport metricsReport = new MetricsReport();
            metricsReport.put(2, "type");
            EventReporter.getInstance().reportEvent("2000152", metricsReport);
            EventReporter.getInstance().reportCampaignEvent(mBridgeOrderCampView.campaign, "2000134");
        } catch (Throwable th) {
            th.getMessage();
            int i = Defaults.DEFAULT_VALUE;
        }
        // A separate try block means a failing event report cannot skip the close notification.
        try {
            MoreOfferController.getInstance().notifyClose();
        } catch (Exception e) {
            e.getMessage();
            int i = Defaults.DEFAULT_VALUE;
        }
        // The listener may be null; the close then ends after the reports, with no event
        // forwarded.
        ModuleEventListener moduleEventListener = mBridgeOrderCampView.listener;
        if (moduleEventListener != null) {
            moduleEventListener.notifyEvent(104, "");
        }
    }
}
