/*
 * Floating coupon panel that inflates a layout holding a web view and a close button, and closes
 * the shared floating window when Back is pressed.
 */
package com.iap.common.floating;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.iap.common.web.SdkWebView;
import com.lanletra.R;

public final class CouponView extends BaseFloatView {

    public final SdkWebView webView;

    public final ImageView closeButton;

    public CouponView(Context context) {
        super(context, null, 0);
        // A ViewGroup skips its own drawing by default, and this turns that drawing back on.
        setWillNotDraw(false);
        View.inflate(context, R.layout.iap_float_coupon_view, this);
        webView = (SdkWebView) findViewById(R.id.coupon_web_view);
        closeButton = (ImageView) findViewById(R.id.close);
        webView.setWebChromeClient(new FloatingChromeClient((byte) 0));
    }

    @Override // android.view.ViewGroup
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Key code 4 is Back and action 0 is key-down. Only the down event closes the window and
        // is consumed, so the matching up event still reaches super.
        if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 0) {
            FloatingWindowHolder.floatingWindow.close();
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    public void setOnCloseClickListener(@Nullable View.OnClickListener onClickListener) {
        closeButton.setOnClickListener(onClickListener);
    }
}
