/*
 * Hosts a web panel with a close control, using a landscape or portrait layout chosen when
 * constructed. loadUrl opens the panel page, and notifyAppear calls the page's window.onAppear()
 * script hook. The back key does not remove the view itself: it clears the panel-shown flag in
 * FloatPanelManager and then tells FloatingManager the panel closed. destroyWebView releases the
 * web view, after which loadUrl and notifyAppear must not be called.
 */
package com.xiaomi.billingclient.floating;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.xiaomi.billingclient.R;
import com.xiaomi.billingclient.manager.FloatPanelManager;
import com.xiaomi.billingclient.manager.FloatingManager;
import com.xiaomi.billingclient.utils.ScreenUtils;
import com.xiaomi.billingclient.web.SdkWebView;

public class FloatPanelView extends FrameLayout {
    public static final String TAG = FloatPanelManager.class.getSimpleName();
    private final ViewGroup closeView;
    private final SdkWebView webView;

    public FloatPanelView(@NonNull Context context) {
        super(context);
        if (ScreenUtils.isLandscape(context)) {
            inflate(context, R.layout.iap_float_panel_view_land, this);
        } else {
            inflate(context, R.layout.iap_float_panel_view_port, this);
        }

        webView = findViewById(R.id.panel_web_view);
        closeView = findViewById(R.id.close);

    }

    public void loadUrl(@NonNull String url) {
        webView.loadUrl(url);
    }

    public void notifyAppear() {
        // Runs the script in the currently loaded page; the page must define window.onAppear for
        // this to have an effect.
        webView.loadUrl("javascript:window.onAppear()");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // The shown flag is cleared before FloatingManager.onPanelClosed is called.
                FloatPanelManager.getInstance().setPanelShown(false);
                FloatingManager.getInstance().onPanelClosed();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOnCloseClickListener(OnClickListener panelCloseOnClickListener) {
        closeView.setOnClickListener(panelCloseOnClickListener);
    }

    public void destroyWebView() {
        // After WebView.destroy, no other methods may be called on the web view.
        webView.destroy();
    }
}
