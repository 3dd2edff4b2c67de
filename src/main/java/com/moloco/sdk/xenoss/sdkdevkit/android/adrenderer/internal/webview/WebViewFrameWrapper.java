/*
 * Takes a WebView out of any ViewGroup parent, makes its background transparent and the view
 * visible, and returns it inside a new FrameLayout that it fills.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class WebViewFrameWrapper {
    public static FrameLayout wrapInFrameLayout(Context context, WebView webView) {
        // Throws NullPointerException if context or webView is null.
        context.getClass();
        webView.getClass();
        ViewParent parent = webView.getParent();
        // A parent that is not a ViewGroup is left alone.
        final ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            // A view can have only one parent, so addView below would throw IllegalStateException
            // if the WebView were still attached.
            viewGroup.removeView(webView);
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVisibility(View.VISIBLE);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }
}
