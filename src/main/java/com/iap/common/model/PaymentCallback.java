/*
 * Handles the result of three different asynchronous calls made through BillingClientImpl, chosen
 * by the mode byte. In mode 0 it handles a consume request, and target is the purchase token
 * string. Mode 1 is the login path named in its logs: target exposes a WebBridge through c_3, and
 * the reply is posted to that bridge's handler. Any other mode is a payment request with the
 * launching Activity as target; success opens ProxyBillingActivity with the payment info, and
 * failure posts an error runnable to the main handler. Consume and payment outcomes also report
 * numbered cashier_process events.
 */
package com.iap.common.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.activity.r_2;

import com.google.android.gms.internal.playcore_hsdp.a_2;
import com.iap.common.ui.ProxyBillingActivity;
import com.iap.common.util.EventUtils;
import com.iap.common.web.WebBridge;
import com.xiaomi.billingclient.api.BillingResult;

import org.json.JSONObject;

public final class PaymentCallback extends a_2 {
    public final BillingClientImpl billing;
    public final Object target;
    public final byte mode;

    public PaymentCallback(BillingClientImpl billing, Object target, byte mode) {
        super();
        this.mode = mode;
        this.billing = billing;
        this.target = target;
    }

    @Override
    public final void a(String data) {
        Object sender;
        String str;
        switch (mode) {
            case 0:
                sender = target;
                str = "cashier_process";
                JSONObject meg2 = EventUtils.buildEvent(28);
                billing.reportEvent(str, meg2);
                // target must hold a String in this mode or the cast throws ClassCastException;
                // that string goes back with the success result.
                String outTradeNo1 = (String) sender;
                BillingResult billingResultSuccess = billing.resultBuilder.setResponseCode(0).setDebugMessage("consume purchase success").build();
                billing.notifyConsumeResponse(billingResultSuccess, outTradeNo1);
                break;
            case 1:
                sender = target;
                Log.d(billing.tag, "doLogin：onSuccess");
                androidx.webkit.internal.l_2 request = (androidx.webkit.internal.l_2) sender;
                // The reply is posted through the bridge's own handler, so it runs on that
                // handler's thread rather than the thread that delivered this callback.
                Handler handler = ((WebBridge) request.c_3).handler;
                Runnable task = new com.iab.omid.library.ogury.jsexecutor.webview.d_2(request, data, (byte) 5);
                handler.post(task);
                break;
            default:
                sender = target;
                str = "cashier_process";
                JSONObject meg = EventUtils.buildEvent(15);
                billing.reportEvent(str, meg);
                // showPaymentDialog notifies the purchases listener and registers the local
                // broadcast receiver before the activity is started, so the receiver is already in
                // place while ProxyBillingActivity runs.
                billing.showPaymentDialog();
                Activity activity2 = (Activity) sender;
                Intent intent = new Intent(activity2, ProxyBillingActivity.class);
                intent.putExtra("packageName", activity2.getPackageName());
                // The payload is forwarded unchanged as the payInfo extra, together with the
                // caller's own package name.
                intent.putExtra("payInfo", data);
                activity2.startActivity(intent);
                break;
        }
    }

    @Override
    public final void m(int errorCode, String errorDescription) {
        Object target;
        JSONObject obj;
        String str;
        switch (mode) {
            case 0:
                str = "cashier_process";
                obj = EventUtils.buildEvent(29);
                billing.reportEvent(str, obj);
                // On failure the stored target is not used; the error result carries no purchase
                // token.
                target = "";
                BillingResult buildSuccess0 = billing.resultBuilder.setResponseCode(errorCode).setDebugMessage(errorDescription).build();
                billing.notifyConsumeResponse(buildSuccess0, (String) target);
                break;
            case 1:
                Log.d(billing.tag, "doLogin：onFailure");
                target = this.target;
                androidx.webkit.internal.l_2 request = (androidx.webkit.internal.l_2) target;
                Handler handler2 = ((WebBridge) request.c_3).handler;
                handler2.post(new com.iab.omid.library.ogury.publisher.c(request, (byte) 6));
                break;
            default:
                str = "cashier_process";
                obj = EventUtils.buildEvent(16);
                billing.reportEvent(str, obj);
                int errorCode1 = 6;
                // Unlike the consume branch, the payment failure is posted to the main handler.
                // The original errorCode and description travel with it, and the constant 6 goes
                // in as the final byte argument.
                billing.mainHandler.post(new r_2(billing, errorCode, errorDescription, (byte) errorCode1));
                break;
        }
    }
}
