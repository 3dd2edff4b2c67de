package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class WebViewFrameWrapper {
    public static FrameLayout wrapInFrameLayout(Context context, WebView webView) {
        // Both getClass() calls throw on a null argument before any view is touched.
        context.getClass();
        webView.getClass();
        ViewParent parent = webView.getParent();
        final ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        // A View can have only one parent. addView below throws IllegalStateException if the
        // WebView is still attached elsewhere.
        if (viewGroup != null) {
            viewGroup.removeView(webView);
        }
        webView.setBackgroundColor(0);
        webView.setVisibility(0);
        FrameLayout frameLayout = new FrameLayout(context);
        // -1 is MATCH_PARENT for both width and height.
        frameLayout.addView(webView, new ViewGroup.LayoutParams(-1, -1));
        return frameLayout;
    }
}
