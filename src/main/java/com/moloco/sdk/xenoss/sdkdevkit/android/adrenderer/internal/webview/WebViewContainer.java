/*
 * FrameLayout that keeps a reference to a web view and, when the layout leaves the window, removes
 * that web view from whatever ViewGroup currently holds it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class WebViewContainer extends FrameLayout {

    public final WebView webView;

    public WebViewContainer(Context context, WebView webView) {
        super(context);
        this.webView = webView;
    }

    // Detaches the web view from its parent so it can be attached elsewhere
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WebView view = this.webView;
        // The parent is read at detach time and need not be this container; with no parent, or a
        // parent that is not a ViewGroup, the web view is left where it is.
        ViewParent parent = view.getParent();
        ViewGroup group = null;
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        }

        if (group != null) {
            group.removeView(view);
        }

    }
}
