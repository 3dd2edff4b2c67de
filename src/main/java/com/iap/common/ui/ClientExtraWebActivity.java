/*
 * Shows a web page named by the "url" extra in a full-screen activity and controls how the back
 * key leaves it. Back first walks the web history. Once the history is empty, a "type" extra of
 * "1" or "3" opens a bottom confirm dialog instead of finishing. The dialog's cancel button goes
 * through DialogClickListener kind 0, which for type "1" sets result 300 with the type before
 * finishing, so a caller that started this activity for a result can tell that exit apart.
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
import android.widget.LinearLayout;

import androidx.compose.ui.text.android.e_2;

import com.iap.common.util.PaymentUtils;
import com.iap.common.web.SdkWebView;
import com.lanletra.R;

/**
 * @description A {@link Activity} to load url.
 */
public class ClientExtraWebActivity extends Activity {
    public LinearLayout viewLayout;
    public View webViewHead;
    public ImageView backButton;
    public SdkWebView webView;
    /**
     * Read from the "type" extra before the url check and may be null, in which case back simply
     * finishes once history is empty.
     */
    public String type;

    public final String logTag = ClientExtraWebActivity.class.getSimpleName();

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");
        PaymentUtils.setTransparentStatusBar(this);
        setContentView(R.layout.iap_activity_webview);
        viewLayout = findViewById(R.id.iap_view_layout);
        webViewHead = findViewById(R.id.web_view_head);
        backButton = findViewById(R.id.bar_back);
        webView = findViewById(R.id.web_view);
        viewLayout.setBackgroundColor(getResources().getColor(R.color.color_bg));
        webViewHead.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT < 35) {
            webViewHead.setPadding(0, getResources().getDimensionPixelSize(R.dimen.d20), 0, 0);
        }
        backButton.setOnClickListener(new androidx.appcompat.app.c(this, (byte) 10));
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        type = intent.getStringExtra("type");
        // A missing or empty url finishes at once, so loadUrl is never called with it.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                Log.d(logTag, "goBack");
                // Example: type "3" shows the dialog but, unlike "1", gets no result 300 when the
                // user leaves through it.
                boolean isFromPayment = TextUtils.equals(type, "1")
                        || TextUtils.equals(type, "3");
                if (isFromPayment) {
                    showRetainDialog();
                } else {
                    finish();
                }
            }
            // Back is consumed here and never reaches super, so the framework's default back
            // handling does not close the activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void showRetainDialog() {
        String message = getResources().getString(R.string.iap_retain_message);
        String negativeText = getResources().getString(R.string.iap_pay_cancel);
        String posiText = getResources().getString(R.string.iap_pay_continue);
        // The cancel text and this listener go into f and g, which IapAlertDialog puts on its
        // primary button. The continue text and H5Bridge go into c and e for the secondary button,
        // and d holds the message.
        DialogClickListener negativeListener = new DialogClickListener(this, (byte) 0);
        H5Bridge positiveListener = new H5Bridge();
        e_2 alertParams = new e_2((byte) 20, false);
        alertParams.d = message;
        alertParams.f = negativeText;
        alertParams.g = negativeListener;
        alertParams.c = posiText;
        alertParams.e = positiveListener;
        IapAlertDialog alertDialog = new IapAlertDialog(this);
        // params must be set before show(), because IapAlertDialog.onCreate reads its fields on
        // the first show.
        alertDialog.params = alertParams;
        alertDialog.show();
    }
}
