/*
 * WebView that hosts the payment pages and exposes a JsBridge to their JavaScript under the name
 * IapJsKit. The one-argument constructor applies initSettings itself. The attribute-set
 * constructor leaves that to the subclass, and SdkWebView calls it. h5Callback and loadListener
 * hold whatever is handed to setH5ToCallBack and setWebViewLoadListener. destroy detaches the view
 * and blanks it before the platform teardown.
 */
package com.iap.common.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.consent_sdk.i_2;
import com.iap.common.floating.FloatingChromeClient;
import com.iap.common.listener.H5ActionListener;
import com.iap.common.listener.H5Callback;

/**
 * webView instance of base
 *
 */
public class BaseWebView extends WebView {

    public H5Callback h5Callback;
    public H5ActionListener loadListener;

    public BaseWebView(Context context) {
        super(context);
        initSettings();
    }

    /**
     * No initSettings here, so a view built this way keeps default WebView settings and no
     * IapJsKit bridge until initSettings is called.
     */
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint({"SetJavaScriptEnabled",
            "AddJavascriptInterface"})
    public final void initSettings() {
        setBackgroundColor(Color.TRANSPARENT);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setWebContentsDebuggingEnabled(false);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setTextZoom(100);
        String userAgent = settings.getUserAgentString();
        // The contains check keeps the suffix from being appended twice if initSettings runs again
        // on the same view.
        if (!userAgent.contains("/iapPay")) {
            settings.setUserAgentString(userAgent + "/iapPay");
        }
        // Page script reaches the @JavascriptInterface methods as window.IapJsKit. They are called
        // on a thread other than the UI thread, which is why JsBridge posts view and activity work
        // to the main looper.
        addJavascriptInterface(new JsBridge(this), "IapJsKit");
        setWebViewClient(new i_2(this, (byte) 1));
        setWebChromeClient(new FloatingChromeClient((byte) 1));
    }

    @Override
    public final void destroy() {
        // Removing the view from its parent first stops layout and drawing before teardown.
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        setOnTouchListener(null);
        stopLoading();
        android.webkit.WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(false);
        clearHistory();
        // With JavaScript already disabled, loading about:blank replaces the current page so its
        // content stops running.
        loadUrl("about:blank");
        removeAllViews();
        // Exceptions from the platform destroy are caught and printed, so teardown never throws to
        // the caller.
        try {
            super.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setH5ToCallBack(H5Callback h5Callback) {
        this.h5Callback = h5Callback;
    }


    public void setViewClient(WebViewClient webViewClient) {
        setWebViewClient(webViewClient);
    }

    public void setWebViewLoadListener(H5ActionListener webViewLoadListener) {
        this.loadListener = webViewLoadListener;
    }
}
