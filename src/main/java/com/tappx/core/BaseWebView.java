/*
 * WebView base that installs an AdWebChromeClient in its constructor, so every subclass starts
 * with that client.
 */
package com.tappx.core;

import android.content.Context;
import android.webkit.WebView;

public abstract class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        super(context);
        setWebChromeClient(new AdWebChromeClient());
    }
}
