/*
 * Passes a template WebView's load outcome back to its JavaScript and into the shared load-state
 * records. d handles a finished page, e a load error and f an explicit result code. Each builds a
 * JSON reply carrying callbackId, Base64-encodes it and fires a WindVane event into the
 * WindVaneWebView. Each then updates both the LoadState it was given and the
 * DownloadManagerHolder.INSTANCE entry keyed by groupKey, unitId and key. The reported and
 * resultReported flags make d and f act at most once per instance, while e has no such guard.
 */
package com.mbridge.msdk.internal.campaignload;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import androidx.compose.runtime.l1;

import com.facebook.internal.a0;
import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.foundation.download.download.DownloadCache;
import com.mbridge.msdk.foundation.download.download.DownloadManagerHolder;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport;
import com.mbridge.msdk.foundation.tools.WebViewUtils;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.encoding.StringEncoder;
import com.mbridge.msdk.internal.jsbridge.WebViewConstants;
import com.mbridge.msdk.internal.preload.LoadState;
import com.mbridge.msdk.internal.preload.ReportSender;
import com.mbridge.msdk.internal.reporting.EventReporter;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class TemplateLoadCallback extends android.adservices.topics.a_2 {
    /**
     * Echoed back as the "id" of every JSON reply sent to the page.
     */
    public final String callbackId;
    public final LoadState loadState;
    public final CampaignEntity campaign;
    /**
     * Passed through unchanged as the last argument of ReportSender.send.
     */
    public final boolean reportFlag;
    public final String unitId;
    /**
     * Set at the end of the first d call, after which d does nothing.
     */
    public boolean reported;
    /**
     * Set at the end of the first f call, after which f only sends its metrics event.
     */
    public boolean resultReported;
    /**
     * With groupKey and unitId forms the load-state key groupKey_unitId_key, e.g. "g", "u", "k"
     * give "g_u_k"; groupKey and key also start and end the report key.
     */
    public final String key;
    public final String groupKey;
    /**
     * May be null; the replies are then skipped but load state is still updated.
     */
    public final WindVaneWebView webView;

    public TemplateLoadCallback(String callbackId, WindVaneWebView windVaneWebView, String key, String groupKey, LoadState loadState, CampaignEntity campaignEntity, boolean reportFlag, String unitId) {
        this.webView = windVaneWebView;
        this.key = key;
        this.groupKey = groupKey;
        this.loadState = loadState;
        this.campaign = campaignEntity;
        this.callbackId = callbackId;
        this.reportFlag = reportFlag;
        this.unitId = unitId;
    }

    /**
     * str must be non-null because contains is called on it. On the first call only, a URL without
     * "wfr=1" gets a success reply, a load-state update and a report, and every first call sets
     * the api-version parameter.
     */
    @Override
    public final void d(WebView webView, String str) {
        if (!this.reported) {
            if (!str.contains("wfr=1")) {
                WindVaneWebView windVaneWebView = this.webView;
                if (windVaneWebView != null) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("id", this.callbackId);
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("result", 1);
                        jSONObject2.put("error", "");
                        jSONObject.put("data", jSONObject2);
                        // Flag 2 is Base64.NO_WRAP, so the encoded reply has no line breaks and
                        // fits inside the single-quoted JS string argument.
                        String encodeToString = Base64.encodeToString(jSONObject.toString().getBytes(), 2);
                        String script = TextUtils.isEmpty(encodeToString)
                                ? "javascript:window.WindVane.fireEvent('componentReact', '');"
                                : "javascript:window.WindVane.fireEvent('componentReact','"
                                + StringEncoder.encode(encodeToString) + "');";
                        // loadUrl is skipped on a destroyed view, and its failures are printed and
                        // swallowed so the state updates below still run.
                        if (!windVaneWebView.destroyed) {
                            try {
                                windVaneWebView.loadUrl(script);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        if (SdkConfig.debugEnabled) {
                            e.getLocalizedMessage();
                            int i = Defaults.DEFAULT_VALUE;
                        }
                    }
                }
                ConcurrentHashMap cache = DownloadCache.cacheMap;
                DownloadCache downloadCache = DownloadManagerHolder.INSTANCE;
                String groupKey = this.groupKey;
                StringBuilder builder = l1.u(groupKey, "_");
                String unitId = this.unitId;
                String key = this.key;
                // Records success in the shared cache under the same groupKey_unitId_key string
                // that e and f write, so a later e or f on this instance can overwrite it.
                downloadCache.putLoadState(androidx.privacysandbox.ads.adservices.java.internal.a_2.u(builder, unitId, "_", key), true);
                LoadState loadState = this.loadState;
                loadState.loaded = true;
                StringBuilder builder1 = l1.u(groupKey, "_");
                CampaignEntity campaign = this.campaign;
                builder1.append(campaign.campaignId);
                builder1.append("_");
                a0.d(campaign, builder1);
                // The report key is groupKey, "_", campaignId, "_", whatever a0.d adds to the
                // builder, then key.
                String reportKey = builder1.append(key).toString();
                // Notice campaigns report through sendCode with the notice request id; the others
                // go through send with the report key and reportFlag.
                if (campaign.useNotice) {
                    ReportSender.sendCode(94, campaign.getRequestIdNotice(), loadState);
                } else {
                    ReportSender.send(reportKey, loadState, false, this.reportFlag);
                }
            }
            // Runs on every first call, including "wfr=1" URLs, and targets the WebView argument
            // rather than this.webView.
            try {
                JSONObject jSONObject3 = new JSONObject();
                jSONObject3.put("api_version", "1.0.0");
                // Stores the Base64 of {"api_version":"1.0.0"}; any failure stores an empty string
                // instead, so the parameter is always written.
                String encoded = Base64.encodeToString(jSONObject3.toString().getBytes(), 2);
                WebViewUtils.setParam(webView, WebViewConstants.apiVersionKey, encoded);
            } catch (Exception unused2) {
                WebViewUtils.setParam(webView, WebViewConstants.apiVersionKey, "");
            } catch (Throwable unused) {
                WebViewUtils.setParam(webView, WebViewConstants.apiVersionKey, "");
            }
            // Set last, so a throw from str.contains on a null str leaves the flag false and a
            // later call runs again.
            this.reported = true;
        }
    }

    /**
     * Failure path: marks the load false in both stores, then sends result 2 with error str
     * through 'onSubPlayTemplateViewLoad'. It ignores i and str2, has no once-only guard and can
     * undo an earlier success from d or f.
     */
    @Override
    public final void e(int i, String str, String str2) {
        ConcurrentHashMap cache = DownloadCache.cacheMap;
        // Written before the reply, so the failed state holds even if building or firing the
        // script throws.
        DownloadManagerHolder.INSTANCE.putLoadState(this.groupKey + "_" + this.unitId + "_" + this.key, false);
        this.loadState.loaded = false;
        WindVaneWebView windVaneWebView = this.webView;
        if (windVaneWebView != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("id", this.callbackId);
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("result", 2);
                jSONObject2.put("error", str);
                jSONObject.put("data", jSONObject2);
                String encodeToString = Base64.encodeToString(jSONObject.toString().getBytes(), 2);
                String script = TextUtils.isEmpty(encodeToString)
                        ? "javascript:window.WindVane.fireEvent('onSubPlayTemplateViewLoad', '');"
                        : "javascript:window.WindVane.fireEvent('onSubPlayTemplateViewLoad','"
                        + StringEncoder.encode(encodeToString) + "');";
                // These returns only end the method early; nothing follows the reply.
                if (!windVaneWebView.destroyed) {
                    try {
                        windVaneWebView.loadUrl(script);
                        return;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return;
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                        return;
                    }
                }
            } catch (Exception e) {
                if (SdkConfig.debugEnabled) {
                    e.getLocalizedMessage();
                    int i2 = Defaults.DEFAULT_VALUE;
                }
            }
        }
    }

    /**
     * Reports result i as a separate metrics event before the once-only guard, so every call sends
     * it. A failure there is swallowed and does not stop the rest of the method.
     */
    @Override
    public final void f(int i) {
        CampaignEntity campaignEntity = this.campaign;
        try {
            MetricsReport metricsReport = new MetricsReport();
            metricsReport.put(2, "type");
            metricsReport.put(i, "result");
            EventReporter.getInstance().report("2000155", campaignEntity, metricsReport);
        } catch (Throwable th) {
            th.getMessage();
            int i2 = Defaults.DEFAULT_VALUE;
        }
        // First call only: forwards i to the page as "result" with an empty error, then stores the
        // outcome.
        if (!this.resultReported) {
            WindVaneWebView windVaneWebView = this.webView;
            if (windVaneWebView != null) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("id", this.callbackId);
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("result", i);
                    jSONObject2.put("error", "");
                    jSONObject.put("data", jSONObject2);
                    String encodeToString = Base64.encodeToString(jSONObject.toString().getBytes(), 2);
                    String script = TextUtils.isEmpty(encodeToString)
                            ? "javascript:window.WindVane.fireEvent('onSubPlayTemplateViewLoad', '');"
                            : "javascript:window.WindVane.fireEvent('onSubPlayTemplateViewLoad','"
                            + StringEncoder.encode(encodeToString) + "');";
                    if (!windVaneWebView.destroyed) {
                        try {
                            windVaneWebView.loadUrl(script);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    if (SdkConfig.debugEnabled) {
                        e.getLocalizedMessage();
                        int i3 = Defaults.DEFAULT_VALUE;
                    }
                }
            }
            String groupKey = this.groupKey;
            StringBuilder builder = l1.u(groupKey, "_");
            builder.append(campaignEntity.campaignId);
            builder.append("_");
            a0.d(campaignEntity, builder);
            String key = this.key;
            String reportKey = builder.append(key).toString();
            LoadState loadState2 = this.loadState;
            String str = this.unitId;
            // Only 1 counts as success. f(1) stores true in both stores and sends the report the
            // same way d does; any other value, e.g. f(2), stores false and sends no report.
            if (i == 1) {
                ConcurrentHashMap cache = DownloadCache.cacheMap;
                DownloadManagerHolder.INSTANCE.putLoadState(groupKey + "_" + str + "_" + key, true);
                loadState2.loaded = true;
                boolean useNotice = campaignEntity.useNotice;
                boolean reportFlag = this.reportFlag;
                if (useNotice) {
                    ReportSender.sendCode(94, campaignEntity.getRequestIdNotice(), loadState2);
                } else {
                    ReportSender.send(reportKey, loadState2, false, reportFlag);
                }
            } else {
                ConcurrentHashMap cache = DownloadCache.cacheMap;
                DownloadManagerHolder.INSTANCE.putLoadState(groupKey + "_" + str + "_" + key, false);
                loadState2.loaded = false;
            }
            // Set even after a failure result, so a later f(1) cannot turn this instance into a
            // success, though e can still mark it failed.
            this.resultReported = true;
        }
    }
}
