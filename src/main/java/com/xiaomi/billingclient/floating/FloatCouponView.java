/*
 * Shows a coupon web page inside a container whose four corners are rounded to 10 dp. The page is
 * loaded through loadUrl. The page closing its window and the back key both dismiss the view
 * through the FloatCouponManager singleton.
 */
package com.xiaomi.billingclient.floating;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.xiaomi.billingclient.R;
import com.xiaomi.billingclient.manager.FloatCouponManager;
import com.xiaomi.billingclient.utils.ScreenUtils;
import com.xiaomi.billingclient.web.SdkWebView;

public class FloatCouponView extends RoundFrameLayout {

    private final SdkWebView webView;

    public FloatCouponView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.iap_float_coupon_view, this);
        webView = findViewById(R.id.coupon_web_view);
        // The radii are drawn by RoundFrameLayout's clip path; the same converted value goes to
        // all four corners.
        setCornerRadii(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(10.0F));
        setupWebChromeClient();

    }

    private void setupWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // Runs when the page asks to close its window, such as from a close button in the
                // page.
                FloatCouponManager.getInstance().dismiss();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the key-down of back is consumed; the matching key-up and all other keys go on
            // to the default dispatch.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                FloatCouponManager.getInstance().dismiss();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void loadUrl(@NonNull String url) {
        webView.loadUrl(url);
    }
}
