/*
 * Responds to zoom state changes of a video view's web view. Kind 0 shows the zoom close button,
 * clears the content margins, reports status 1 and resumes the video. Any other kind hides the
 * button, restores the top margin from zoomTopMargin, reports status 2 and pauses the video. The
 * two kinds mirror each other, step for step.
 */
package com.mbridge.msdk.internal.videoui;

import android.view.View;
import android.widget.RelativeLayout;

import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport;
import com.mbridge.msdk.internal.tracking.EventReporter;
import com.mbridge.msdk.mbsignalcommon.commonwebview.CommonWebView;
import com.mbridge.msdk.mbsignalcommon.commonwebview.WebViewStateListener;
import com.mbridge.msdk.video.module.MBridgeVideoView;

public final class ZoomStateListener implements WebViewStateListener {

    public final byte kind;
    public final MBridgeVideoView view;

    public ZoomStateListener(MBridgeVideoView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onStateChanged() {
        MBridgeVideoView self = this.view;
        switch (this.kind) {
            case 0: {
                // The status metric is sent only when the close view exists, so a view without one
                // changes layout and playback with no report.
                if (self.zoomCloseView != null) {
                    self.zoomCloseView.setVisibility(View.VISIBLE);
                    MetricsReport report = new MetricsReport();
                    report.add(1, "status");
                    EventReporter.getInstance().reportCampaignMetrics("m_webview_zoom", self.campaign, report);
                }

                CommonWebView webView = self.zoomWebView;
                if (webView != null) {
                    // Assumes contentLayout sits in a RelativeLayout; other LayoutParams would
                    // throw ClassCastException here.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.contentLayout.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    webView.contentLayout.setLayoutParams(params);
                }

                // Playback resumes whether or not the zoom web view exists.
                self.resumeVideo();
                break;
            }
            default: {
                if (self.zoomCloseView != null) {
                    self.zoomCloseView.setVisibility(View.GONE);
                    MetricsReport report = new MetricsReport();
                    report.add(2, "status");
                    EventReporter.getInstance().reportCampaignMetrics("m_webview_zoom", self.campaign, report);
                }

                CommonWebView webView = self.zoomWebView;
                if (webView != null) {
                    // Example: with zoomTopMargin at 120, the content sits 120 pixels below the
                    // top, and the other three margins stay 0.
                    int topMargin = self.zoomTopMargin;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.contentLayout.getLayoutParams();
                    params.setMargins(0, topMargin, 0, 0);
                    webView.contentLayout.setLayoutParams(params);
                }

                self.pauseVideo();
                break;
            }
        }
    }
}
