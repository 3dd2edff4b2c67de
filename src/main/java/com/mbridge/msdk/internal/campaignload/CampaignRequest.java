/*
 * Handles the server's answer to a campaign request. A status of 1 passes the JSON body and its
 * "version" to a background executor task. Any other status, or a transport error, becomes an
 * SdkError that goes to handleResult. handleResult resets the shared WebViewLoader's readiness
 * state and sends a "2000126" metrics event unless the DownloadMetrics say to skip it. It then
 * tells the loader about the failure unless the load was cancelled, and resets the unit's entry in
 * DownloadJob.unitStates. The download callbacks set the same loader flags, and readyPosted is
 * only changed while holding the loader's lock.
 */
package com.mbridge.msdk.internal.campaignload;

import android.text.TextUtils;
import android.util.SparseArray;

import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.error.SdkError;
import com.mbridge.msdk.foundation.same.net.ResponseCallback;
import com.mbridge.msdk.foundation.same.net.exception.NetworkError;
import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.setting.ComponentHolder;
import com.mbridge.msdk.internal.setting.SplashConfig;
import com.mbridge.msdk.internal.download.DownloadJob;
import com.mbridge.msdk.internal.errorcode.ErrorCodes;
import com.mbridge.msdk.internal.expression.FunctionEvaluator;
import com.mbridge.msdk.internal.config.PayloadHolder;
import com.mbridge.msdk.internal.threadpool.ThreadPools;
import com.mbridge.msdk.internal.tracking.TrackingSettings;
import com.mbridge.msdk.tracker.network.HeaderEntry;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class CampaignRequest extends ResponseCallback {
    /**
     * Loader whose campaign lists and readiness flags handleResult clears, and which receives the
     * failure notice.
     */
    public final WebViewLoader controller;
    public String tag;
    public final DownloadMetrics listener;
    /**
     * Metrics used by both failure paths. The constructor does not set this field, so it may still
     * be null when onError runs.
     */
    public DownloadMetrics metrics;

    /**
     * The payload's primary part supplies the response headers and its secondary part the JSON
     * body. A null payload is ignored after the superclass call.
     */
    @Override
    public final void onResponse(PayloadHolder payloadHolder) {
        super.onResponse(payloadHolder);
        if (payloadHolder != null) {
            List<HeaderEntry> headers = (List) ((androidx.appcompat.widget.x) payloadHolder.primary).e;
            JSONObject json = (JSONObject) payloadHolder.secondary;
            int status = json.optInt("status");
            // Status 1 means success. The response time is recorded and the body is processed off
            // the calling thread. The return skips all of the failure handling below.
            if (1 == status) {
                setResponseTime(System.currentTimeMillis());
                String version = json.optString("version");
                ThreadPools.getExecutor().execute(new androidx.recyclerview.widget.e_2((byte) 7, status, this, json, version));
                return;
            }
            DownloadMetrics downloadMetrics = this.metrics;
            String dataResType = "";
            // Looks for a "data_res_type" header. If it appears more than once, the last non-empty
            // match wins.
            if (headers != null && headers.size() > 0) {
                for (HeaderEntry headerEntry : headers) {
                    if (!(headerEntry == null || TextUtils.isEmpty(headerEntry.name) || !headerEntry.name.equals("data_res_type"))) {
                        dataResType = headerEntry.value;
                    }
                }
            }
            // For example, a body with msg "no fill" gives "errorCode: 3507 errorMessage: data
            // load failed, errorMsg is no fill".
            String message = "errorCode: " + String.valueOf(3507) + " errorMessage: data load failed, errorMsg is " + json.optString("msg");
            // When the header is missing or is not "1", the failure is reported. Status -1 gives
            // code 880017 and any other status gives 880003. skipReport is false, so handleResult
            // sends the metrics event.
            if (TextUtils.isEmpty(dataResType) || !dataResType.equals("1")) {
                SdkError sdkError;
                if (status == -1) {
                    SparseArray errorMessages = ErrorCodes.messages;
                    sdkError = new SdkError(880017, message);
                } else {
                    SparseArray errorMessages = ErrorCodes.messages;
                    sdkError = new SdkError(880003, message);
                }
                if (downloadMetrics != null) {
                    downloadMetrics.error = sdkError;
                    downloadMetrics.skipReport = false;
                    if (TextUtils.isEmpty(message)) {
                        message = sdkError.getErrorMessage();
                    }
                }
                handleResult(status, message, downloadMetrics);
                return;
            }
            // When data_res_type is "1", code 880018 is used and skipReport is true. handleResult
            // still resets state and notifies the listener but sends no metrics event.
            SparseArray errorMessages = ErrorCodes.messages;
            SdkError sdkError2 = new SdkError(880018, message);
            if (downloadMetrics != null) {
                downloadMetrics.error = sdkError2;
                downloadMetrics.skipReport = true;
                if (TextUtils.isEmpty(message)) {
                    message = sdkError2.getErrorMessage();
                }
            }
            handleResult(status, message, downloadMetrics);
        }
    }

    /**
     * Only the loader and a second metrics object are stored here; the metrics field stays unset.
     */
    public CampaignRequest(WebViewLoader webViewLoader, DownloadMetrics downloadMetrics) {
        this.controller = webViewLoader;
        this.listener = downloadMetrics;
    }

    /**
     * Converts the transport error into an SdkError with the same code. The NetworkError is kept
     * in extras under "campaign_request_error" so handleResult can report its HTTP status and
     * description.
     */
    @Override
    public final void onError(NetworkError networkError) {
        int code = networkError.errorCode;
        int defaultValue = Defaults.DEFAULT_VALUE;
        SdkError sdkError = new SdkError(code, com.huawei.secure.android.common.ssl.util.c.c(networkError));
        sdkError.putExtra("campaign_request_error", networkError);
        sdkError.description = networkError.description;
        if (this.metrics != null) {
            this.metrics.error = sdkError;
        }
        handleResult(code, com.huawei.secure.android.common.ssl.util.c.c(networkError), this.metrics);
    }

    /**
     * The code is either a server status (from onResponse) or a transport error code (from
     * onError). Only -1 updates the loader's lastFailTime.
     */
    public final void handleResult(int code, String message, DownloadMetrics downloadMetrics) {
        if (code == -1) {
            this.controller.lastFailTime = System.currentTimeMillis();
        }
        // The loader's campaign list is cleared only when its first entry has an empty cacheKey. A
        // list whose first campaign carries a cache key is kept.
        if (this.controller.campaigns != null && this.controller.campaigns.size() > 0 && this.controller.campaigns.get(0) != null && TextUtils.isEmpty(((CampaignEntity) this.controller.campaigns.get(0)).cacheKey)) {
            this.controller.campaigns.clear();
        }
        if (this.controller.loadingCampaigns != null) {
            this.controller.loadingCampaigns.clear();
        }
        // Clearing both readiness flags means a later success callback must see both parts finish
        // again before it posts a ready task.
        this.controller.resourceReady = false;
        this.controller.templateReady = false;
        // Same lock the download callbacks use when they set readyPosted. Resetting it here lets a
        // later successful load post ready again.
        synchronized (this.controller.lock) {
            if (this.controller.readyPosted) {
                this.controller.readyPosted = false;
            }
        }
        WebViewLoader webViewLoader = this.controller;
        // Reports the failed request unless the metrics were marked to skip it
        if (downloadMetrics != null) {
            try {
                if (!downloadMetrics.skipReport) {
                    MetricsReport report = new MetricsReport();
                    // The result value is "2" for codes 3, 10, 11, 12, 880023 and 880041, and "1"
                    // for anything else. For example, 880003 gives "1". Each put passes the value
                    // first and the key second.
                    if (code == 3 || code == 880023 || code == 880041) {
                        report.put("2", "result");
                    } else {
                        switch (code) {
                            case 10:
                            case 11:
                            case 12:
                                report.put("2", "result");
                                break;
                            default:
                                report.put("1", "result");
                                break;
                        }
                    }
                    report.put("" + webViewLoader.timeout, "timeout");
                    SdkError sdkError = downloadMetrics.error;
                    Object obj = null;
                    if (sdkError != null) {
                        // Only errors built in onError carry a NetworkError extra, so code, reason
                        // and err_desc are filled in only for transport failures. The HTTP status
                        // code is preferred over the SdkError code. The error is then cleared from
                        // the metrics, so the later notifyLoadFailed receives them without it.
                        if (sdkError.extras != null && sdkError.extras.containsKey("campaign_request_error")) {
                            obj = sdkError.extras.get("campaign_request_error");
                        }
                        if (obj != null && (obj instanceof NetworkError)) {
                            NetworkError networkError = (NetworkError) obj;
                            if (networkError.response != null) {
                                report.put(networkError.response.statusCode, "code");
                            } else {
                                report.put(sdkError.code, "code");
                            }
                            report.put(sdkError.getErrorMessage(), "reason");
                            report.put(sdkError.description, "err_desc");
                            downloadMetrics.error = null;
                        }
                    }
                    SplashConfig splashConfig = ComponentHolder.getInstance().getConfig(SdkController.getInstance().getAppId());
                    // Uses the custom host type when the loader has a host set, and the default
                    // host type otherwise. Either way, the loader's host is resolved through
                    // TrackingSettings.
                    int hostType = TextUtils.isEmpty(webViewLoader.host) ? splashConfig.hostType : splashConfig.customHostType;
                    report.put(TrackingSettings.INSTANCE.resolveHost(hostType, webViewLoader.host), "hst");
                    report.put(1, "126_exclude");
                    downloadMetrics.putExtra("2000126", report);
                    FunctionEvaluator.getInstance().getClass();
                    FunctionEvaluator.reportMetrics(downloadMetrics, "2000126");
                }
            } catch (Exception e) {
                if (SdkConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared so a later successful load can call onLoadSuccess again.
        this.controller.successNotified = false;
        WebViewLoader webViewLoader2 = this.controller;
        // A cancelled loader gets no failure callback, but all of the state reset above has
        // already happened.
        if (!webViewLoader2.cancelled) {
            webViewLoader2.notifyLoadFailed(code, message, downloadMetrics);
        }
        // The unit's entry in DownloadJob.unitStates is set back to 0 when unitId passes the
        // check. All exceptions here are swallowed.
        String unitId = this.controller.unitId;
        try {
            if (io.ktor.util.pipeline.k_2.p(unitId)) {
                try {
                    ConcurrentHashMap unitStates = DownloadJob.unitStates;
                    if (unitStates != null && io.ktor.util.pipeline.k_2.p(unitId)) {
                        unitStates.put(unitId, 0);
                    }
                } catch (Exception e2) {
                    if (SdkConfig.DEBUG) {
                        e2.getMessage();
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
