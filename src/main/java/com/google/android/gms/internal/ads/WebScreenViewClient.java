package com.google.android.gms.internal.ads;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanletra.ActivityWeb;

/**
 * WebViewClient of the app's web screens. Kind 9 is ActivityWeb: links open inside the screen's
 * WebView, and the address bar follows the page shown.
 */
public final class WebScreenViewClient extends WebViewClient {
    public final Object owner;
    public final byte kind;

    public WebScreenViewClient(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        ActivityWeb web = (ActivityWeb) owner;
        if (url != null && !url.startsWith("data:"))
            web.urlField.setText(url);
    }
}
