/*
 * Shows a web page in a screen with a visible title bar, loading the URL from the "extra_url"
 * extra when it is non-empty. The back key walks back through the page history before closing the
 * screen, and the title bar's back button goes to a close listener. On destroy it clears the
 * shared floating model's webShowing flag and refreshes that model, so the model no longer counts
 * the page as open.
 */
package com.xiaomi.billingclient.floating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.xiaomi.billingclient.floating.model.FloatingModel;
import com.xiaomi.billingclient.util.BillingUtils;
import com.xiaomi.billingclient.web.SdkWebView;

public class WebActivity extends Activity {
    public SdkWebView webView;

    public View titleBar;
    public ImageView backButton;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillingUtils.initActivity(this);
        setContentView(com.xiaomi.billingclient.Layouts.activityWeb);

        webView = findViewById(com.xiaomi.billingclient.Ids.webView);

        titleBar = findViewById(com.xiaomi.billingclient.Ids.titleBar);
        backButton = findViewById(com.xiaomi.billingclient.Ids.backButton);

        titleBar.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new WebCloseClickListener(this));

        Intent intent = getIntent();
        String url = intent.getStringExtra("extra_url");
        // An absent or empty URL leaves the WebView blank rather than closing the screen.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        FloatingModel model = FloatingModel.Holder.INSTANCE;
        model.webShowing = false;
        model.refresh();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass is skipped for the back key, so closing happens only through the finish()
        // call once no history is left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return false;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
