/*
 * Chooses how the library runs its measurement scripts. The singleton's createExecutor returns a
 * JsEngineExecutor when OmidGlobals holds a JavaScript sandbox that supports promise returns.
 * Otherwise it returns an InternalWebViewExecutor built from the context and the attestation
 * singletons. The context and sandbox holder are read from OmidGlobals on every call, so a sandbox
 * registered later affects only executors created after it. createWebViewExecutor instead wraps a
 * caller-supplied WebView.
 */
package com.iab.omid.library.ogury.jsexecutor;

import android.content.Context;
import android.webkit.WebView;

import com.iab.omid.library.ogury.attestation.AttestationManager;
import com.iab.omid.library.ogury.attestation.AttestationSettings;
import com.iab.omid.library.ogury.internal.OmidGlobals;
import com.iab.omid.library.ogury.jsexecutor.jsengine.HttpConnectionFactory;
import com.iab.omid.library.ogury.jsexecutor.jsengine.JsEngineExecutor;
import com.iab.omid.library.ogury.jsexecutor.jsengine.ResourceDownloader;
import com.iab.omid.library.ogury.jsexecutor.jsengine.TimerScheduler;
import com.iab.omid.library.ogury.jsexecutor.jsengine.wrapper.SandboxHolder;
import com.iab.omid.library.ogury.jsexecutor.jsengine.wrapper.SandboxWrapper;
import com.iab.omid.library.ogury.jsexecutor.webview.InternalWebViewExecutor;
import com.iab.omid.library.ogury.jsexecutor.webview.WeakWebViewExecutor;
import com.iab.omid.library.ogury.utils.OmidLog;

public class JsExecutorFactory {

    private static final JsExecutorFactory INSTANCE = new JsExecutorFactory();

    private JsExecutorFactory() {}

    public static JsExecutorFactory getInstance() {
        return INSTANCE;
    }

    public JsExecutor createExecutor() {
        Context context = OmidGlobals.getInstance().getContext();
        SandboxHolder sandboxHolder = OmidGlobals.getInstance().getSandboxHolder();
        SandboxWrapper sandboxWrapper = sandboxHolder != null ? sandboxHolder.getSandbox() : null;
        // Promise-return support is required because the engine executor's message pump waits on
        // the promise that __waitNextMessage returns. A null holder, a null sandbox or a sandbox
        // without that feature all fall through to the WebView path.
        if (sandboxWrapper != null && JsEngineExecutor.isPromiseReturnSupported(sandboxWrapper)) {
            OmidLog.debug("JsExecutorFactory: using JsEngineExecutor (JavaScriptSandbox provided and supported)");
            return new JsEngineExecutor(
                sandboxWrapper,
                new ResourceDownloader(new HttpConnectionFactory(context)),
                new TimerScheduler()
            );
        }
        return new InternalWebViewExecutor(
            context,
            AttestationManager.getInstance(context),
            AttestationSettings.getInstance()
        );
    }

    /**
     * A null WebView gives a null result rather than an executor, so callers must check it.
     */
    public JsExecutor createWebViewExecutor(WebView webView) {
        return webView != null ? new WeakWebViewExecutor(webView) : null;
    }
}
