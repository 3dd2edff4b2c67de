/*
 * A WebMessage that carries a reference to an Android WebView along with its name.
 */
package com.unity3d.ads.adplayer;

import android.webkit.WebView;

public final class WebViewMessage extends WebMessage {
    public final WebView webView;

    public WebViewMessage(String name, WebView webView) {
        super(name);
        this.webView = webView;
    }
}
