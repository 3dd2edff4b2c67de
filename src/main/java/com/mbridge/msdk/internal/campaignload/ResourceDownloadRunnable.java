/*
 * Runs on the loader's handler after ResourceDownloadCallback.onError posts it. It marks the
 * loader not ready for the failed url and removes pending messages with what 5. If a listener is
 * set, it replaces the error's message, attaches the campaigns and error to the callback's
 * metrics, and calls onLoadFailed with the loader's loadingCampaigns.
 */
package com.mbridge.msdk.internal.campaignload;

import android.os.Handler;

import com.mbridge.msdk.foundation.error.SdkError;
import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.internal.codec2.Defaults;

public final class ResourceDownloadRunnable implements Runnable {
    public final String url;
    /**
     * The error being reported; its message is replaced before it reaches the listener.
     */
    public final SdkError controller;
    /**
     * 0 selects the 3202 "temp resource" text; any other value selects the 3203 "tpl temp
     * resource" text. The two branches are otherwise the same.
     */
    public final byte key;
    public final ResourceDownloadCallback simulator;

    public ResourceDownloadRunnable(ResourceDownloadCallback resourceDownloadCallback, String url, SdkError sdkError, byte key) {
        this.key = key;
        this.simulator = resourceDownloadCallback;
        this.url = url;
        this.controller = sdkError;
    }

    @Override
    public final void run() {
        int defaultValue;
        switch (this.key) {
            case 0:
                WebViewLoader webViewLoader = this.simulator.controller;
                WebViewLoader.markNotReady(webViewLoader, webViewLoader.unitId, webViewLoader.loadingCampaigns, webViewLoader.requestType, this.url);
                Handler handler = this.simulator.controller.handler;
                if (handler != null) {
                    handler.removeMessages(5);
                }
                if (this.simulator.controller.listener != null) {
                    this.controller.message = "errorCode: " + String.valueOf(3202) + " errorMessage: " + "temp resource download failed";
                    // Creates the metrics if the callback had none cached, so the listener always
                    // receives a non-null metrics object.
                    if (this.simulator.metrics == null) {
                        this.simulator.metrics = new DownloadMetrics();
                    }
                    // The metrics get the callback's own campaign list, while onLoadFailed
                    // receives the loader's loadingCampaigns.
                    this.simulator.metrics.setCampaigns(this.simulator.type);
                    this.simulator.metrics.error = this.controller;
                    CampaignLoadListener listener = this.simulator.controller.listener;
                    ResourceDownloadCallback ResourceDownloadListener = this.simulator;
                    listener.onLoadFailed(this.simulator.controller.loadingCampaigns, this.controller, ResourceDownloadListener.metrics);
                    defaultValue = Defaults.DEFAULT_VALUE;
                    return;
                }
                return;
            default:
                WebViewLoader webViewLoader2 = this.simulator.controller;
                WebViewLoader.markNotReady(webViewLoader2, webViewLoader2.unitId, webViewLoader2.loadingCampaigns, webViewLoader2.requestType, this.url);
                Handler handler2 = this.simulator.controller.handler;
                if (handler2 != null) {
                    handler2.removeMessages(5);
                }
                if (this.simulator.controller.listener != null) {
                    // Same steps as key 0, but with the 3203 message text.
                    this.controller.message = "errorCode: " + String.valueOf(3203) + " errorMessage: " + "tpl temp resource download failed";
                    if (this.simulator.metrics == null) {
                        this.simulator.metrics = new DownloadMetrics();
                    }
                    this.simulator.metrics.setCampaigns(this.simulator.type);
                    this.simulator.metrics.error = this.controller;
                    CampaignLoadListener listener2 = this.simulator.controller.listener;
                    ResourceDownloadCallback ResourceDownloadListener2 = this.simulator;
                    listener2.onLoadFailed(this.simulator.controller.loadingCampaigns, this.controller, ResourceDownloadListener2.metrics);
                    defaultValue = Defaults.DEFAULT_VALUE;
                    return;
                }
                return;
        }
    }
}
