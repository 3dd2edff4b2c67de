/*
 * Packages a deferred no-argument action as a Runnable. The constructor stores a target and a
 * variant code, and run() casts the target to the type that code expects and makes one call.
 * JsResourceLoader.shutdown() submits code 1 so the connection factory's cache is flushed on the
 * loader's pool. Code 0 routes to JsEngineExecutor.shutdownBridge, and code 2 shuts down a
 * JsExecutor. Codes 4–8 send fixed replies to billing and web-bridge objects or tear them down.
 * Codes 9–28 and the default pass the target on to static methods elsewhere.
 */
package com.iab.omid.library.tappx.jsexecutor.jsengine;

import com.google.android.gms.internal.measurement.h3;
import com.iab.omid.library.tappx.jsexecutor.JsExecutor;
import com.iap.common.floating.s;
import com.iap.common.ui.ClientPaymentWebActivity;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.d70;
import com.inmobi.media.g2;
import com.inmobi.media.i70;
import com.inmobi.media.l6;
import com.inmobi.media.pe;
import com.inmobi.media.s7;
import com.inmobi.media.xk;
import com.inmobi.media.yb;
import com.inmobi.media.zm0;
import com.ironsource.Ib;
import com.ironsource.Oe;
import com.ironsource.Tb;
import com.ironsource.We;
import com.ironsource.Xe;
import com.ironsource.ha;
import com.ironsource.lf;
import com.ironsource.mb;
import com.ironsource.mediationsdk.adquality.AdQualityBridge;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.v;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按 variant 在目标对象上执行对应的无参动作。
 */
public final class ReleaseTask implements Runnable {
    /**
     * For code 18 this is a Class object and for code 23 an error object. In those cases it is a
     * value handed on, not an instance whose method is called.
     */
    public final Object target;
    public final byte variant;

    public ReleaseTask(Object target, byte variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                JsEngineExecutor.shutdownBridge(( JsEngineExecutor ) target);
                break;
            // JsResourceLoader submits this right before executor.shutdown(). An orderly shutdown
            // still runs tasks already submitted, so the flush is not lost.
            case 1:
                ((HttpConnectionFactory) target).flushCache();
                break;

            case 2:
                ((JsExecutor) target).shutdown();
                break;
            case 3:
                ((s) target).a();
                break;
            case 4:
                com.iap.common.model.f billingClientWrapper = (com.iap.common.model.f) target;
                // Answers the setup listener with response code 0 and a fixed debug message, built
                // through the builder-like object in the wrapper's field r.
                billingClientWrapper.t.onBillingSetupFinished(
                        billingClientWrapper.r.setResponseCode(0)
                        .setDebugMessage("Service connection is valid. No need to reConnect")
                        .build()
                );
                break;
            case 5:
                h3 h3Var = (h3) target;
                // Reports a failed login to the page. The payload {"result":false} is quoted into
                // one JavaScript string for window.loginResult. The catch exists only because
                // put() declares JSONException.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("result", false);
                    ((com.iap.common.web.b_2) h3Var.c_3).a.loadUrl("javascript:window.loginResult(" + JSONObject.quote(jSONObject.toString()) + ")");
                } catch ( JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                com.iap.common.ui.c resultRouter = (com.iap.common.ui.c) target;
                // Same as code 5, but the false result goes to window.userInfoCallback through the
                // router's field c.
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2.put("result", false);
                    ((com.iap.common.web.b_2) resultRouter.c).a.loadUrl("javascript:window.userInfoCallback(" + JSONObject.quote(jSONObject2.toString()) + ")");
                } catch ( JSONException e2) {
                    e2.printStackTrace();
                }
                break;
            case 7:
                ClientPaymentWebActivity clientPaymentWebActivity = (ClientPaymentWebActivity) target;
                clientPaymentWebActivity.d();
                break;
            case 8:
                // Notifies the web view's listener once and then clears field c. Running this task
                // again therefore does nothing, and so does running it when no listener is set.
                com.iap.common.web.c baseWebView = ((com.iap.common.web.b_2) target).a;
                com.iap.common.listener.b_2 h5ActionListener = baseWebView.c;
                if (h5ActionListener != null) {
                    h5ActionListener.b();
                    baseWebView.c = null;
                    break;
                } else {
                    break;
                }
            case 9:
                // Cases 9–28 and the default each pass the target to one static method, and the
                // cast is their only requirement.
                InMobiAudio.a((InMobiAudio) target);
                break;
            case 10:
                d70.b((d70) target);
                break;
            case 11:
                g2.a((g2) target);
                break;
            case 12:
                i70.a((i70) target);
                break;
            case 13:
                l6.a((l6) target);
                break;
            case 14:
                s7.a((s7) target);
                break;
            case 15:
                xk.a((pe) target);
                break;
            case 16:
                yb.a((yb) target);
                break;
            case 17:
                zm0.a((zm0) target);
                break;
            case 18:
                Ib.h((Class<?>) target);
                break;
            case 19:
                Ib.i((mb) target);
                break;
            case 20:
                Tb.f((Tb) target);
                break;
            case 21:
                We.t((We) target);
                break;
            case 22:
                Xe.i((Oe) target);
                break;
            case 23:
                Xe.f((IronSourceError) target);
                break;
            case 24:
                Xe.g((lf) target);
                break;
            case 25:
                ha.e((com.unity3d.ironsourceads.b_2) target);
                break;
            case 26:
                AdQualityBridge.a((AdQualityBridge) target);
                break;
            case 27:
                LevelPlayNativeAd.d((LevelPlayNativeAd) target);
                break;
            case 28:
                ControllerActivity.m((ControllerActivity) target);
                break;
            default:
                // Covers code 29 and every other unlisted value.
                v.M((v) target);
                break;
        }
    }
}
