/*
 * WebView callbacks that drive a WebJumpLoader while a page follows its own redirects. Page starts
 * and overridden loads update the loader's current URL and ask its listener whether to stop;
 * errors and renderer crashes mark the loader finished, and each live page start re-arms its
 * timeout. Shared loader fields change inside a lock on the literal "p", which is interned and so
 * shared by any code locking on that literal. While the loader is not finished, each navigation is
 * reloaded in the same WebView, optionally with the previous URL as Referer.
 */
package com.mbridge.msdk.internal.click;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

import com.bumptech.glide.load.model.e_2;
import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.internal.codec2.Defaults;

public final class JumpWebViewClient extends WebViewClient {
    public final String unitId;
    public final String campaignId;
    public final Context appContext;
    public final WebJumpLoader loader;

    public JumpWebViewClient(WebJumpLoader loader, String unitId, String campaignId, Context context) {
        super();
        this.loader = loader;
        this.unitId = unitId;
        this.campaignId = campaignId;
        this.appContext = context;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        try {
            // An empty pattern cancels any vibration the page started; the same call runs at page
            // start as well.
            webView.loadUrl("javascript:window.navigator.vibrate([]);");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        try {
            webView.loadUrl("javascript:window.navigator.vibrate([]);");
            // urlOverridden is reset on each start and set again by shouldOverrideUrlLoading; the
            // tag is set only on the first start.
            if (!this.loader.finished) {
                this.loader.urlOverridden = false;
                if (webView.getTag() == null) {
                    webView.setTag("has_first_started");
                }
                synchronized ("p") {
                    this.loader.currentUrl = url;
                    // If the listener wants to stop at this URL, the loader finishes without
                    // re-arming the timeout. Otherwise the old timeout is cancelled and a new one
                    // posted, so the timer measures time since the latest page start.
                    if (this.loader.listener != null && this.loader.listener.shouldFinishOnPageStarted(url)) {
                        this.loader.finished = true;
                        WebJumpLoader.notifyFinished(this.loader);
                        return;
                    }
                    this.loader.cancelTimeout();
                    this.loader.handler.postDelayed(this.loader.timeoutTask, this.loader.timeoutMillis);
                }
            } else {
                WebJumpLoader.notifyFinished(this.loader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // An error finishes the loader and cancels both pending callbacks before notifying; the
        // listener hears of the error afterwards, outside the lock.
        synchronized ("p") {
            this.loader.finished = true;
            this.loader.cancelFinishCheck();
            this.loader.cancelTimeout();
            WebJumpLoader.notifyFinished(this.loader);
        }
        if (this.loader.listener != null) {
            this.loader.listener.onJumpError(webView.getUrl(), description);
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        String campaignId = this.campaignId;
        String unitId = this.unitId;
        try {
            // The load is cancelled only when SdkConfig.cancelSslErrors is set; the page URL goes
            // to e_2.h only when both ids are non-empty.
            if (SdkConfig.cancelSslErrors && sslErrorHandler != null) {
                sslErrorHandler.cancel();
            }
            if (!TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(campaignId)) {
                this.appContext.getApplicationContext();
                e_2.h(campaignId, unitId, webView.getUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        try {
            synchronized ("p") {
                this.loader.finished = true;
                this.loader.cancelFinishCheck();
                this.loader.cancelTimeout();
                WebJumpLoader.notifyFinished(this.loader);
            }
            if (this.loader.listener != null) {
                this.loader.listener.onJumpError(webView.getUrl(), "WebView render process crash.");
            }
            if (webView != null) {
                webView.destroy();
            }
        } catch (Throwable t) {
            t.getMessage();
            int logLevel = Defaults.DEFAULT_VALUE;
        }
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returns true on every path, so the WebView never loads the URL on its own; once the
        // loader is finished, the navigation is dropped.
        synchronized ("p") {
            this.loader.urlOverridden = true;
            this.loader.cancelFinishCheck();
            if (this.loader.finished) {
                this.loader.cancelTimeout();
                WebJumpLoader.notifyFinished(this.loader);
                return true;
            }
            this.loader.currentUrl = url;
            if (this.loader.listener != null && this.loader.listener.shouldFinishOnOverride(url)) {
                this.loader.finished = true;
                this.loader.cancelTimeout();
                WebJumpLoader.notifyFinished(this.loader);
                return true;
            }
        }
        // When addReferer is set, the current page URL, if there is one, is sent as Referer on the
        // reload.
        if (this.loader.addReferer) {
            HashMap<String, String> headers = new HashMap<>();
            if (this.loader.webView.getUrl() != null) {
                headers.put("Referer", this.loader.webView.getUrl());
            }
            this.loader.webView.loadUrl(url, headers);
        } else {
            this.loader.webView.loadUrl(url);
        }
        return true;
    }
}
