/*
 * A FrameLayout for a panel that holds an SdkWebView. It inflates a landscape or portrait layout
 * once, exposes the web view and close area, and handles Back by calling the holder's c(false) and
 * then sliding the panel controller's ball to the edge.
 */
package com.iap.common.floating;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iap.common.util.DisplayUtils;
import com.iap.common.web.SdkWebView;
import com.lanletra.R;

public final class FloatPanelView extends FrameLayout {

    public final SdkWebView webView;
    public final ViewGroup closeView;

    public FloatPanelView(Context context) {
        super(context);
        if (DisplayUtils.isLandscape(context)) {
            inflate(context, R.layout.iap_float_panel_view_land, this);
        } else {
            inflate(context, R.layout.iap_float_panel_view_port, this);
        }
        webView = findViewById(R.id.panel_web_view);
        // The close area is a ViewGroup, not an ImageView, so its click listener covers everything
        // inside it.
        closeView = findViewById(R.id.close);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        // The holder is called before the controller slides, and the Back press is consumed either
        // way.
        FloatPanelHolder.holder.c(false);
        int margin = FloatBallController.edgeMargin;
        FloatPanelController.instance.slideToEdge();
        return true;
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }
}
