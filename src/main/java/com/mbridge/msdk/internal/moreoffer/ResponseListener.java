/*
 * Handles the network reply for two kinds of request, chosen by the constructor that built the
 * listener: a more-offer campaign load or an applet request. For more-offer replies it parses the
 * JSON payload into a campaign unit and stores it on the request only when at least five campaigns
 * came back. It writes a one-time load log and a metrics event on every response, and routes
 * failures through reportLoadFailure so they reach the manager's onLoadFailed. Applet replies
 * clear the request's loading flag, then either pass the payload to AppletRequest.handleResponse
 * or notify the request's listener and report an error.
 */
package com.mbridge.msdk.internal.moreoffer;

import android.text.TextUtils;

import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.entity.ParsedCampaignUnit;
import com.mbridge.msdk.foundation.same.net.ResponseCallback;
import com.mbridge.msdk.foundation.same.net.exception.NetworkError;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.config.PayloadHolder;
import com.mbridge.msdk.internal.report.EventReporter;
import com.mbridge.msdk.internal.thread.ThreadPools;
import com.mbridge.msdk.scheme.applet.AppletException;
import com.mbridge.msdk.scheme.applet.AppletRequest;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * One instance serves one request: type and target are final, and every method casts target
 * according to type.
 */
public final class ResponseListener extends ResponseCallback {
    // 0: more-offer request, 1: applet request
    public final byte type;
    /**
     * Holds a MoreOfferRequest when type is 0 or an AppletRequest when type is 1; the constructors
     * always pair them that way.
     */
    public final Object target;

    /**
     * Binds the more-offer path; reportLoadFailure casts target to MoreOfferRequest without
     * checking type, so it belongs to listeners built here.
     */
    public ResponseListener(MoreOfferRequest request) {
        super();
        this.type = 0;
        this.target = request;
    }

    public ResponseListener(AppletRequest request) {
        super();
        this.type = 1;
        this.target = request;
    }

    @Override
    public final void onResponse(PayloadHolder payload) {
        // Both branches call the superclass onResponse before reading the payload.
        switch (this.type) {
            case 0:
                super.onResponse(payload);
                int status;
                // A null payload on the more-offer path ends here with no failure report and no
                // manager callback.
                if (payload != null) {
                    JSONObject json = payload.result != null ? (JSONObject) payload.result : new JSONObject();
                    status = json.optInt("status");
                    // Only status 1 counts as success. Any other value goes to reportLoadFailure
                    // with the reply's msg, including 0, which optInt returns when the key is
                    // absent.
                    if (1 == status) {
                        // The response time is stamped only for status-1 replies.
                        this.updateResponseTime(System.currentTimeMillis());
                        String text = json.optString("version");
                        JSONObject data = json.optJSONObject("data");
                        ParsedCampaignUnit unit = null;
                        if ("v5".equals(text)) {
                            unit = CampaignUnit.parse(null, data);
                        } else {
                            unit = CampaignUnit.parse(null, data);
                        }
                        // A unit counts as loaded only if its campaign list is non-null and
                        // non-empty. Otherwise the failure text comes from the unit's message,
                        // falling back to the reply's msg.
                        boolean hasCampaigns = unit != null && unit.campaigns != null && unit.campaigns.size() > 0;
                        // text is reused from here on to hold the failure message.
                        text = null;
                        if (hasCampaigns) {
                            // Without request params, unitId and requestId cannot be read, so the
                            // load is reported to the manager as failed even though campaigns were
                            // parsed.
                            if (((MoreOfferRequest) this.target).requestParams != null) {
                                try {
                                    ((MoreOfferRequest) this.target).unitId = (String) ((LinkedHashMap) ((MoreOfferRequest) this.target).requestParams.d).get("unit_id");
                                    ((MoreOfferRequest) this.target).requestId = (String) ((LinkedHashMap) ((MoreOfferRequest) this.target).requestParams.d).get("r_id");
                                    // Fewer than five campaigns is treated as a failure with code
                                    // 12930014: for example, a reply with 3 campaigns leaves
                                    // campaignUnit unset and reports result 2.
                                    if (unit.campaigns != null && unit.campaigns.size() >= 5) {
                                        ((MoreOfferRequest) this.target).campaignUnit = unit;
                                        // Refresh scheduling starts only when an interval is set
                                        // and refreshMode is 1.
                                        if (((MoreOfferRequest) this.target).refreshInterval > 0) {
                                            if (((MoreOfferRequest) this.target).refreshMode == 1) {
                                                MoreOfferRequest.startRefresh((MoreOfferRequest) this.target);
                                            }
                                        }

                                        // loadReported limits the load log to once per request,
                                        // while the metrics event below is sent on every response.
                                        if (!((MoreOfferRequest) this.target).loadReported) {
                                            com.facebook.appevents.internal.d_2.i(((MoreOfferRequest) this.target).campaign, SdkController.getInstance().context, "more offer load success", ((MoreOfferRequest) this.target).unitId, ((MoreOfferRequest) this.target).requestId);
                                            ((MoreOfferRequest) this.target).loadReported = true;
                                        }

                                        // MetricsReport.put takes the value first and the key
                                        // second, so this records result=1, plus retry=1 when the
                                        // request is a retry.
                                        MetricsReport report = new MetricsReport();
                                        report.put("1", "result");
                                        if (((MoreOfferRequest) this.target).isRetry) {
                                            report.put("1", "retry");
                                        }

                                        EventReporter.getInstance().report("m_mof_req_result", ((MoreOfferRequest) this.target).campaign, report);
                                        // This call comes last, after campaignUnit and the ids are
                                        // stored on the request.
                                        MoreOfferRequest.onCampaignsReady((MoreOfferRequest) this.target);
                                    } else {
                                        if (!((MoreOfferRequest) this.target).loadReported) {
                                            com.facebook.appevents.internal.d_2.i(((MoreOfferRequest) this.target).campaign, SdkController.getInstance().context, "more offer load failed errorCode: -999 errorMsg: The campaign quantity less than 5.", ((MoreOfferRequest) this.target).unitId, ((MoreOfferRequest) this.target).requestId);
                                            ((MoreOfferRequest) this.target).loadReported = true;
                                        }

                                        MetricsReport report = new MetricsReport();
                                        report.put("2", "result");
                                        report.put("12930014", "code");
                                        if (((MoreOfferRequest) this.target).isRetry) {
                                            report.put("1", "retry");
                                        }

                                        EventReporter.getInstance().report("m_mof_req_result", ((MoreOfferRequest) this.target).campaign, report);
                                        MoreOfferManager.getInstance().onLoadFailed();
                                    }
                                } catch (Exception e) {
                                    // Any exception in the block, such as a cast failure on the
                                    // params map, still ends in onLoadFailed.
                                    e.getMessage();
                                    int level = Defaults.level;
                                    MoreOfferManager.getInstance().onLoadFailed();
                                }
                            } else {
                                MoreOfferManager.getInstance().onLoadFailed();
                            }

                            // Runs for every non-empty parse whichever branch above ran, including
                            // the under-five failure; unit is non-null here because hasCampaigns
                            // was true.
                            this.onCampaignsLoaded(unit.campaigns.size());
                        } else {
                            if (unit != null) {
                                text = unit.message;
                            }

                            // TextUtils.isEmpty treats both null and "" as missing, so an absent
                            // or blank unit message falls back to msg.
                            if (TextUtils.isEmpty(text)) {
                                text = json.optString("msg");
                            }

                            this.reportLoadFailure(status, text);
                        }
                    } else {
                        this.reportLoadFailure(status, json.optString("msg"));
                    }
                }
                return;
            // Applet path: the loading flag is cleared before handling, so it is false even if
            // handling fails.
            default:
                super.onResponse(payload);
                ((AppletRequest) this.target).loading = false;
                // A present result is parsed by AppletRequest.handleResponse, and an
                // AppletException from it becomes onFailure with code -2. A null payload or result
                // with no listener set is dropped with no report.
                if (payload != null && payload.result != null) {
                    try {
                        AppletRequest.handleResponse((AppletRequest) this.target, payload);
                    } catch (AppletException e) {
                        ((AppletRequest) this.target).onFailure(-2, e.getMessage());
                    }
                } else if (((AppletRequest) this.target).listener != null) {
                    if (SdkConfig.debug) {
                        int level = Defaults.level;
                    }

                    // Listener exceptions are caught so the error report below still runs.
                    try {
                        try {
                            ((AppletRequest) this.target).listener.u(((AppletRequest) this.target).requestKey);
                        } catch (Exception e) {
                            if (SdkConfig.debug) {
                                e.getMessage();
                                int level = Defaults.level;
                            }
                        }
                    } catch (Exception e) {
                        if (SdkConfig.debug) {
                            int level = Defaults.level;
                        }
                    }

                    // The error is reported with the request's unit and request ids.
                    ThreadPools.reportError(SdkController.getInstance().context, "response or result is null", ((AppletRequest) this.target).unitId, ((AppletRequest) this.target).requestId);
                }
        }
    }

    @Override
    public final void onError(NetworkError error) {
        switch (this.type) {
            case 0:
                // More-offer network errors share the same failure path, passing the error's code
                // and a text derived from the error.
                this.reportLoadFailure(error.code, com.huawei.secure.android.common.ssl.util.c.c(error));
                return;
            default:
                ((AppletRequest) this.target).loading = false;
                int code;
                String message;
                // With no listener set, an applet network error only clears the loading flag.
                if (((AppletRequest) this.target).listener != null) {
                    if (error != null) {
                        code = error.code;
                        message = error.getMessage();
                        // Code 10 gets a fixed message, so the report reads "network error by code
                        // 10 and request timeout".
                        if (code == 10) {
                            message = "request timeout";
                        }
                    } else {
                        // A null error is reported as code -1 with the text "unKnown".
                        code = -1;
                        message = "unKnown";
                    }

                    if (SdkConfig.debug) {
                        String.valueOf(code);
                        int level = Defaults.level;
                    }

                    // As in onResponse, a listener exception is swallowed so the error report
                    // still runs.
                    try {
                        try {
                            ((AppletRequest) this.target).listener.u(((AppletRequest) this.target).requestKey);
                        } catch (Exception e) {
                            if (SdkConfig.debug) {
                                e.getMessage();
                                int level = Defaults.level;
                            }
                        }
                    } catch (Exception e) {
                        if (SdkConfig.debug) {
                            int level = Defaults.level;
                        }
                    }

                    ThreadPools.reportError(SdkController.getInstance().context, "network error by code " + String.valueOf(code) + " and " + message, ((AppletRequest) this.target).unitId, ((AppletRequest) this.target).requestId);
                }
        }
    }

    /**
     * Shared failure path for the more-offer request. It reads unitId and requestId from the
     * params map, logs the failure text once per request, sends a result=2 metric carrying the
     * given code, then tells the manager the load failed. Every route, including missing params or
     * an exception, ends in onLoadFailed.
     */
    public final void reportLoadFailure(int code, String message) {
        if (((MoreOfferRequest) this.target).requestParams != null) {
            try {
                ((MoreOfferRequest) this.target).unitId = (String) ((LinkedHashMap) ((MoreOfferRequest) this.target).requestParams.d).get("unit_id");
                ((MoreOfferRequest) this.target).requestId = (String) ((LinkedHashMap) ((MoreOfferRequest) this.target).requestParams.d).get("r_id");
                MetricsReport report;
                if (!((MoreOfferRequest) this.target).loadReported) {
                    // The parts are joined without separators: code 5 with message "x" gives "more
                    // offer load failed errorCode:5errorMsg:x".
                    com.facebook.appevents.internal.d_2.i(((MoreOfferRequest) this.target).campaign, SdkController.getInstance().context, "more offer load failed errorCode:" + code + "errorMsg:" + message, ((MoreOfferRequest) this.target).unitId, ((MoreOfferRequest) this.target).requestId);
                    ((MoreOfferRequest) this.target).loadReported = true;
                }

                report = new MetricsReport();
                report.put("2", "result");
                // Concatenating with "" turns the code into a string, so -1 becomes "-1".
                report.put(code + "", "code");
                if (((MoreOfferRequest) this.target).isRetry) {
                    report.put("1", "retry");
                }

                EventReporter.getInstance().report("m_mof_req_result", ((MoreOfferRequest) this.target).campaign, report);
                MoreOfferManager.getInstance().onLoadFailed();
            } catch (Exception e) {
                e.getMessage();
                int level = Defaults.level;
                MoreOfferManager.getInstance().onLoadFailed();
            }
        } else {
            MoreOfferManager.getInstance().onLoadFailed();
        }
    }
}
