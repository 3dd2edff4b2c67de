/*
 * Runnable that JsBridge posts to the main thread to act on a ClientPaymentWebActivity. Action 0
 * finishes the activity through finishWithResult with the page's type and url. Any other action
 * opens ClientExtraWebActivity with those two values as extras, started for result with request
 * code 100.
 */
package com.iap.common.web;

import android.content.Intent;

import com.iap.common.ui.ClientExtraWebActivity;
import com.iap.common.ui.ClientPaymentWebActivity;

/**
 * 根据action处理支付结果或启动额外页面
 */
public final class PaymentResultRunnable implements Runnable {

    public final ClientPaymentWebActivity activity;
    public final String type;
    public final String url;
    public final byte action;

    public PaymentResultRunnable(ClientPaymentWebActivity activity, String type, String url, byte action) {
        this.action = action;
        this.activity = activity;
        this.type = type;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.finishWithResult(type, url);
                break;
            default:
                Intent intent = new Intent(activity, ClientExtraWebActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("url", url);
                activity.startActivityForResult(intent, 100);
                break;
        }
    }
}
