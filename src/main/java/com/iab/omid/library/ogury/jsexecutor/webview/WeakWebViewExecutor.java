/*
 * Runs script in a WebView owned elsewhere, reaching it only through a weak reference so the
 * executor does not keep it alive. getWebView returns null once the view is collected or release
 * has cleared the reference. Release never destroys the view.
 */
package com.iab.omid.library.ogury.jsexecutor.webview;

import android.webkit.WebView;

import com.iab.omid.library.ogury.weakreference.WeakReferenceHolder;

public class WeakWebViewExecutor extends WebViewExecutor {
    private final WeakReferenceHolder weakView;

    @Override
    public void release() {
        super.release();
        this.weakView.clear();
    }

    @Override
    public WebView getWebView() {
        return (WebView) this.weakView.get();
    }

    public WeakWebViewExecutor(WebView webView) {
        this.weakView = new WeakReferenceHolder(webView);
    }
}
