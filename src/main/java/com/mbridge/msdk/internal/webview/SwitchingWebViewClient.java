/*
 * Acts as one web view client for several kinds of owner, with the type byte choosing both how the
 * target is cast and what each callback does. On page finish, types 0 and 3 inject the bridge
 * script and push orientation, size and placement values into an MRAID view before firing its
 * ready event. Type 1 marks an AdContainer ready and reports its load once, type 2 flips a media
 * view's pageLoaded flag, and other types run the shared finish handler. Error and state callbacks
 * report to the AdContainer or alert web view, and anything a type does not handle falls through
 * to the superclass.
 */
package com.mbridge.msdk.internal.webview;

import android.support.v4.media.session.b_2;
import android.webkit.WebView;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.error.SdkError;
import com.mbridge.msdk.foundation.tools.WebViewUtils;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.DeviceInfo2;
import com.mbridge.msdk.internal.envcheck.JsBridgeScripts;
import com.mbridge.msdk.internal.script.WebViewScriptCallback;
import com.mbridge.msdk.internal.transport.AdContainer;
import com.mbridge.msdk.internal.utils.CommonUtils;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.nativex.view.LegacyBaseMBMediaView;
import com.mbridge.msdk.video.module.MBridgeAlertWebview;
import com.moloco.sdk.internal.publisher.m0;

import java.util.HashMap;

import org.json.JSONObject;

/** Web view callbacks whose behaviour is chosen by {@link #type}. */
public final class SwitchingWebViewClient extends android.adservices.topics.a_2 {

    /**
     * Fixed at construction and must match the class of target, because each branch casts target
     * without checking and a mismatch throws ClassCastException.
     */
    public final byte type;

    public final Object target;

    public SwitchingWebViewClient(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    /**
     * url is not read by any branch; all work depends on type and target.
     */
    @Override
    public final void d(WebView webView, String url) {
        switch (this.type) {
            case 0: {
                int debugLevel = Defaults.debugLevel;
                // The bridge script goes in first, before any values are pushed, with callback tag
                // 2 here and 4 in type 3; the two MRAID branches otherwise run the same steps.
                webView.evaluateJavascript("javascript:" + JsBridgeScripts.getInstance().getScript(), new WebViewScriptCallback((byte) 2));
                MraidViewHolder mraidViewHolder = (MraidViewHolder) this.target;
                try {
                    int orientation = SdkController.getInstance().context.getResources().getConfiguration().orientation;
                    JSONObject orientationInfo = new JSONObject();
                    // Configuration orientation 2 maps to landscape and 1 to portrait; anything
                    // else, such as 0 for an undefined configuration, becomes undefined.
                    // Orientation 2 therefore yields {orientation: landscape, locked: true}.
                    if (orientation == 2) {
                        orientationInfo.put("orientation", "landscape");
                    } else {
                        orientationInfo.put("orientation", orientation == 1 ? "portrait" : "undefined");
                    }
                    orientationInfo.put("locked", "true");
                    float widthDp = DeviceInfo2.getScreenWidthDp(SdkController.getInstance().context);
                    float heightDp = DeviceInfo2.getScreenHeightDp(SdkController.getInstance().context);
                    // Pixel sizes come from a map keyed width and height; a missing key makes
                    // intValue throw NullPointerException, which the catch below swallows, so the
                    // ready event is never fired.
                    HashMap<String, Integer> screenSize = DeviceInfo2.getScreenSize(SdkController.getInstance().context);
                    int screenWidth = screenSize.get("width").intValue();
                    int screenHeight = screenSize.get("height").intValue();
                    HashMap properties = new HashMap();
                    properties.put("placementType", "Interstitial");
                    properties.put("state", "expanded");
                    properties.put("viewable", "true");
                    properties.put("currentAppOrientation", orientationInfo);
                    // Window location and the web view's current size go to two calls, then dp
                    // screen size, pixel screen size and the property map; the fireReadyEvent
                    // script goes last, after every value has been handed over.
                    int[] location = new int[2];
                    WindVaneWebView windVaneWebView = mraidViewHolder.webView;
                    windVaneWebView.getLocationInWindow(location);
                    WindVaneWebView windVaneWebView2 = mraidViewHolder.webView;
                    b_2.p(windVaneWebView2, location[0], location[1], windVaneWebView2.getWidth(), mraidViewHolder.webView.getHeight());
                    WindVaneWebView windVaneWebView3 = mraidViewHolder.webView;
                    b_2.f(windVaneWebView3, location[0], location[1], windVaneWebView3.getWidth(), mraidViewHolder.webView.getHeight());
                    b_2.o(mraidViewHolder.webView, widthDp, heightDp);
                    b_2.e(mraidViewHolder.webView, screenWidth, screenHeight);
                    b_2.g(mraidViewHolder.webView, properties);
                    b_2.c(mraidViewHolder.webView, "javascript:window.mraidbridge.fireReadyEvent();");
                    return;
                } catch (Throwable ignored) {
                    // Any failure, including a null web view on the holder, ends the branch
                    // quietly with no ready event.
                    int errorLevel = Defaults.debugLevel;
                    return;
                }
            }
            case 1: {
                AdContainer adContainer = (AdContainer) this.target;
                // pageFinished is set before the shared finish handler runs, but webViewReady only
                // after it, so an exception there leaves webViewReady false.
                adContainer.pageFinished = true;
                int debugLevel = Defaults.debugLevel;
                WebViewUtils.onPageFinished(webView);
                adContainer.webViewReady = true;
                CampaignEntity campaign = adContainer.campaign;
                // Load is reported only when a campaign exists and its loadReported flag is still
                // false, with onLoaded running before notifyResult(1, ""). With no campaign, the
                // page finish is recorded but nothing is reported.
                if (campaign != null && !campaign.loadReported) {
                    adContainer.onLoaded();
                    adContainer.notifyResult(1, "");
                    return;
                }
                return;
            }
            // Sets pageLoaded true; the error callback for type 2 sets it back to false.
            case 2: {
                int debugLevel = Defaults.debugLevel;
                ((LegacyBaseMBMediaView) this.target).pageLoaded = true;
                return;
            }
            case 3: {
                int debugLevel = Defaults.debugLevel;
                webView.evaluateJavascript("javascript:" + JsBridgeScripts.getInstance().getScript(), new WebViewScriptCallback((byte) 4));
                MraidViewHolder mraidViewHolder2 = (MraidViewHolder) this.target;
                try {
                    int orientation2 = SdkController.getInstance().context.getResources().getConfiguration().orientation;
                    JSONObject orientationInfo2 = new JSONObject();
                    if (orientation2 == 2) {
                        orientationInfo2.put("orientation", "landscape");
                    } else {
                        orientationInfo2.put("orientation", orientation2 == 1 ? "portrait" : "undefined");
                    }
                    orientationInfo2.put("locked", "true");
                    float widthDp2 = DeviceInfo2.getScreenWidthDp(SdkController.getInstance().context);
                    float heightDp2 = DeviceInfo2.getScreenHeightDp(SdkController.getInstance().context);
                    HashMap<String, Integer> screenSize2 = DeviceInfo2.getScreenSize(SdkController.getInstance().context);
                    int screenWidth2 = screenSize2.get("width").intValue();
                    int screenHeight2 = screenSize2.get("height").intValue();
                    HashMap properties2 = new HashMap();
                    properties2.put("placementType", "Interstitial");
                    properties2.put("state", "expanded");
                    properties2.put("viewable", "true");
                    properties2.put("currentAppOrientation", orientationInfo2);
                    int[] location2 = new int[2];
                    WindVaneWebView windVaneWebView4 = mraidViewHolder2.webView;
                    windVaneWebView4.getLocationInWindow(location2);
                    WindVaneWebView windVaneWebView5 = mraidViewHolder2.webView;
                    b_2.p(windVaneWebView5, location2[0], location2[1], windVaneWebView5.getWidth(), mraidViewHolder2.webView.getHeight());
                    WindVaneWebView windVaneWebView6 = mraidViewHolder2.webView;
                    b_2.f(windVaneWebView6, location2[0], location2[1], windVaneWebView6.getWidth(), mraidViewHolder2.webView.getHeight());
                    b_2.o(mraidViewHolder2.webView, widthDp2, heightDp2);
                    b_2.e(mraidViewHolder2.webView, screenWidth2, screenHeight2);
                    b_2.g(mraidViewHolder2.webView, properties2);
                    b_2.c(mraidViewHolder2.webView, "javascript:window.mraidbridge.fireReadyEvent();");
                    return;
                } catch (Throwable ignored) {
                    int errorLevel = Defaults.debugLevel;
                    return;
                }
            }
            // Type 4 and any unlisted type only run the shared finish handler, with no owner
            // update.
            default: {
                int debugLevel = Defaults.debugLevel;
                WebViewUtils.onPageFinished(webView);
                return;
            }
        }
    }

    /**
     * Unhandled types, including the MRAID types 0 and 3, defer to the superclass.
     */
    @Override
    public final void e(int errorCode, String description, String failingUrl) {
        switch (this.type) {
            case 1:
                SdkError sdkError = new SdkError(880000);
                // errorCode appears twice. For errorCode -2 and description "timeout", the message
                // is "-2 WebView receive error: -2  message : timeout", with two spaces before
                // message.
                sdkError.message = errorCode + " WebView receive error: " + errorCode + "  message : " + description;
                AdContainer adContainer = (AdContainer) this.target;
                sdkError.unitId = adContainer.unitId;
                // The error is reported with the container's unit id before notifyResult(2,
                // description) passes the failure on.
                adContainer.reportError(sdkError);
                adContainer.notifyResult(2, description);
                break;
            case 2: {
                int debugLevel = Defaults.debugLevel;
                ((LegacyBaseMBMediaView) this.target).pageLoaded = false;
                break;
            }
            case 4: {
                int debugLevel = Defaults.debugLevel;
                MBridgeAlertWebview mBridgeAlertWebview = (MBridgeAlertWebview) this.target;
                // readyReported limits this report to one: the first error sends state 2 with the
                // description and sets the flag, and later errors are dropped.
                if (!mBridgeAlertWebview.readyReported) {
                    m0.l(mBridgeAlertWebview.context, mBridgeAlertWebview.campaign, mBridgeAlertWebview.unitId, mBridgeAlertWebview.requestId, 2, description);
                    mBridgeAlertWebview.readyReported = true;
                    break;
                }
                break;
            }
            default:
                super.e(errorCode, description, failingUrl);
                break;
        }
    }

    /**
     * Handled only for type 4, where state 1 counts as ready.
     */
    @Override
    public final void f(int state) {
        switch (this.type) {
            case 4:
                int debugLevel = Defaults.debugLevel;
                MBridgeAlertWebview mBridgeAlertWebview = (MBridgeAlertWebview) this.target;
                // Unlike the error branch, this one does not set readyReported, so each state
                // arriving while the flag is false is reported again, and a later error can still
                // report.
                if (!mBridgeAlertWebview.readyReported) {
                    mBridgeAlertWebview.isReady = state == 1;
                    // State 1 sends a message built by CommonUtils.padLeft from the prefix and the
                    // state; any other state sends an empty message.
                    m0.l(mBridgeAlertWebview.context, mBridgeAlertWebview.campaign, mBridgeAlertWebview.unitId, mBridgeAlertWebview.requestId, state, state == 1 ? CommonUtils.padLeft("readyState state is ", state) : "");
                    break;
                }
                break;
            default:
                super.f(state);
                break;
        }
    }

    @Override
    public final void g(WebView webView) {
        switch (this.type) {
            // Only type 1 reacts, telling the AdContainer its web view is gone; other types use
            // the superclass.
            case 1:
                ((AdContainer) this.target).onWebViewGone();
                break;
            default:
                super.g(webView);
                break;
        }
    }
}
