/*
 * Packages a deferred two-argument action as a Runnable. The constructor stores a target, one
 * argument and a variant code, and run() picks a branch by that code. Each branch casts target and
 * argument to the types it expects and makes one call. Codes 0 and 1 hand off to the JS engine and
 * WebView executors, codes 2–6 deliver results to billing and web-bridge objects, and the
 * remaining codes pass the pair on to static methods in other classes. Nothing is checked at
 * construction, so a target or argument of the wrong type only fails, with ClassCastException,
 * when run() executes.
 */
package com.iab.omid.library.tappx.jsexecutor.jsengine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.WindowInsets;

import com.google.android.gms.internal.measurement.h3;
import com.iab.omid.library.tappx.jsexecutor.jsengine.wrapper.JavaScriptSandbox;
import com.iab.omid.library.tappx.jsexecutor.webview.WebViewJsExecutor;
import com.iap.common.ui.ClientExtraWebActivity;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.b8;
import com.inmobi.media.d70;
import com.inmobi.media.e9;
import com.inmobi.media.ie;
import com.inmobi.media.k6;
import com.inmobi.media.l6;
import com.inmobi.media.lt;
import com.inmobi.media.n8;
import com.inmobi.media.pf0;
import com.inmobi.media.qa0;
import com.inmobi.media.r3;
import com.inmobi.media.se0;
import com.inmobi.media.t5;
import com.inmobi.media.td0;
import com.inmobi.media.z90;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.sdk.controller.v;
import com.mbridge.msdk.config.component.asy.AsyCpt;
import com.xiaomi.billingclient.api.BillingResult;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按 variant 以 argument 为参数在目标对象上执行对应的动作。
 */
public final class InitTask implements Runnable {
    /**
     * Despite the name, this is not always the object acted on. For codes 10, 11 and 12 it is a
     * WindowInsets, an Integer or a LinkedHashMap. For 23 it is a Context, for 24 an Intent and
     * for 26 a Runnable, each passed as a plain value.
     */
    public final Object target;
    public final Object argument;
    /**
     * The byte allows -128 to 127. Only 0–28 have their own branch, and every other value,
     * negative ones included, reaches the default branch.
     */
    public final byte variant;

    /**
     * Stores the three values unchanged; no cast or type check happens until run().
     */
    public InitTask(Object target, Object argument, byte variant) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                JsEngineExecutor.initializeBridge(( JsEngineExecutor ) target, ( JavaScriptSandbox ) argument);
                break;
            case 1:
                WebViewJsExecutor.executeScript((WebViewJsExecutor) target, (String) argument);
                break;
            case 2:
                com.iap.common.model.f billingClientWrapper = (com.iap.common.model.f) target;
                BillingResult result = (BillingResult) argument;
                // Forwards the acknowledge result to the listener held in the wrapper's field w.
                // If that field is null, the call throws NullPointerException.
                billingClientWrapper.w.onAcknowledgePurchaseResponse(result);
                break;
            case 3:
                h3 h3Var = (h3) target;
                String result3 = (String) argument;
                try {
                    // The argument must be JSON object text, which gains result=true. For example,
                    // {"id":"a"} becomes an object holding both id and result. Text that is not an
                    // object throws JSONException, and then nothing is sent to the page.
                    JSONObject jSONObject = new JSONObject(result3);
                    // JSONObject.quote turns the serialized object into one JavaScript string
                    // literal, escaping its quotes. window.loginResult therefore receives text,
                    // not an object.
                    jSONObject.put("result", true);
                    ((com.iap.common.web.b_2) h3Var.c_3).a.loadUrl("javascript:window.loginResult(" + JSONObject.quote(jSONObject.toString()) + ")");
                } catch ( JSONException e) {
                    // On a parse failure the error is only printed, and loginResult is not called
                    // at all.
                    e.printStackTrace();
                }
                break;
            case 4:
                com.iap.common.ui.c resultRouter = (com.iap.common.ui.c) target;
                String result4 = (String) argument;
                try {
                    // Same flow as code 3, but the marked object goes to window.userInfoCallback
                    // through the bridge in the router's field c.
                    JSONObject jSONObject2 = new JSONObject(result4);
                    jSONObject2.put("result", true);
                    ((com.iap.common.web.b_2) resultRouter.c).a.loadUrl("javascript:window.userInfoCallback(" + JSONObject.quote(jSONObject2.toString()) + ")");
                } catch ( JSONException e2) {
                    e2.printStackTrace();
                }
                break;
            case 5:
                ClientExtraWebActivity extraWebActivity = (ClientExtraWebActivity) target;
                String str = (String) argument;
                // Hands the string back to whoever started this activity, under the extra bindInfo
                // with result code 200. setResult must come before finish(), or the result is not
                // delivered.
                Intent intent2 = new Intent();
                intent2.putExtra("bindInfo", str);
                extraWebActivity.setResult(200, intent2);
                extraWebActivity.finish();
                break;
            case 6:
                com.iap.common.web.b_2 jsBridge = (com.iap.common.web.b_2) target;
                String result5 = (String) argument;
                // When the bridge's web view has no callback in field b, the argument is dropped
                // silently.
                com.iap.common.listener.a_2 h5Callback = jsBridge.a.b;
                if (h5Callback != null) {
                    try {
                        // JSON errors raised while delivering are printed and swallowed, so run()
                        // still returns normally.
                        com.iap.common.model.h_2.d(h5Callback, result5);
                    } catch ( JSONException e3) {
                        e3.printStackTrace();
                    }
                    break;
                }
                break;
            case 7:
                // Cases 7–28 each pass target and argument unchanged to one static method. The
                // casts shown are the whole contract.
                InMobiBanner.a((InMobiBanner) target, (kotlin.jvm.functions.a_2) argument);
                break;
            case 8:
                d70.d((d70) target, (String) argument);
                break;
            case 9:
                e9.a((n8) target, (e9) argument);
                break;
            case 10:
                ie.b((WindowInsets) target, (Context) argument);
                break;
            case 11:
                ie.a((Integer) target, (Context) argument);
                break;
            case 12:
                ie.a((LinkedHashMap) target, (Context) argument);
                break;
            case 13:
                l6.a((l6) target, (InMobiAudio) argument);
                break;
            case 14:
                lt.a((b8) target, (lt) argument);
                break;
            case 15:
                pf0.a((pf0) target, (String) argument);
                break;
            case 16:
                pf0.a((pf0) target, (InMobiAdRequestStatus) argument);
                break;
            case 17:
                pf0.a((pf0) target, (k6) argument);
                break;
            case 18:
                pf0.a((pf0) target, (se0) argument);
                break;
            case 19:
                pf0.a((pf0) target, (AdMetaInfo) argument);
                break;
            case 20:
                pf0.a((pf0) target, (HashMap) argument);
                break;
            case 21:
                r3.a((r3) target, (d70) argument);
                break;
            case 22:
                r3.a((r3) target, (se0) argument);
                break;
            case 23:
                t5.a((Context) target, (t5) argument);
                break;
            case 24:
                td0.a((Intent) target, (Context) argument);
                break;
            case 25:
                z90.a((qa0) target, (Bitmap) argument);
                break;
            case 26:
                IronSourceThreadManager.n((Runnable) target, (CountDownLatch) argument);
                break;
            case 27:
                LevelPlayNativeAd.f((LevelPlayNativeAd) target, (IronSourceError) argument);
                break;
            case 28:
                v.N((v) target, (String) argument);
                break;
            default:
                // Covers code 29 and any other unlisted value. Objects of the wrong type fail at
                // the cast here too.
                AsyCpt.t((AsyCpt) target, (com.mbridge.msdk.config.component.base.b_2) argument);
        }
    }
}
