/*
 * Click handler for a native end-card view, with its behaviour chosen by the kind byte. Kinds 0 to
 * 2 set the campaign's click type and call handleClick with a source code. Any other kind acts as
 * a close, doing optional extra reporting and then sending event 104. Each reporting step sits in
 * its own try block, so a reporting failure never stops the close event from reaching the
 * listener.
 */
package com.mbridge.msdk.internal.videoui;

import android.view.View;

import com.mbridge.msdk.DebugConfig;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.moreoffer.MoreOfferManager;
import com.mbridge.msdk.internal.tracking.EventReporter;
import com.mbridge.msdk.video.module.MBridgeNativeEndCardView;

public final class EndCardClickListener implements View.OnClickListener {
    public final byte kind;
    public final MBridgeNativeEndCardView view;

    public EndCardClickListener(MBridgeNativeEndCardView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View button) {
        MBridgeNativeEndCardView self = this.view;
        switch (this.kind) {
            case 0:
                // Kind 0 marks the click as type 5 and kind 1 as type 2; both pass 0 to
                // handleClick.
                self.campaign.clickType = 5;
                MBridgeNativeEndCardView.handleClick(self, 0);
                return;
            case 1:
                self.campaign.clickType = 2;
                MBridgeNativeEndCardView.handleClick(self, 0);
                return;
            case 2:
                // When ctaEnabled is false the click is ignored and the campaign is left
                // untouched.
                if (self.ctaEnabled) {
                    self.campaign.clickType = 2;
                    MBridgeNativeEndCardView.handleClick(self, 1);
                    return;
                }
                return;
            default:
                // The dual-close steps run only when dualCloseEnabled is set, and a failure in one
                // does not skip the other.
                if (self.dualCloseEnabled) {
                    try {
                        MoreOfferManager.getInstance().onClose();
                    } catch (Exception e) {
                        e.getMessage();
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    }
                    try {
                        if (self.campaign != null) {
                            // The ecid and mof values are read from the campaign's extraData and
                            // sent together with the type choseFromTwoClose.
                            String e_id = org.chromium.support_lib_boundary.util.b_2.j(self.campaign.extraData, "ecid");
                            String mof = org.chromium.support_lib_boundary.util.b_2.j(self.campaign.extraData, "mof");
                            MetricsReport metricsReport = new MetricsReport();
                            metricsReport.add("choseFromTwoClose", "type");
                            metricsReport.add(e_id, "endcard_id");
                            metricsReport.add(mof, "mof");
                            kotlin.math.a_2.k(self.campaign, metricsReport);
                        }
                    } catch (Exception e) {
                        if (DebugConfig.enabled) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs on every close, whatever dualCloseEnabled says, and catches Throwable
                // rather than only Exception.
                try {
                    MetricsReport report = new MetricsReport();
                    report.add(2, "type");
                    EventReporter.getInstance().reportEvent("2000152", report);
                    EventReporter.getInstance().reportCampaignEvent(self.campaign, "2000134");
                } catch (Throwable e) {
                    if (DebugConfig.enabled) {
                        e.printStackTrace();
                    }
                }
                // Sent last and on every close path, after both reporting blocks; assumes
                // eventListener is non-null.
                self.eventListener.onEvent(104, "");
                return;
        }
    }
}
