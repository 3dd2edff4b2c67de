/*
 * Full-screen page that loads the URL from the "extra_url" intent extra into an SdkWebView under a
 * header with a back button. When the page closes, it tells the floating popup manager to move on.
 */
package com.iap.common.floating;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.iap.common.floating.model.FloatModelHolder;
import com.iap.common.floating.model.FloatingPopupManager;
import com.iap.common.util.PaymentUtils;
import com.iap.common.web.SdkWebView;
import com.lanletra.R;

public class WebActivity extends Activity {
    public ImageView backButton;
    public SdkWebView webView;
    public View webHead;

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PaymentUtils.setTransparentStatusBar(this);
        setContentView(R.layout.iap_activity_webview);
        webView = (SdkWebView) findViewById(R.id.web_view);
        webHead = findViewById(R.id.web_view_head);
        backButton = (ImageView) findViewById(R.id.bar_back);
        webHead.setVisibility(View.VISIBLE);
        // Only below API level 35 does the header get extra top padding of the d20 dimension. From
        // 35 on it keeps the padding from its layout.
        if (Build.VERSION.SDK_INT < 35) {
            webHead.setPadding(0, getResources().getDimensionPixelSize(R.dimen.d20), 0, 0);
        }
        backButton.setOnClickListener(new androidx.appcompat.app.c(this, (byte) 9));
        String stringExtra = getIntent().getStringExtra("extra_url");
        // A missing or empty extra leaves the web view blank.
        if (!TextUtils.isEmpty(stringExtra)) {
            webView.loadUrl(stringExtra);
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        FloatingPopupManager floatingPopupManager = FloatModelHolder.instance;
        // Closing the page clears the manager's isWaitingDismiss flag, and only then asks it for
        // the next popup.
        floatingPopupManager.isWaitingDismiss = false;
        floatingPopupManager.showNextPopup();
    }

    @Override // android.app.Activity
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is Back. It steps back through the web history while there is any, and closes
        // the activity only on the first page.
        if (keyCode == 4) {
            if (webView.canGoBack()) {
                webView.goBack();
                return false;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
