/*
 * Routes the result of a campaign resource download to one of two owners. In mode 0 the owner is a
 * WebViewLoader and source holds its campaign list; in mode 1 the owner is a DownloadJob held in
 * source. On success the resource flag is set. Without streamer, each campaign with an external
 * end card gets a posted task; otherwise readiness is checked and the listener is told. With
 * streamer, a single ready task is posted once the template has also loaded. On failure the flag
 * is cleared and the listener gets an error.
 */
package com.mbridge.msdk.internal.campaignload;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.measurement.internal.i0;
import com.mbridge.msdk.foundation.download.core.DownloadUtils;
import com.mbridge.msdk.foundation.download.database.DatabaseWriteTask;
import com.mbridge.msdk.foundation.entity.CampaignEndCard;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.error.SdkError;
import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.download.DownloadJob;
import com.mbridge.msdk.internal.errorcode.ErrorCodes;
import com.mbridge.msdk.internal.event.EventReporter;

import java.util.concurrent.CopyOnWriteArrayList;

// Mode 0 reports through the loader, mode 1 through the download job
public final class ResourceDownloadTask2 {
    /**
     * A CopyOnWriteArrayList in mode 0 and a DownloadJob in mode 1. Each branch casts it to the
     * type its mode implies.
     */
    public final Object source;
    /**
     * Looked up from the EventReporter cache by the campaign's metricsKey, so it may be null. The
     * failure paths create it when needed.
     */
    public DownloadMetrics metrics;
    public final WebViewLoader controller;
    public final boolean streamer;
    public final byte mode;
    public final CampaignEntity simulator;
    /**
     * Passed unchanged to WebViewLoader.checkReady.
     */
    public final int key;

    /**
     * Mode 1 constructor. campaignEntity must be non-null because its metricsKey is read for the
     * metrics lookup.
     */
    public ResourceDownloadTask2(DownloadJob downloadJob, CampaignEntity campaignEntity, boolean streamer, WebViewLoader webViewLoader, int key) {
        this.mode = (byte) 1;
        this.source = downloadJob;
        this.simulator = campaignEntity;
        this.streamer = streamer;
        this.controller = webViewLoader;
        this.key = key;
        this.metrics = (DownloadMetrics) EventReporter.getInstance().metricsCache.get(campaignEntity.metricsKey);
    }

    /**
     * Mode 0 constructor. The campaign list becomes source and is what readiness is checked
     * against.
     */
    public ResourceDownloadTask2(int key, CampaignEntity campaignEntity, WebViewLoader webViewLoader, CopyOnWriteArrayList<CampaignEntity> campaigns, boolean streamer) {
        this.mode = (byte) 0;
        this.controller = webViewLoader;
        this.simulator = campaignEntity;
        this.streamer = streamer;
        this.source = campaigns;
        this.key = key;
        this.metrics = (DownloadMetrics) EventReporter.getInstance().metricsCache.get(campaignEntity.metricsKey);
    }

    public final void dispatchSuccess(String requestId, String unitId, String url, CopyOnWriteArrayList<CampaignEntity> campaigns) {
        switch (this.mode) {
            case 0:
                // Set before anything else, so ResourceDownloadCallback.onSuccess sees resources
                // as done when the template finishes later.
                this.controller.resourceReady = true;
                if (!this.streamer) {
                    boolean failureSent = false;
                    for (CampaignEntity campaignEntity : campaigns) {
                        if (campaignEntity != null) {
                            CampaignEndCard campaignEndCard = campaignEntity.endCard;
                            // A campaign whose end card has a url without "cmpt=1" gets a handler
                            // task, and its readiness check is skipped. For example, an end-card
                            // url containing "cmpt=1", or a campaign without an end card, goes
                            // straight to the check below.
                            if (!(campaignEndCard == null || TextUtils.isEmpty(campaignEndCard.url) || campaignEntity.endCard.url.contains("cmpt=1"))) {
                                Handler handler = this.controller.handler;
                                if (handler != null) {
                                    handler.post(new i0(this, campaignEntity, requestId, unitId, url, campaigns));
                                    continue;
                                }
                            }
                        }
                        WebViewLoader webViewLoader = this.controller;
                        // Readiness is checked against the list held in source, not the campaigns
                        // argument. On success, the pending messages with what 5 are removed.
                        if (webViewLoader.checkReady((CopyOnWriteArrayList) this.source, this.streamer, this.key, false, false)) {
                            WebViewLoader.markReady(webViewLoader, webViewLoader.unitId, campaigns, webViewLoader.placementId, webViewLoader.requestType);
                            Handler handler2 = this.controller.handler;
                            if (handler2 != null) {
                                handler2.removeMessages(5);
                            }
                            // successNotified ensures onLoadSuccess fires at most once until
                            // handleResult clears the flag.
                            if (this.controller.listener != null && !this.controller.successNotified) {
                                this.controller.successNotified = true;
                                DownloadMetrics downloadMetrics = this.metrics;
                                if (downloadMetrics != null) {
                                    downloadMetrics.setCampaigns((CopyOnWriteArrayList) this.source);
                                }
                                this.controller.listener.onLoadSuccess((CopyOnWriteArrayList) this.source, this.metrics);
                            }
                        } else {
                            // When not ready, the campaign is marked not ready with the
                            // loadingCampaigns and an 880015 error is built. Mode 0 has no
                            // failureNotified guard, so a local flag limits onLoadFailed to
                            // once per call.
                            WebViewLoader.markNotReady(webViewLoader, unitId, webViewLoader.loadingCampaigns, webViewLoader.requestType, url);
                            Handler handler3 = this.controller.handler;
                            if (handler3 != null) {
                                handler3.removeMessages(5);
                            }
                            if (this.controller.listener != null && !failureSent) {
                                failureSent = true;
                                SparseArray errorMessages = ErrorCodes.messages;
                                SdkError sdkError = new SdkError(880015, "errorCode: " + String.valueOf(3503) + " errorMessage: have no temp but isReady false");
                                if (this.metrics == null) {
                                    this.metrics = new DownloadMetrics();
                                }
                                this.metrics.setCampaigns((CopyOnWriteArrayList) this.source);
                                this.metrics.error = sdkError;
                                this.controller.listener.onLoadFailed((CopyOnWriteArrayList) this.source, sdkError, this.metrics);
                                int defaultValue = Defaults.DEFAULT_VALUE;
                            }
                        }
                    }
                } else if (this.controller.templateReady && !this.controller.readyPosted && this.controller.handler != null) {
                    synchronized (this.controller.lock) {
                        if (this.controller.readyPosted) {
                            return;
                        }
                        this.controller.readyPosted = true;
                    }
                    this.controller.handler.post(new androidx.appcompat.view.menu.f(this, url, unitId, campaigns, (byte) 20));
                }
                return;
            default:
                ((DownloadJob) this.source).resourcesLoaded = true;
                // Mode 1 follows the same flow on the DownloadJob's flags and handler. In streamer
                // mode, readyPosted is set without taking any lock.
                if (!this.streamer) {
                    for (CampaignEntity campaignEntity : campaigns) {
                        if (campaignEntity != null) {
                            CampaignEndCard campaignEndCard = campaignEntity.endCard;
                            if (!(campaignEndCard == null || TextUtils.isEmpty(campaignEndCard.url) || campaignEntity.endCard.url.contains("cmpt=1"))) {
                                Handler handler4 = ((DownloadJob) this.source).handler;
                                if (handler4 != null) {
                                    handler4.post(new i0(this, campaignEntity, campaigns, requestId, unitId, url));
                                    continue;
                                }
                            }
                        }
                        WebViewLoader webViewLoader2 = this.controller;
                        // A null loader counts as not ready, so the job takes the failure branch.
                        if (webViewLoader2 != null && webViewLoader2.checkReady(campaigns, this.streamer, this.key, false, false)) {
                            // Before onResourceLoaded is called, the job's campaigns are replaced
                            // with this list, and the job's successNotified limits the call to
                            // once.
                            if (((DownloadJob) this.source).listener != null && !((DownloadJob) this.source).successNotified) {
                                ((DownloadJob) this.source).successNotified = true;
                                int defaultValue = Defaults.DEFAULT_VALUE;
                                ((DownloadJob) this.source).updateCampaigns(campaigns);
                                DownloadMetrics downloadMetrics2 = this.metrics;
                                if (downloadMetrics2 != null) {
                                    downloadMetrics2.setCampaigns(campaigns);
                                }
                                ((DownloadJob) this.source).listener.onResourceLoaded(requestId, unitId, this.metrics);
                            }
                        } else {
                            // The job's failureNotified flag limits the failure callback to once
                            // per job. The metrics receive the job's own campaign list rather than
                            // the argument.
                            DownloadJob.markNotReady((DownloadJob) this.source, unitId, ((DownloadJob) this.source).requestType);
                            if (((DownloadJob) this.source).listener != null && !((DownloadJob) this.source).failureNotified) {
                                ((DownloadJob) this.source).failureNotified = true;
                                SparseArray errorMessages = ErrorCodes.messages;
                                SdkError sdkError2 = new SdkError(880015, "errorCode: " + String.valueOf(3503) + " errorMessage: have no temp but isReady false");
                                if (this.metrics == null) {
                                    this.metrics = new DownloadMetrics();
                                }
                                this.metrics.setCampaigns(((DownloadJob) this.source).campaigns);
                                this.metrics.error = sdkError2;
                                DownloadUtils.notifyFailure(((DownloadJob) this.source).listener, sdkError2, this.metrics);
                            }
                        }
                    }
                } else if (((DownloadJob) this.source).templateLoaded && !((DownloadJob) this.source).readyPosted && ((DownloadJob) this.source).handler != null) {
                    ((DownloadJob) this.source).readyPosted = true;
                    ((DownloadJob) this.source).handler.post(new androidx.media.d_2(this, url, requestId, unitId, campaigns, (byte) 6));
                }
                return;
        }
    }

    /**
     * Mode 0 clears resourceReady and posts the failure to the loader's handler. If there is no
     * listener or no handler, nothing is reported.
     */
    public final void dispatchFailure(CopyOnWriteArrayList<CampaignEntity> campaigns, SdkError sdkError) {
        switch (this.mode) {
            case 0:
                this.controller.resourceReady = false;
                if (this.controller.listener != null && this.controller.handler != null) {
                    this.controller.handler.post(new DatabaseWriteTask(this, campaigns, sdkError, (byte) 7));
                    return;
                }
                return;
            default:
                ((DownloadJob) this.source).resourcesLoaded = false;
                // Mode 1 marks the job not ready on every failure. Only the first failure reaches
                // the listener.
                DownloadJob.markNotReady((DownloadJob) this.source, ((DownloadJob) this.source).unitId, ((DownloadJob) this.source).requestType);
                if (((DownloadJob) this.source).listener != null && !((DownloadJob) this.source).failureNotified) {
                    ((DownloadJob) this.source).failureNotified = true;
                    if (this.metrics == null) {
                        this.metrics = new DownloadMetrics();
                    }
                    this.metrics.setCampaigns(campaigns);
                    // The caller's error message is replaced by the 3201 text before the error is
                    // attached to the metrics.
                    sdkError.message = "errorCode: " + String.valueOf(3201) + " errorMessage: " + "campaign resource download failed";
                    this.metrics.error = sdkError;
                    DownloadUtils.notifyFailure(((DownloadJob) this.source).listener, sdkError, this.metrics);
                    return;
                }
                return;
        }
    }
}
