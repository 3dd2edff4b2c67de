/*
 * Hosts the payment web page. It loads a fixed payment URL and, when a "payInfo" extra is present,
 * gives it to a load listener on the WebView. Results from a child launched with request code 100
 * are passed into the page by running JavaScript: sendBindInfo for code 200 and backPaymentPage
 * for code 300. Back presses walk the web history, then post a PaymentResultTask with status "3".
 * Leaving while normalExit is false sends result 9 on destroy.
 */
package com.xiaomi.billingclient.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.xiaomi.billingclient.util.BillingUtils;
import com.xiaomi.billingclient.web.SdkWebView;

import org.json.JSONObject;

public class ClientPaymentWebActivity extends Activity {

    public final String TAG = ClientPaymentWebActivity.class.getSimpleName();
    /**
     * Gates userCancel; while it is false, back on the first page does nothing.
     */
    public boolean cancelable = true;
    public SdkWebView webView;
    public boolean normalExit;
    public static final int DEFAULT_STATUS = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        BillingUtils.initActivity(this);
        setContentView(com.xiaomi.billingclient.Layouts.activityWeb);
        webView = findViewById(com.xiaomi.billingclient.Ids.webView);
        String payInfo = getIntent().getStringExtra("payInfo");
        if (!TextUtils.isEmpty(payInfo)) {
            // The listener is set before loadUrl, so it is already attached for the first page
            // load.
            webView.setWebViewLoadListener(new PayInfoLoadListener(this, payInfo));
        }
        webView.loadUrl("https://iap.payment.example");
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                userCancel();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 100) {
            return;
        }
        if (resultCode == 200) {
            String bindInfo = data.getStringExtra("bindInfo");
            if (!TextUtils.isEmpty(bindInfo)) {
                // Pass the value as an escaped JS string literal
                String script = "javascript:window.sendBindInfo(" + JSONObject.quote(bindInfo) + ")";
                webView.loadUrl(script);
            }
        } else if (resultCode == 300) {
            String type = data.getStringExtra("type");
            Log.d(TAG, "type == " + type);
            // String.valueOf turns a missing type into the text "null", and quote wraps it as a JS
            // string literal, so the page gets "null" rather than a broken script.
            String script = "javascript:window.backPaymentPage(" + JSONObject.quote(String.valueOf(type)) + ")";
            webView.loadUrl(script);
        }
    }

    public final void userCancel() {
        Log.d(TAG, "userCancel-cancelable = " + cancelable);
        if (this.cancelable) {
            // Posted to the WebView's queue rather than run inline, so it runs on the UI thread
            // after this key event has been handled.
            webView.post(new PaymentResultTask(this, "3", ""));
        }
    }

    @Override
    public final void onDestroy() {
        Log.d(TAG, "onDestroy.h5.mNormalExit == " + this.normalExit);
        if (!this.normalExit) {
            BillingUtils.sendResult(this, 9);
        }
        super.onDestroy();
    }
}
