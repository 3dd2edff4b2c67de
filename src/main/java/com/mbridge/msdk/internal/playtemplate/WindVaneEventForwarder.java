/*
 * Turns play-template callbacks into WindVane events in the container's web view, so page script
 * learns of clicks, end-card display, play start, completion and failure. Each event method
 * reaches the MBridgeBTContainer through the k0 listener's c_3 field and builds a JSON payload
 * {"id": instanceId, "data": {...}}. It Base64-encodes the payload without line wraps, passes it
 * through StringEncoder.encode and loads a javascript: URL that calls window.WindVane.fireEvent
 * with the event name. Error reports skip the web view and go to the container's orgListener,
 * while the metrics report goes to the k0 listener's w method. Every callback does nothing while
 * listener is null, and each one reads container.webView afresh.
 */
package com.mbridge.msdk.internal.playtemplate;

import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.k0;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.mbridge.msdk.SdkConstants;
import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.encoding.StringEncoder;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.video.bt.module.MBridgeBTContainer;
import com.mbridge.msdk.video.bt.module.listener.BtModuleAltListener;
import com.mbridge.msdk.video.bt.module.orglistener.OrgModuleReportListener;
import com.mbridge.msdk.videocommon.entity.ReportData;

import org.json.JSONException;
import org.json.JSONObject;

public final class WindVaneEventForwarder extends BasePlayListener {
    /**
     * Every method casts this to k0, and all but onMetricsReported also cast its c_3 field to
     * MBridgeBTContainer, so a listener of another type throws ClassCastException; null turns
     * every callback into a no-op.
     */
    public final BtModuleAltListener listener;
    /**
     * Sent as the "id" field of every payload so script can tell which sub-template raised the
     * event; the constructor fills it from the parameter named event.
     */
    public final String instanceId;

    public WindVaneEventForwarder(BtModuleAltListener btModuleAltListener, String event) {
        this.listener = btModuleAltListener;
        this.instanceId = event;
    }

    /**
     * Hands the cancel flag and report data to the k0 listener's w method, together with this
     * forwarder's instanceId; the DownloadMetrics argument is not passed on.
     */
    @Override
    public final void onMetricsReported(DownloadMetrics report, boolean isCancelled, ReportData data) {
        BtModuleAltListener listener = this.listener;
        if (listener != null) {
            int defaultValue = Defaults.DEFAULT_VALUE;
            String event = this.instanceId;
            ((k0) listener).w(event, isCancelled, data);
        }
    }

    /**
     * Fires onSubPlayTemplateViewClicked; for instanceId "p1", adId "a" and cgn "u" the payload is
     * {"id":"p1","data":{<instance-id key>:"a","unitId":"u"}}, and isHb is not part of it.
     */
    @Override
    public final void onEventTracked(String adId, String cgn, boolean isHb) {
        BtModuleAltListener listener = this.listener;
        if (listener != null) {
            int defaultValue = Defaults.DEFAULT_VALUE;
            String event = this.instanceId;
            // Both casts run before the web view check, so a listener of the wrong type fails here
            // even when no event would be fired.
            MBridgeBTContainer container = (MBridgeBTContainer) ((k0) listener).c_3;
            // Without a web view there is no page to notify, so the event is dropped before any
            // payload is built.
            if (container.webView != null) {
                JSONObject payload = new JSONObject();
                try {
                    payload.put("id", event);
                    JSONObject data = new JSONObject();
                    data.put(SdkConstants.CAMPAIGN_KEY_INSTANCE_ID, adId);
                    data.put("unitId", cgn);
                    payload.put("data", data);
                    int tag = MBridgeBTContainer.TAG;
                    payload.toString();
                } catch (JSONException e) {
                    int tag = MBridgeBTContainer.TAG;
                    e.getMessage();
                    int level = Defaults.DEFAULT_VALUE;
                }
                WindVaneWebView webView = container.webView;
                // Flag 2 is Base64.NO_WRAP, so the encoding has no line breaks that would split
                // the single-quoted JavaScript string argument.
                String encoded = Base64.encodeToString(payload.toString().getBytes(), 2);
                // An empty encoding fires the event with an empty string argument; otherwise the
                // encoded text is placed between the quotes.
                String script = TextUtils.isEmpty(encoded)
                        ? "javascript:window.WindVane.fireEvent('onSubPlayTemplateViewClicked', '');"
                        : a_2.p("javascript:window.WindVane.fireEvent('onSubPlayTemplateViewClicked','",
                        StringEncoder.encode(encoded), "');");
                // Views already marked destroyed are skipped, and any Throwable from loadUrl is
                // printed and swallowed so the callback always returns normally.
                if (webView != null && !webView.destroyed) {
                    try {
                        webView.loadUrl(script);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fires onSubPlayTemplateViewEndcardShowSuccess with the same payload shape as the click
     * event, built from adId and cgn.
     */
    @Override
    public final void onEventSent(String adId, String cgn) {
        BtModuleAltListener listener = this.listener;
        if (listener != null) {
            int defaultValue = Defaults.DEFAULT_VALUE;
            String event = this.instanceId;
            MBridgeBTContainer container = (MBridgeBTContainer) ((k0) listener).c_3;
            if (container.webView != null) {
                JSONObject payload = new JSONObject();
                try {
                    payload.put("id", event);
                    JSONObject data = new JSONObject();
                    data.put(SdkConstants.CAMPAIGN_KEY_INSTANCE_ID, adId);
                    data.put("unitId", cgn);
                    payload.put("data", data);
                    int tag = MBridgeBTContainer.TAG;
                    payload.toString();
                } catch (JSONException e) {
                    int tag = MBridgeBTContainer.TAG;
                    e.getMessage();
                    int level = Defaults.DEFAULT_VALUE;
                }
                WindVaneWebView webView = container.webView;
                String encoded = Base64.encodeToString(payload.toString().getBytes(), 2);
                String script = TextUtils.isEmpty(encoded)
                        ? "javascript:window.WindVane.fireEvent('onSubPlayTemplateViewEndcardShowSuccess', '');"
                        : a_2.p("javascript:window.WindVane.fireEvent('onSubPlayTemplateViewEndcardShowSuccess','",
                        StringEncoder.encode(encoded), "');");
                if (webView != null && !webView.destroyed) {
                    try {
                        webView.loadUrl(script);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fires onSubPlayTemplateViewPlayStart; unlike the click and end-card events, the data ids
     * come from the container's own instanceId and unitId, since this callback carries only
     * metrics, which are not sent.
     */
    @Override
    public final void onMetricsReady(DownloadMetrics metrics) {
        BtModuleAltListener listener = this.listener;
        if (listener != null) {
            int defaultValue = Defaults.DEFAULT_VALUE;
            String event = this.instanceId;
            MBridgeBTContainer container = (MBridgeBTContainer) ((k0) listener).c_3;
            if (container.webView != null) {
                JSONObject payload = new JSONObject();
                try {
                    payload.put("id", event);
                    JSONObject data = new JSONObject();
                    data.put(SdkConstants.CAMPAIGN_KEY_INSTANCE_ID, container.instanceId);
                    data.put("unitId", container.unitId);
                    payload.put("data", data);
                    int tag = MBridgeBTContainer.TAG;
                    payload.toString();
                } catch (JSONException e) {
                    int tag = MBridgeBTContainer.TAG;
                    e.getMessage();
                    int level = Defaults.DEFAULT_VALUE;
                }
                WindVaneWebView webView = container.webView;
                String encoded = Base64.encodeToString(payload.toString().getBytes(), 2);
                String script = TextUtils.isEmpty(encoded)
                        ? "javascript:window.WindVane.fireEvent('onSubPlayTemplateViewPlayStart', '');"
                        : a_2.p("javascript:window.WindVane.fireEvent('onSubPlayTemplateViewPlayStart','",
                        StringEncoder.encode(encoded), "');");
                if (webView != null && !webView.destroyed) {
                    try {
                        webView.loadUrl(script);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Error codes are not shown to the page; they go unchanged to the container's orgListener and
     * are dropped when it is null.
     */
    @Override
    public final void onErrorReported(int reportCode, String unitId, String instanceId) {
        BtModuleAltListener listener = this.listener;
        if (listener != null) {
            int defaultValue = Defaults.DEFAULT_VALUE;
            OrgModuleReportListener orgModuleReportListener = ((MBridgeBTContainer) ((k0) listener).c_3).orgListener;
            if (orgModuleReportListener != null) {
                orgModuleReportListener.onErrorReported(reportCode, unitId, instanceId);
            }
        }
    }

    /**
     * Fires onSubPlayTemplateViewPlayCompleted; data also carries "convert": true, e.g.
     * {"id":"p1","data":{"convert":true,<instance-id key>:"a","unitId":"u"}}.
     */
    @Override
    public final void onPageEvent(String adId, String cgn) {
        BtModuleAltListener listener = this.listener;
        if (listener != null) {
            int defaultValue = Defaults.DEFAULT_VALUE;
            String event = this.instanceId;
            MBridgeBTContainer container = (MBridgeBTContainer) ((k0) listener).c_3;
            if (container.webView != null) {
                JSONObject payload = new JSONObject();
                try {
                    payload.put("id", event);
                    JSONObject data = new JSONObject();
                    data.put("convert", true);
                    data.put(SdkConstants.CAMPAIGN_KEY_INSTANCE_ID, adId);
                    data.put("unitId", cgn);
                    payload.put("data", data);
                    int tag = MBridgeBTContainer.TAG;
                    payload.toString();
                } catch (JSONException e) {
                    int tag = MBridgeBTContainer.TAG;
                    e.getMessage();
                    int level = Defaults.DEFAULT_VALUE;
                }
                WindVaneWebView webView = container.webView;
                String encoded = Base64.encodeToString(payload.toString().getBytes(), 2);
                String script = TextUtils.isEmpty(encoded)
                        ? "javascript:window.WindVane.fireEvent('onSubPlayTemplateViewPlayCompleted', '');"
                        : a_2.p("javascript:window.WindVane.fireEvent('onSubPlayTemplateViewPlayCompleted','",
                        StringEncoder.encode(encoded), "');");
                if (webView != null && !webView.destroyed) {
                    try {
                        webView.loadUrl(script);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fires onSubPlayTemplateViewPlayFailed with the container's ids plus "error" set to reason,
     * so a reason such as ViewNotFoundTask's "not found View IDS" reaches script as data.error.
     */
    @Override
    public final void onMetricsUpdated(DownloadMetrics metrics, String reason) {
        BtModuleAltListener listener = this.listener;
        if (listener != null) {
            int defaultValue = Defaults.DEFAULT_VALUE;
            String event = this.instanceId;
            MBridgeBTContainer container = (MBridgeBTContainer) ((k0) listener).c_3;
            if (container.webView != null) {
                JSONObject payload = new JSONObject();
                try {
                    payload.put("id", event);
                    JSONObject data = new JSONObject();
                    data.put(SdkConstants.CAMPAIGN_KEY_INSTANCE_ID, container.instanceId);
                    data.put("unitId", container.unitId);
                    // A null reason leaves the error key out, because org.json removes a key when
                    // a null value is put.
                    data.put("error", reason);
                    payload.put("data", data);
                    int tag = MBridgeBTContainer.TAG;
                    payload.toString();
                } catch (JSONException e) {
                    int tag = MBridgeBTContainer.TAG;
                    e.getMessage();
                    int level = Defaults.DEFAULT_VALUE;
                }
                WindVaneWebView webView = container.webView;
                String encoded = Base64.encodeToString(payload.toString().getBytes(), 2);
                String script = TextUtils.isEmpty(encoded)
                        ? "javascript:window.WindVane.fireEvent('onSubPlayTemplateViewPlayFailed', '');"
                        : a_2.p("javascript:window.WindVane.fireEvent('onSubPlayTemplateViewPlayFailed','",
                        StringEncoder.encode(encoded), "');");
                if (webView != null && !webView.destroyed) {
                    try {
                        webView.loadUrl(script);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }
    }
}
