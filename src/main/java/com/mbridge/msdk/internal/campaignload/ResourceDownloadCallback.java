/*
 * Listener for one campaign's web view resource load, using mode 0 or 1 to choose its behaviour.
 * On error, mode 0 posts a ResourceDownloadRunnable (key 0 or 1) to the loader's handler, while
 * mode 1 marks the loader not ready and notifies the listener directly on the calling thread. On
 * success only mode 1 acts: it sets templateReady and, if resourceReady is also set, posts one
 * ready task. readyPosted is re-checked under the loader's lock to decide which of the two
 * callbacks posts.
 */
package com.mbridge.msdk.internal.campaignload;

import android.os.Handler;

import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.error.SdkError;
import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.event.EventReporter;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ResourceDownloadCallback implements WebViewLoadListener {
    public DownloadMetrics metrics;
    public final WebViewLoader controller;
    public final byte mode;
    public final boolean simulator;
    public final CampaignEntity source;
    public final int streamer;
    public final CopyOnWriteArrayList<CampaignEntity> type;

    public ResourceDownloadCallback(int streamer, CampaignEntity campaignEntity, WebViewLoader webViewLoader, CopyOnWriteArrayList<CampaignEntity> campaigns, boolean simulator, byte mode) {
        this.mode = mode;
        // Both branches set the same fields. mode only changes how onError and onSuccess behave.
        switch (mode) {
            case (byte) 1:
                this.controller = webViewLoader;
                this.source = campaignEntity;
                this.type = campaigns;
                this.simulator = simulator;
                this.streamer = streamer;
                // Cache lookup by the campaign's metricsKey; the result may be null.
                this.metrics = (DownloadMetrics) EventReporter.getInstance().metricsCache.get(campaignEntity.metricsKey);
                return;
            default:
                this.controller = webViewLoader;
                this.source = campaignEntity;
                this.simulator = simulator;
                this.type = campaigns;
                this.streamer = streamer;
                this.metrics = (DownloadMetrics) EventReporter.getInstance().metricsCache.get(campaignEntity.metricsKey);
                return;
        }
    }

    private void noop(String requestId, String unitId, String url) {
    }

    @Override
    public final void onError(String url, SdkError sdkError) {
        switch (this.mode) {
            case 0: {
                int defaultValue = Defaults.DEFAULT_VALUE;
                // In mode 0, the message is replaced before any check, even when nothing ends up
                // being posted.
                sdkError.message = "errorCode: " + String.valueOf(3202) + " errorMessage: " + "temp resource download failed";
                // Without simulator, and with a listener and handler present, a key 0 failure is
                // posted unless resourceFlags contains 1. For example, flags [1] post nothing,
                // while null or empty flags post. If the listener or handler is missing, the
                // streamer check below applies instead.
                if (!this.simulator && this.controller.listener != null && this.controller.handler != null) {
                    ArrayList flags = this.source.resourceFlags;
                    if (flags == null || flags.size() <= 0 || !this.source.resourceFlags.contains(1)) {
                        this.controller.handler.post(new ResourceDownloadRunnable(this, url, sdkError, (byte) 0));
                    }
                } else if (this.streamer == 1) {
                    ArrayList flags = this.source.resourceFlags;
                    if (flags != null && flags.size() > 0) {
                        if (this.source.resourceFlags.contains(3)) {
                            return;
                        }
                        CampaignEntity campaignEntity = this.source;
                        if (campaignEntity.templateType.equals(campaignEntity.defaultTemplateType) && this.source.resourceFlags.contains(2)) {
                            return;
                        }
                    }
                    if (this.controller.listener != null) {
                        Handler handler = this.controller.handler;
                        if (handler != null) {
                            handler.post(new ResourceDownloadRunnable(this, url, sdkError, (byte) 1));
                        }
                    }
                }
                return;
            }
            default: {
                int defaultValue = Defaults.DEFAULT_VALUE;
                // Mode 1 uses the same flag rules to suppress the failure before handling it.
                ArrayList flags = this.source.resourceFlags;
                if (flags != null && flags.size() > 0) {
                    if (this.source.resourceFlags.contains(3)) {
                        return;
                    }
                    CampaignEntity campaignEntity = this.source;
                    if (campaignEntity.templateType.equals(campaignEntity.defaultTemplateType) && this.source.resourceFlags.contains(2)) {
                        return;
                    }
                }
                WebViewLoader webViewLoader = this.controller;
                WebViewLoader.markNotReady(webViewLoader, webViewLoader.unitId, webViewLoader.loadingCampaigns, webViewLoader.requestType, url);
                // Clearing templateReady stops a later dispatchSuccess in streamer mode from
                // posting the ready task.
                this.controller.templateReady = false;
                Handler handler = this.controller.handler;
                if (handler != null) {
                    handler.removeMessages(5);
                }
                if (this.controller.listener != null) {
                    sdkError.message = "errorCode: " + String.valueOf(3203) + " errorMessage: " + "tpl temp resource download failed";
                    if (this.metrics == null) {
                        this.metrics = new DownloadMetrics();
                    }
                    this.metrics.setCampaigns(this.type);
                    this.metrics.error = sdkError;
                    this.controller.listener.onLoadFailed(this.controller.loadingCampaigns, sdkError, this.metrics);
                }
                return;
            }
        }
    }

    /**
     * Mode 0 ignores success; only mode 1 records that the template is ready.
     */
    @Override
    public final void onSuccess(String requestId, String unitId, String url) {
        switch (this.mode) {
            case 0:
                break;
            default:
                int defaultValue = Defaults.DEFAULT_VALUE;
                this.controller.templateReady = true;
                // Posts only when the resources are already done. readyPosted is checked again
                // under the lock, so this method and ResourceDownloadTask2.dispatchSuccess never
                // both post.
                if (this.controller.resourceReady && !this.controller.readyPosted && this.controller.handler != null) {
                    synchronized (this.controller.lock) {
                        if (this.controller.readyPosted) {
                            return;
                        }
                        this.controller.readyPosted = true;
                    }
                    this.controller.handler.post(new androidx.appcompat.view.menu.f(this, url, requestId, unitId, (byte) 21));
                }
                return;
        }
    }
}
