/*
 * Returns the outcome of three requests, chosen by mode, and the type of extra follows the mode.
 * Mode 0 is a consume, with extra holding the purchase token. Mode 1 is a login through the web
 * bridge, with extra holding the request whose handler receives the result. Any other mode
 * launches the payment flow, with extra holding the Activity. The consume and payment branches
 * report a "cashier_process" step; the login branch only logs.
 */
package com.iap.common.model;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.r_2;

import com.google.android.play.core.assetpacks.internal.h_2;
import com.google.common.collect.n2;
import com.iap.common.ui.ProxyBillingActivity;
import com.iap.common.util.LogMessages;
import com.iap.common.web.WebBridge;
import com.iap.common.web.WebFailureRunnable;
import com.iap.common.web.WebSuccessRunnable;

public final class PaymentFlowCallback extends h_2
{

    public final byte mode;
    public final BillingService owner;
    public final Object extra;

    public PaymentFlowCallback(BillingService owner, Object extra, byte mode)
    {
        super();
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void i(int i, String s)
    {
        BillingService owner = this.owner;
        switch (mode) {
            case 0:
                owner.reportEvent("cashier_process", LogMessages.processStep(29));
                // A failed consume passes an empty token, because the token is only needed on
                // success.
                owner.notifyConsumeResult(owner.resultBuilder.setResponseCode(i).setDebugMessage(s).build(), "");
                return;
            case 1: {
                Log.d(owner.logTag, "doLogin：onFailure");
                n2 loginRequest = (n2) extra;
                ((WebBridge) loginRequest.c_3).handler.post(new WebFailureRunnable(loginRequest, (byte) 0));
                return;
            }
            default:
                owner.reportEvent("cashier_process", LogMessages.processStep(16));
                // The failure is handed to the main thread rather than to a listener called
                // directly here.
                owner.mainHandler.post(new r_2(owner, i, s, (byte) 6));
                return;
        }
    }

    @Override
    public final void j(String s)
    {
        BillingService owner = this.owner;
        switch (mode) {
            case 0: {
                owner.reportEvent("cashier_process", LogMessages.processStep(28));
                // The token passed in at construction is echoed back, so the caller can match the
                // result to its consume request.
                String purchaseToken = (String) extra;
                owner.notifyConsumeResult(owner.resultBuilder.setResponseCode(0).setDebugMessage("consume purchase success").build(), purchaseToken);
                return;
            }
            case 1: {
                Log.d(owner.logTag, "doLogin：onSuccess");
                n2 loginRequest = (n2) extra;
                ((WebBridge) loginRequest.c_3).handler.post(new WebSuccessRunnable(loginRequest, s, (byte) 0));
                return;
            }
            default: {
                owner.reportEvent("cashier_process", LogMessages.processStep(15));
                // The dialog and its broadcast receiver are set up before the proxy activity
                // starts, so they are in place when that activity sends its result. The success
                // payload is passed on unchanged as "payInfo".
                owner.showPaymentDialog();
                Activity activity = (Activity) extra;
                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                intent.putExtra("packageName", activity.getPackageName());
                intent.putExtra("payInfo", s);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
