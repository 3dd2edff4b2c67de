/*
 * Displays the page named by the "url" extra in a web screen with a visible toolbar and a tinted
 * background, and uses the "type" extra to decide how leaving works. Back presses first walk the
 * WebView history. Once none is left, handleBack either closes at once or, for types "1" and "3",
 * first asks through a non-cancelable TipDialog. Confirming that dialog closes the screen, and for
 * type "1" it first sets result code 300 with the type echoed back.
 */
package com.xiaomi.billingclient.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.xiaomi.billingclient.util.BillingUtils;
import com.xiaomi.billingclient.web.SdkWebView;

public class ClientExtraWebActivity extends Activity {

    public final String TAG = "ClientExtraWebActivity";
    public SdkWebView webView;
    public LinearLayout rootLayout;
    /**
     * Read from the "type" extra in onCreate and null when that extra is absent; only "1" and "3"
     * change the exit flow.
     */
    public String payType;
    public View toolbar;
    public ImageView backButton;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        BillingUtils.initActivity(this);
        setContentView(com.xiaomi.billingclient.Layouts.activityWeb);
        rootLayout = (LinearLayout) findViewById(com.xiaomi.billingclient.Ids.rootLayout);
        toolbar = findViewById(com.xiaomi.billingclient.Ids.titleBar);
        backButton = findViewById(com.xiaomi.billingclient.Ids.backButton);

        webView = findViewById(com.xiaomi.billingclient.Ids.webView);

        rootLayout.setBackgroundColor(getResources().getColor(com.xiaomi.billingclient.Colors.webBackground));
        toolbar.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ExtraWebBackClickListener(this));

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        payType = intent.getStringExtra("type");
        if (TextUtils.isEmpty(url)) {
            finish();
        }
        webView.loadUrl(url);

    }

    public final void handleBack() {
        Log.d(TAG, "goBack");
        // TextUtils.equals accepts a null payType, so a missing type simply falls through to
        // finish().
        if (TextUtils.equals(payType, "1") || TextUtils.equals(payType, "3")) {
            showExitDialog();
        } else {
            finish();
        }
    }

    public final void showExitDialog() {
        String integrationTip = getResources().getString(com.xiaomi.billingclient.Strings.integrationTip);
        String dialogCancel = getResources().getString(com.xiaomi.billingclient.Strings.dialogCancel);
        String dialogConfirm = getResources().getString(com.xiaomi.billingclient.Strings.dialogConfirm);
        // The positive button runs onConfirmClick, while the negative button gets an empty
        // listener that takes no action of its own.
        DialogInterface.OnClickListener confirmListener = (dialogInterface, i) -> onConfirmClick(dialogInterface, i);
        DialogInterface.OnClickListener dismissListener = (dialogInterface, i) -> {};
        TipDialog.Params builder = new TipDialog.Params();
        builder.message = integrationTip;
        builder.cancelable = false;
        builder.positiveText = dialogCancel;
        builder.positiveListener = confirmListener;
        builder.negativeText = dialogConfirm;
        builder.negativeListener = dismissListener;
        TipDialog dialog = new TipDialog(this);
        dialog.params = builder;
        dialog.show();
    }

    private void onConfirmClick(DialogInterface dialogInterface, int which) {
        if (TextUtils.equals(payType, "1")) {
            // Code 300 with the type extra matches the 300 branch in
            // ClientPaymentWebActivity.onActivityResult; type "3" closes without setting any
            // result.
            setResult(300, new Intent().putExtra("type",payType));
        }
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                handleBack();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
