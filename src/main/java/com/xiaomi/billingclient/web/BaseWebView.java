/*
 * Sets up a WebView for SDK H5 pages. Each constructor runs the same setup: JavaScript on, text
 * zoom fixed, user agent tagged, and an SdkWebBridgeJS bridge registered as IapJsKit. The bridge
 * calls back into this view. valueCallBack reaches sendResultToH5, which hands the JSON to the
 * stored H5Callback through H5ResultDispatcher and then schedules destroy. pageLoadFinish reaches
 * notifyLoadError. Main-frame load errors reach the load listener through the default
 * WebViewClient, until setViewClient replaces that client.
 */
package com.xiaomi.billingclient.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.billingclient.callback.H5Callback;
import com.xiaomi.billingclient.callback.JsValueCallback;
import com.xiaomi.billingclient.callback.WebViewLoadListener;
import com.xiaomi.billingclient.config.SdkConfig;
import com.xiaomi.billingclient.core.H5ResultDispatcher;
import com.xiaomi.billingclient.utils.LogUtils;

import org.json.JSONException;

public class BaseWebView extends WebView {

    private static final String userAgentSuffix = "/iapPay";
    private static final String jsInterfaceName = "IapJsKit";
    private WebViewLoadListener loadListener;
    private H5Callback h5Callback;

    /**
     * The anonymous WebViewClient reads the listener through this accessor when an error arrives,
     * so a listener set after construction is still seen.
     */
    public static WebViewLoadListener getLoadListener(BaseWebView baseWebView) {
        return baseWebView.loadListener;
    }

    public BaseWebView(@NonNull Context context) {
        super(context);
        initWebView(context);
    }

    public BaseWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public BaseWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(Context context) {
        // Color 0 is fully transparent, so the host layout shows through until the page paints.
        setBackgroundColor(0);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // This call is static, so the debug flag applies to every WebView in the process, not just
        // this one.
        setWebContentsDebuggingEnabled(SdkConfig.isDebug);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        // No HTTP cache, so each load fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 固定字体大小
        webSettings.setTextZoom(100);
        // 设置UA
        String userAgentString = webSettings.getUserAgentString();
        // The contains check stops the suffix from being appended twice; a default agent "X"
        // becomes "X/iapPay".
        if (!userAgentString.contains(userAgentSuffix)) {
            webSettings.setUserAgentString(userAgentString + userAgentSuffix);
        }
        // 设置JS交互
        addJavascriptInterface(new SdkWebBridgeJS(this), jsInterfaceName);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.debug("TAG = ", "onReceivedError");
                // Only failures of the main document reach the listener; sub-resource errors such
                // as images or scripts are only logged.
                if (request.isForMainFrame() && getLoadListener(BaseWebView.this) != null) {
                    getLoadListener(BaseWebView.this).onLoadError();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return true;
            }
        });
    }

    /**
     * Replacing the client drops the one installed in initWebView, so main-frame errors reach the
     * load listener only if the new client reports them.
     */
    public void setViewClient(WebViewClient webViewClient) {
        setWebViewClient(webViewClient);
    }

    public void setWebViewLoadListener(WebViewLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * evaluateJavascript must be called on the UI thread; the callback gets the result as a
     * JSON-encoded string.
     */
    public void evaluateJs(String js, JsValueCallback valueCallBack) {
        evaluateJavascript(js, valueCallBack::onValue);
    }

    /**
     * Reached from the bridge's pageLoadFinish; it calls onLoadFinished on the listener, if one is
     * set.
     */
    public void notifyLoadError() {
        if (loadListener != null) loadListener.onLoadFinished();
    }

    public void setH5ToCallBack(H5Callback h5Callback) {
        this.h5Callback = h5Callback;
    }

    /**
     * When reached from valueCallBack this runs on the bridge thread, and a parse failure is only
     * printed. The view is destroyed afterwards in every case, even with no callback set or a
     * failed dispatch, posted to the UI thread.
     */
    public void sendResultToH5(String json) {
        if (h5Callback != null) {
            try {
                H5ResultDispatcher.dispatch(json, h5Callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        post(this::destroy);
    }

    @Override
    public void destroy() {
        // Detach from the parent first; the cast assumes any parent is a ViewGroup.
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        setOnTouchListener(null);
        // Stop loading, turn off JavaScript and load a blank page before the platform destroy, so
        // the old page stops running scripts and bridge calls.
        stopLoading();
        getSettings().setJavaScriptEnabled(false);
        clearHistory();
        loadUrl("about:blank");
        removeAllViews();
        // Exceptions from the platform destroy are printed rather than thrown, so teardown never
        // fails the caller.
        try {
            super.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
