/*
 * Builds JsExecutor instances from the shared OmidGlobals state. It returns a sandboxed engine
 * executor when a sandbox is available and can return promises, and a WebView-backed executor
 * otherwise. It also wraps a WebView that the caller supplies. One instance is created eagerly and
 * shared through getInstance.
 */
package com.iab.omid.library.inmobi.jsexecutor;

import android.content.Context;
import android.webkit.WebView;

import com.iab.omid.library.inmobi.attestation.AttestationConfig;
import com.iab.omid.library.inmobi.attestation.AttestationManager;
import com.iab.omid.library.inmobi.internal.OmidGlobals;
import com.iab.omid.library.inmobi.jsexecutor.jsengine.HttpConnectionFactory;
import com.iab.omid.library.inmobi.jsexecutor.jsengine.JsEngineExecutor;
import com.iab.omid.library.inmobi.jsexecutor.jsengine.ResourceDownloader;
import com.iab.omid.library.inmobi.jsexecutor.jsengine.TimerScheduler;
import com.iab.omid.library.inmobi.jsexecutor.jsengine.wrapper.JsSandbox;
import com.iab.omid.library.inmobi.jsexecutor.jsengine.wrapper.JsSandboxProvider;
import com.iab.omid.library.inmobi.jsexecutor.webview.WebViewAdapter;
import com.iab.omid.library.inmobi.jsexecutor.webview.WebViewJsExecutor;
import com.iab.omid.library.inmobi.utils.OmidLog;

public class JsExecutorFactory {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final JsExecutorFactory instance = new JsExecutorFactory();

    private JsExecutorFactory() {
    }

    public static JsExecutorFactory getInstance() {
        return instance;
    }

    /**
     * The sandbox path is taken only when the provider and its sandbox are both non-null and the
     * sandbox reports promise-return support, because JsEngineExecutor's message loop waits on a
     * promise result. Every other case, including a null provider, falls back to
     * WebViewJsExecutor. Each call builds a new executor with its own downloader and timers.
     */
    public JsExecutor create() {
        Context context = OmidGlobals.getInstance().getContext();
        JsSandboxProvider sandboxProvider = OmidGlobals.getInstance().getJsSandboxProvider();
        JsSandbox sandbox = (sandboxProvider != null) ? sandboxProvider.getSandbox() : null;
        if (sandbox != null && JsEngineExecutor.supportsPromiseReturn(sandbox)) {
            OmidLog.debug("JsExecutorFactory: using JsEngineExecutor (JavaScriptSandbox provided and supported)");
            return new JsEngineExecutor(
                    sandbox,
                    new ResourceDownloader(new HttpConnectionFactory(context)),
                    new TimerScheduler()
            );
        } else {
            AttestationManager attestationManager = AttestationManager.getInstance(context);
            AttestationConfig config = AttestationConfig.getInstance();
            return new WebViewJsExecutor(context, attestationManager, config);
        }
    }

    public JsExecutor createForWebView(WebView webView) {
        // A null WebView yields null instead of an adapter, so callers must check the result.
        if (webView == null) return null;
        return new WebViewAdapter(webView);
    }
}
