/*
 * Runs a web checkout. It loads the fixed payment URL, sends the purchase extras to the page's
 * launchBillingFlow script through the shared billing client, and reports the outcome as a
 * pay-result broadcast. Cancelling is blocked until showPaymentPage reveals the page, which needs
 * both pageReady and a non-empty paymentInfo. finishWithResult sends the broadcast for a known
 * state and sets normalExit; if the activity is destroyed without it, onDestroy sends code 9.
 * Results for request 100 are passed back into the page as script calls.
 */
package com.iap.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.s0;

import com.google.android.gms.internal.measurement.h3;
import com.iap.common.constants.Constants;
import com.iap.common.model.BillingHolder;
import com.iap.common.model.H5BillingClient;
import com.iap.common.util.PaymentUtils;
import com.iap.common.web.SdkWebView;
import com.lanletra.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description A {@link Activity} to load payment url.
 */

public class ClientPaymentWebActivity extends Activity {
    public boolean normalExit;
    public boolean pageReady;
    public SdkWebView webView;
    /**
     * Starts true, but onCreate sets it false and showPaymentPage sets it true again; until then,
     * back and the cancel control do nothing once web history is empty.
     */
    public boolean cancelable = true;
    public RelativeLayout progressLayout;
    public ProgressBar progressBar;
    public String paymentInfo;
    public ImageView closeButton;
    public TextView tipText;
    public final String logTag = ClientPaymentWebActivity.class.getSimpleName();

    @Retention(RetentionPolicy.SOURCE)
    public @interface PayResultState {
        /**
         * These are the values finishWithResult compares: "1" maps to broadcast code 9, "2" to
         * code 0 with the purchase, and "3" to code 1.
         */
        String UNKNOWN = "1", SUCCESS = "2", CANCEL = "3";
    }

    public static void hide(final View view) {
        view.setVisibility(View.GONE);
    }

    public static void fadeOut(final View view) {
        // After the 500 ms fade the end action sets GONE, so the invisible view stops taking space
        // and touches.
        view.animate().alpha(0f).setDuration(500L).withEndAction(() -> hide(view));
        view.animate().start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 200) {
                String bindInfo = data.getStringExtra("bindInfo");
                if (!TextUtils.isEmpty(bindInfo)) {
                    // JSONObject.quote turns the value into an escaped JavaScript string literal,
                    // so quotes inside it cannot end the argument early.
                    webView.loadUrl("javascript:window.sendBindInfo(" + JSONObject.quote(bindInfo) + ")");
                }
            } else if (resultCode == 300) {
                String type = data.getStringExtra("type");
                Log.d(logTag, "type == " + type);
                // String.valueOf turns a missing type into the text "null" before quoting.
                webView.loadUrl("javascript:window.backPaymentPage(" + JSONObject.quote(String.valueOf(type)) + ")");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");
        PaymentUtils.setTransparentStatusBar(this);
        setContentView(R.layout.iap_dialog_activity_webview);
        webView = findViewById(R.id.web_view);
        progressLayout = findViewById(R.id.progress_layout);
        closeButton = findViewById(R.id.web_close);
        progressBar = findViewById(R.id.progress);
        tipText = findViewById(R.id.tip_text);
        if (Build.VERSION.SDK_INT >= 35) {
            View rootView = findViewById(R.id.dialog_web_view);
            s0.c(rootView, new com.google.firebase.crashlytics.internal.model.serialization.a_2((byte) 28));
        }
        cancelable = false;
        webView.setWebViewLoadListener(new h3(this, (byte) 21));
        webView.loadUrl(Constants.PAYMENT_URL);
        Bundle data = getIntent().getExtras();
        // Without extras the payment URL still loads, but launchBillingFlow is never sent.
        if (data == null) {
            return;
        }
        // Assumes BillingHolder.billingClient was set before this activity started, since it is
        // used without a null check.
        H5BillingClient billingClient = BillingHolder.billingClient;
        String sku = data.getString("sku");
        String accountId = data.getString("obfuscatedAccountId");
        String profileId = data.getString("obfuscatedProfileId");
        String webhook = data.getString("webhook");
        ResultRouter resultRouter = new ResultRouter(this, (byte) 0);
        Log.d(billingClient.logTag, "launchBillingFlowH5");
        JSONObject billingParams = new JSONObject();
        try {
            // A null extra leaves its key out, because put with a null value removes the mapping
            // instead of storing it.
            billingParams.put("sku", sku);
            billingParams.put("obfuscatedAccountId", accountId);
            billingParams.put("obfuscatedProfileId", profileId);
            billingParams.put("webhook", webhook);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The params are serialized and then quoted, so the script receives one string holding
        // JSON: {"sku":"a"} arrives as "{\"sku\":\"a\"}".
        billingClient.callJavascript(resultRouter,
                "javascript:window.launchBillingFlow(" + JSONObject.quote(billingParams.toString()) + ")");
    }

    public final void finishWithResult(final String state, final String purchaseInfo) {
        if (TextUtils.equals(state, PayResultState.UNKNOWN)) {
            PaymentUtils.sendPayResultBroadcast(this, new String[0], 9);
        } else if (TextUtils.equals(state, PayResultState.SUCCESS)) {
            PaymentUtils.sendPayResultBroadcast(this, new String[]{purchaseInfo}, 0);
        } else if (TextUtils.equals(state, PayResultState.CANCEL)) {
            PaymentUtils.sendPayResultBroadcast(this, new String[0], 1);
        }
        // Set before finish() so onDestroy does not add a second, code 9 broadcast. A state other
        // than the three known ones also ends here, with no broadcast at all.
        normalExit = true;
        finish();
    }

    @Override
    public final void onDestroy() {
        Log.d(logTag, "onDestroy.h5.mNormalExit == " + normalExit);
        // Any destruction that did not pass through finishWithResult reports code 9, the same code
        // as state "1".
        if (!normalExit) {
            PaymentUtils.sendPayResultBroadcast(this, new String[0], 9);
        }
        super.onDestroy();
    }

    public final void onCancelClick(View ignored) {
        onUserCancel();
    }

    public final void showPaymentPage() {
        if (pageReady && !TextUtils.isEmpty(paymentInfo)) {
            cancelable = true;
            progressBar.setVisibility(View.GONE);
            fadeOut(progressLayout);
            // paymentInfo is inserted without quoting, so it must already be a valid JavaScript
            // expression such as JSON object text.
            webView.loadUrl("javascript:window.paymentInfo(" + paymentInfo + ")");
            // Alpha is set to 0 before the view becomes visible, so it fades in over the same 500
            // ms as the progress layout fades out.
            webView.setAlpha(0f);
            webView.setVisibility(View.VISIBLE);
            webView.animate().alpha(1f).setDuration(500L).start();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onUserCancel();
            }
            // Back is consumed either way and never reaches super, so a blocked cancel leaves the
            // activity open.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void onUserCancel() {
        Log.d(logTag, "userCancel-cancelable = " + cancelable);
        if (cancelable) {
            finishWithResult(PayResultState.CANCEL, "");
        }
    }
}
