/*
 * Serves as the native side of a web-page bridge for a splash ad. Each public handler receives the
 * page's call object and a JSON string, then either answers the page, drives the splash countdown
 * and close button, or forwards the call to the SplashSignal, CommonJsUtil, IntentUtils or the web
 * view's listener. attach must run first: it picks up the SplashSignal attached to the
 * WindVaneWebView, and 11 of the handlers do nothing while splashSignal is null. The countdown and
 * close-button handlers reach the CountDownController through
 * splashSignal.databaseHelper.controller. Most handlers catch failures and print or drop them, so
 * the page gets no error back.
 */
package com.mbridge.msdk.internal.splashbridge;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.google.android.play.core.hsdp.service.x;
import com.iap.common.util.CommonJsUtil;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.tools.WebViewUtils;
import com.mbridge.msdk.internal.bridge.BaseBridge;
import com.mbridge.msdk.internal.bridge.StringEncoder;
import com.mbridge.msdk.internal.click.IntentUtils;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.device.DeviceInfo2;
import com.mbridge.msdk.internal.setting.ComponentHolder;
import com.mbridge.msdk.internal.splash.CountDownController;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneParams;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.setting.UnitSetting;
import com.mbridge.msdk.splash.signal.SplashSignal;
import com.mbridge.msdk.splash.view.MBSplashView;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashBridge extends BaseBridge {
    /**
     * Set only by attach, and only when the web view's object is a SplashSignal; otherwise it
     * keeps its previous value, which starts as null.
     */
    public SplashSignal splashSignal;

    public SplashBridge() {
        super(0);
    }

    /**
     * Stores the context in the inherited field and takes the SplashSignal from the web view; a
     * web view without one leaves splashSignal unchanged, and any exception is dropped.
     */
    @Override
    public final void attach(Context context, WindVaneWebView windVaneWebView) {
        this.context = context;
        try {
            if (windVaneWebView.getObject() != null && windVaneWebView.getObject() instanceof SplashSignal) {
                this.splashSignal = (SplashSignal) windVaneWebView.getObject();
            }
        } catch (Throwable t) {
            int defaultValue = Defaults.DEFAULT_VALUE;
        }
    }

    /**
     * An empty or null str is ignored; malformed JSON is printed and nothing is forwarded to
     * CommonJsUtil.
     */
    public final void getFileInfo(final Object obj, final String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                CommonJsUtil.getFileInfo(obj, new JSONObject(str));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a page error to the web view listener as code 0, with str as the message and the
     * current URL. obj must be a WindVaneParams; any other type, or a null str, throws inside the
     * try and is dropped, so nothing is reported.
     */
    public final void handlerH5Exception(final Object obj, final String str) {
        if (obj != null) {
            try {
                WindVaneWebView windVaneWebView = ((WindVaneParams) obj).webView;
                if (windVaneWebView != null && windVaneWebView.getWebViewListener() != null) {
                    windVaneWebView.getWebViewListener().onReceivedError(0, str.toString(), windVaneWebView.getUrl());
                }
            } catch (Throwable t) {
                int defaultValue = Defaults.DEFAULT_VALUE;
            }
        }
    }

    /**
     * There is no empty check here, so an empty str fails to parse and is printed; only
     * JSONException is caught, so anything else thrown reaches the caller.
     */
    public final void increaseOfferFrequence(final Object obj, final String str) {
        try {
            CommonJsUtil.increaseOfferFrequence(obj, new JSONObject(str));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores str and answers the page with the splash configuration. It builds a JSON object of
     * sdkSetting, device info, the signal's campaigns, the unit setting, the app setting when one
     * is stored, and sdk_info, then Base64-encodes it and passes it through StringEncoder.encode.
     * Any failure while building this is swallowed, so the page then gets no callback at all.
     */
    public final void init(final Object obj, final String str) {
        int defaultValue = Defaults.DEFAULT_VALUE;
        if (this.splashSignal != null) {
            String mUnitId = this.splashSignal.unitId;
            String mUnitIdentity = this.splashSignal.unitIdentity;
            try {
                JSONObject json = new JSONObject();
                DeviceInfo2 deviceInfo = new DeviceInfo2(SdkController.getInstance().context);
                JSONObject sdkSetting = new JSONObject();
                sdkSetting.put("dev_close_state", 0);
                json.put("sdkSetting", sdkSetting);
                json.put("device", deviceInfo.toJson());
                json.put("campaignList", CampaignEntity.toJsonArray(this.splashSignal.campaigns));
                ComponentHolder holder = ComponentHolder.getInstance();
                String appId = SdkController.getInstance().getAppId();
                // A stored setting for this app and unit identity is used when present, otherwise
                // a default one; either way the signal's own unit values are written onto it
                // before it is serialized.
                UnitSetting unitSetting = holder.getUnitSetting(appId, mUnitIdentity);
                if (unitSetting == null) {
                    unitSetting = UnitSetting.createDefault(mUnitIdentity);
                }
                // An empty signal unitId keeps the unitId the setting already has, while
                // unitIdentity, tempCache and offerUnitId are always overwritten.
                if (!TextUtils.isEmpty(mUnitId)) {
                    unitSetting.unitId = mUnitId;
                }
                unitSetting.unitIdentity = mUnitIdentity;
                unitSetting.tempCache = this.splashSignal.tempCache;
                unitSetting.offerUnitId = this.splashSignal.offerUnitId;
                json.put("unitSetting", unitSetting.toJson());
                ComponentHolder holder2 = ComponentHolder.getInstance();
                String appId2 = SdkController.getInstance().getAppId();
                String appSetting = holder2.getAppSetting(appId2);
                // appSetting is kept as a JSON string; if it is present but not valid JSON, the
                // outer catch drops the whole reply.
                if (!TextUtils.isEmpty(appSetting)) {
                    json.put("appSetting", new JSONObject(appSetting));
                }
                json.put("sdk_info", "MAL_17.2.31,3.0.1");
                json.toString();
                String encoded = Base64.encodeToString(json.toString().getBytes(), 2);
                // Only a WindVaneParams carries the callbackId and web view, so other call objects
                // get no reply.
                if (obj instanceof WindVaneParams) {
                    WindVaneParams windVaneParams = (WindVaneParams) obj;
                    // Hands the encoded settings back to the page's WindVane callback
                    String script = TextUtils.isEmpty(encoded) ? "javascript:window.WindVane.onSuccess(" + windVaneParams.callbackId + ",'');" : "javascript:window.WindVane.onSuccess(" + windVaneParams.callbackId + ",'" + StringEncoder.encode(encoded) + "');";
                    WindVaneWebView windVaneWebView = windVaneParams.webView;
                    // A destroyed web view is skipped so no script is loaded into it; load errors
                    // are printed, not rethrown.
                    if (windVaneWebView != null && !windVaneWebView.destroyed) {
                        try {
                            windVaneWebView.loadUrl(script);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
            } catch (Throwable t) {
                defaultValue = Defaults.DEFAULT_VALUE;
            }
        }
    }

    /**
     * Installs the first campaign through databaseHelper after overlaying the page's fields on it,
     * and only when str is non-empty. With an empty campaign list, campaignEntity starts as null.
     */
    public final void install(final Object obj, final String str) {
        if (this.splashSignal != null) {
            int defaultValue = Defaults.DEFAULT_VALUE;
            try {
                ArrayList<CampaignEntity> campaigns = this.splashSignal.campaigns;
                if (campaigns != null) {
                    CampaignEntity campaignEntity = campaigns.size() > 0 ? campaigns.get(0) : null;
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            JSONObject campaignJson = CampaignEntity.toJson(campaignEntity);
                            JSONObject params = new JSONObject(str);
                            // Every key in str is copied onto the campaign's JSON as a string,
                            // replacing any existing value. For example, {"unitId":"u1","x":5}
                            // sets x to "5", and the rebuilt campaign gets unitId "u1".
                            Iterator<String> keys = params.keys();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                campaignJson.put(next, params.getString(next));
                            }
                            CampaignEntity updated = CampaignEntity.fromJson(campaignJson);
                            String optString = campaignJson.optString("unitId");
                            if (!TextUtils.isEmpty(optString)) {
                                updated.unitId = optString;
                            }
                            campaignEntity = updated;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (this.splashSignal.databaseHelper != null) {
                            this.splashSignal.databaseHelper.install(campaignEntity);
                        }
                    }
                }
            } catch (Throwable t) {
                defaultValue = Defaults.DEFAULT_VALUE;
            }
        }
    }

    /**
     * Forwards the web view to WebViewUtils only when obj is a WindVaneParams; other call objects
     * are ignored.
     */
    public final void onSignalCommunication(final Object obj, final String str) {
        try {
            int defaultValue = Defaults.DEFAULT_VALUE;
            if (this.splashSignal != null) {
                try {
                    if (obj instanceof WindVaneParams) {
                        WebViewUtils.onSignalCommunication(((WindVaneParams) obj).webView);
                    }
                } catch (Throwable t) {
                    defaultValue = Defaults.DEFAULT_VALUE;
                }
            }
        } catch (Throwable t) {
            int defaultValue = Defaults.DEFAULT_VALUE;
        }
    }

    /**
     * Opens the url field of str according to its type. For example, {"url":"u","type":2} goes to
     * openInBrowser and type 1 goes to openInApp, while any other or missing type (optInt gives 0)
     * does nothing. An empty str ends here after the x.F call.
     */
    public final void openURL(final Object obj, final String str) {
        int defaultValue = Defaults.DEFAULT_VALUE;
        if (this.splashSignal != null) {
            if (TextUtils.isEmpty(str)) {
                x.F(obj, "params is null");
                return;
            }
            // The SDK's context is preferred and the web view's own context is the fallback when
            // it is null; with neither, nothing is opened.
            Context context = SdkController.getInstance().context;
            if (!TextUtils.isEmpty(str)) {
                try {
                    if (context == null && (obj instanceof WindVaneParams)) {
                        View view = ((WindVaneParams) obj).webView;
                        if (view != null) {
                            context = view.getContext();
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    defaultValue = Defaults.DEFAULT_VALUE;
                }
                if (context != null) {
                    try {
                        JSONObject params = new JSONObject(str);
                        String optString = params.optString("url");
                        int optInt = params.optInt("type");
                        if (optInt == 1) {
                            IntentUtils.openInApp(context, optString);
                        } else if (optInt == 2) {
                            IntentUtils.openInBrowser(context, optString);
                        }
                    } catch (JSONException e2) {
                        e2.getMessage();
                        defaultValue = Defaults.DEFAULT_VALUE;
                    } catch (Throwable t) {
                        t.getMessage();
                        defaultValue = Defaults.DEFAULT_VALUE;
                    }
                }
            }
        }
    }

    /**
     * Forwards obj to the signal; exceptions thrown there are dropped.
     */
    public final void pauseCountDown(final Object obj, final String str) {
        try {
            int defaultValue = Defaults.DEFAULT_VALUE;
            if (this.splashSignal != null) {
                this.splashSignal.pauseCountDown(obj);
            }
        } catch (Throwable t) {
            int defaultValue = Defaults.DEFAULT_VALUE;
        }
    }

    /**
     * Reads isReady from str, defaulting to 1 when the key is absent, and reports it to the web
     * view listener. obj must be a WindVaneParams, and a null or malformed str is dropped without
     * reporting.
     */
    public final void readyStatus(final Object obj, final String str) {
        if (obj != null) {
            try {
                int optInt = new JSONObject(str).optInt("isReady", 1);
                WindVaneWebView windVaneWebView = ((WindVaneParams) obj).webView;
                if (windVaneWebView != null && windVaneWebView.getWebViewListener() != null) {
                    windVaneWebView.getWebViewListener().onReadyState(optInt);
                }
            } catch (Throwable t) {
                int defaultValue = Defaults.DEFAULT_VALUE;
            }
        }
    }

    /**
     * Hands the raw call object and JSON to the signal without parsing them.
     */
    public final void reportUrls(final Object obj, final String str) {
        try {
            int defaultValue = Defaults.DEFAULT_VALUE;
            if (this.splashSignal != null) {
                this.splashSignal.reportUrls(obj, str);
            }
        } catch (Throwable t) {
            int defaultValue = Defaults.DEFAULT_VALUE;
        }
    }

    /**
     * Sets the controller's countdown from the required countdown field of str; a missing or
     * non-integer value raises a JSONException, which is printed. Only JSONException is caught, so
     * a controller that is not a CountDownController throws to the caller.
     */
    public final void resetCountdown(final Object obj, String str) {
        int defaultValue = Defaults.DEFAULT_VALUE;
        if (this.splashSignal != null) {
            try {
                if (!TextUtils.isEmpty(str)) {
                    int countdown = new JSONObject(str).getInt("countdown");
                    if (this.splashSignal.databaseHelper != null) {
                        CountDownController countDownController = (CountDownController) this.splashSignal.databaseHelper.controller;
                        countDownController.countdown = countdown;
                        Handler handler = countDownController.handler;
                        // Pending message 1 is removed first so that only one is queued, due 1000
                        // ms later; without this, an earlier queued message 1 would also be
                        // delivered.
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000L);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards both arguments to the signal; exceptions thrown there are dropped.
     */
    public final void resumeCountDown(final Object obj, final String str) {
        try {
            int defaultValue = Defaults.DEFAULT_VALUE;
            if (this.splashSignal != null) {
                this.splashSignal.resumeCountDown(obj, str);
            }
        } catch (Throwable t) {
            int defaultValue = Defaults.DEFAULT_VALUE;
        }
    }

    /**
     * Only str reaches the signal; obj is not passed on.
     */
    public final void sendImpressions(final Object obj, String str) {
        try {
            int defaultValue = Defaults.DEFAULT_VALUE;
            if (this.splashSignal != null) {
                this.splashSignal.sendImpressions(str);
            }
        } catch (Throwable t) {
            int defaultValue = Defaults.DEFAULT_VALUE;
        }
    }

    /**
     * A missing state reads as 0, which shows the close button; only state 2 hides it. Nothing
     * changes when the splash view or its close view is null.
     */
    public final void toggleCloseBtn(final Object obj, final String str) {
        int defaultValue = Defaults.DEFAULT_VALUE;
        if (this.splashSignal != null) {
            try {
                if (!TextUtils.isEmpty(str)) {
                    int optInt = new JSONObject(str).optInt("state");
                    if (this.splashSignal.databaseHelper != null) {
                        MBSplashView mBSplashView = ((CountDownController) this.splashSignal.databaseHelper.controller).splashView;
                        if (!(mBSplashView == null || mBSplashView.closeView == null)) {
                            // State 2 hides the close button
                            if (optInt == 2) {
                                mBSplashView.closeView.setVisibility(8);
                            } else {
                                mBSplashView.closeView.setVisibility(0);
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                defaultValue = Defaults.DEFAULT_VALUE;
            }
        }
    }

    /**
     * Calls close(1) on the countdown controller without reading either argument; with no try
     * here, any exception reaches the caller.
     */
    public final void triggerCloseBtn(final Object obj, final String str) {
        int defaultValue = Defaults.DEFAULT_VALUE;
        if (this.splashSignal != null && this.splashSignal.databaseHelper != null) {
            ((CountDownController) this.splashSignal.databaseHelper.controller).close(1);
        }
    }
}
