/*
 * Runs script in a WebView that the executor builds and owns. The constructor creates the view
 * with JavaScript on and content and file access off. It also installs a client that decides URL
 * overriding from a flag computed once, and a chrome client that forwards page console output to
 * OmidLog by level. If the render process dies, the executor releases itself. Release destroys the
 * view and clears the field, after which getWebView returns null.
 */
package com.iab.omid.library.ogury.jsexecutor.webview;

import android.content.Context;
import android.webkit.ConsoleMessage;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iab.omid.library.ogury.attestation.AttestationManager;
import com.iab.omid.library.ogury.attestation.AttestationSettings;
import com.iab.omid.library.ogury.utils.OmidLog;
import com.iab.omid.library.ogury.webviewclient.UrlValidator;

public class InternalWebViewExecutor extends WebViewExecutor {
    private WebView webView;

    /**
     * allowRedirect is captured once when the client is built, so later changes in attestation
     * state do not reach an existing client.
     */
    private WebViewClient createWebViewClient(final boolean allowRedirect) {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true only when the flag is set and the URL passes the validator. With
                // the flag false, every URL yields false and the WebView loads it as usual.
                return allowRedirect && UrlValidator.isAllowedUrl(url);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                OmidLog.warning("InternalWebViewExecutor: WebView render process gone: " + detail + "; releasing executor");
                InternalWebViewExecutor.this.release();
                // Returning true tells the platform the crash was handled, so the app process is
                // not killed. The dead view cannot be reused, which is why release runs first.
                return true;
            }

            // Newer platform versions call this request-based overload instead of the String one,
            // so it applies the same rule.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return allowRedirect && UrlValidator.isAllowedUrl(request.getUrl().toString());
            }
        };
    }

    @Override
    public void release() {
        super.release();
        WebView webView = this.webView;
        // The null check makes a second release, such as one after the render-process path already
        // ran, skip destroying the view again.
        if (webView != null) {
            webView.destroy();
            this.webView = null;
        }
    }

    public InternalWebViewExecutor(Context context, final AttestationManager attestationManager, AttestationSettings settings) {
        this.webView = createWebView(context, attestationManager, settings);
    }

    private WebView createWebView(Context context, AttestationManager attestationManager, AttestationSettings attestationSettings) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        // The flag is true only when the settings do not treat this view as trusted and the
        // manager allows JavaScript.
        webView.setWebViewClient(createWebViewClient(!attestationSettings.isWebViewTrusted(webView) && attestationManager.isJavaScriptAllowed()));
        webView.setWebChromeClient(createChromeClient());
        return webView;
    }

    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                switch (consoleMessage.messageLevel()) {
                    case WARNING:
                        OmidLog.warning(consoleMessage.message());
                        break;
                    case ERROR:
                        OmidLog.error(consoleMessage.message());
                        break;
                    case LOG:
                        OmidLog.info(consoleMessage.message());
                        break;
                    // Levels other than WARNING, ERROR and LOG, such as DEBUG and TIP, go to
                    // debug.
                    default:
                        OmidLog.debug(consoleMessage.message());
                        break;
                }
                // Returning true marks the message as handled.
                return true;
            }
        };
    }

    @Override
    public WebView getWebView() {
        return this.webView;
    }
}
