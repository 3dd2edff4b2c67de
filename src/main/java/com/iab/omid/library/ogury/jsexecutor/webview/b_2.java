/*
 * Owns one WebView for running JavaScript, created in the constructor and destroyed on release.
 * JavaScript is on, while content and file access are off. Navigation is filtered only when the
 * integrity check on the new WebView fails and the config's b() returns true. If the render
 * process dies, the client releases the executor itself, after which b() returns null.
 */
package com.iab.omid.library.ogury.jsexecutor.webview;

import android.content.Context;
import android.webkit.ConsoleMessage;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.iab.omid.library.ogury.attestation.g_2;

public class b_2 extends c {

    private WebView a;

    public b_2(@NonNull Context context, @NonNull com.iab.omid.library.ogury.attestation.c config,
               @NonNull g_2 integrityChecker) {
        a = a(context, config, integrityChecker);
    }

    @Override
    public WebView b() {
        return a;
    }

    @Override
    public void a() {
        super.a();
        // The null check makes a second release, such as one after a render-process crash, skip
        // destroy.
        if (a != null) {
            WebView webView = this.a;
            webView.destroy();
            this.a = null;
        }
    }


    @NonNull
    private WebView a(@NonNull Context context, @NonNull com.iab.omid.library.ogury.attestation.c config,
                      @NonNull g_2 integrityChecker) {
        final WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // Disable content and file access
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);


        // Evaluated once at creation and captured by the client, so later answers from config do
        // not change the rule.
        boolean lockNavigation = !integrityChecker.a(webView) && config.b();
        webView.setWebViewClient(a(lockNavigation));
        webView.setWebChromeClient(c());

        return webView;
    }

    @NonNull
    private WebViewClient a(boolean lockNavigation) {
        return new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the url itself; when locked, a true result
                // from a_2.a(url) cancels the load.
                if (!lockNavigation) {
                    return false;
                }
                final String url = request.getUrl().toString();

                return com.iab.omid.library.ogury.webviewclient.a_2.a(url);
            }

            // Older Android versions call only this String overload, so it applies the same rule.
            @Deprecated
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!lockNavigation) {
                    return false;
                }
                return com.iab.omid.library.ogury.webviewclient.a_2.a(url);
            }

            @Override
            public boolean onRenderProcessGone(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
                com.iab.omid.library.ogury.utils.d_2.d("InternalWebViewExecutor: WebView render process gone: "
                        + detail + "; releasing executor");

                // Releasing here destroys the dead WebView, and returning true tells Android the
                // crash is handled so the app process keeps running.
                b_2.this.a();

                return true;
            }
        };
    }

    @NonNull
    private WebChromeClient c() {
        return new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // ERROR, WARNING and LOG each go to their own utility method, while DEBUG, TIP and
                // any other level go to a().
                switch (consoleMessage.messageLevel()) {
                    case ERROR:
                        com.iab.omid.library.ogury.utils.d_2.b(consoleMessage.message());
                        break;
                    case WARNING:
                        com.iab.omid.library.ogury.utils.d_2.d(consoleMessage.message());
                        break;
                    case LOG:
                        com.iab.omid.library.ogury.utils.d_2.c(consoleMessage.message());
                        break;
                    default:
                        com.iab.omid.library.ogury.utils.d_2.a(consoleMessage.message());
                }
                // Returning true marks the message as handled, so the WebView does not print its
                // own console line.
                return true;
            }
        };
    }
}
