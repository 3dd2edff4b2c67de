/*
 * Reports a failed web view render for a video view, at most once per view. onRenderError reads
 * url and description from the map and passes them to onRenderFailed. onRenderFailed hides a
 * visible web loading view and sends an m_webview_render metric with result 2.
 */
package com.mbridge.msdk.internal.videoui;

import android.view.View;

import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport;
import com.mbridge.msdk.internal.tracking.EventReporter;
import com.mbridge.msdk.mbsignalcommon.commonwebview.WebViewRenderListener;
import com.mbridge.msdk.video.module.MBridgeVideoView;

import java.util.HashMap;

public final class WebViewResultListener implements WebViewRenderListener {

    public final MBridgeVideoView view;

    public WebViewResultListener(MBridgeVideoView view) {
        this.view = view;
    }

    public final void onRenderFailed(String url, String reason) {
        MBridgeVideoView self = this.view;
        // renderErrorReported is set on the first failure, so every later one is dropped.
        if (self.renderErrorReported) {
            return;
        }
        self.renderErrorReported = true;
        String safeUrl = url == null ? "" : url;
        View loadingView = self.webLoadingView;
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            self.webLoadingView.setVisibility(View.GONE);
        }

        MetricsReport report = new MetricsReport();
        report.add(2, "result");
        report.add(safeUrl, "url");
        report.add(reason, "reason");
        EventReporter.getInstance().reportCampaignMetrics("m_webview_render", self.campaign, report);
    }

    public final void onRenderError(HashMap map) {
        String url = (String) map.get("url");
        // A missing url becomes empty, but the description may stay null and is passed on as the
        // reason.
        if (url == null) {
            url = "";
        }

        this.onRenderFailed(url, (String) map.get("description"));
    }
}
