/*
 * Chooses and builds the JavaScript executor for the session. When a sandbox provider is
 * registered through h_2 and its sandbox supports promise return values, it builds a
 * JsEngineExecutor that uses its own fetcher and timers. Otherwise it builds a WebView-backed
 * executor with an attestation client. The second overload wraps a WebView the caller already has.
 */
package com.iab.omid.library.tappx.jsexecutor;

import android.content.Context;
import android.webkit.WebView;

import com.iab.omid.library.tappx.attestation.g_2;
import com.iab.omid.library.tappx.internal.h_2;
import com.iab.omid.library.tappx.jsexecutor.jsengine.HttpConnectionFactory;
import com.iab.omid.library.tappx.jsexecutor.jsengine.JsEngineExecutor;
import com.iab.omid.library.tappx.jsexecutor.jsengine.ResourceFetcher;
import com.iab.omid.library.tappx.jsexecutor.jsengine.TimerScheduler;
import com.iab.omid.library.tappx.jsexecutor.jsengine.wrapper.c;
import com.iab.omid.library.tappx.utils.d_2;

/**
 * Decides which Executor should be created and used.
 */
public class JsExecutorFactory {
  /**
   * Created eagerly when the class loads, so every caller of getInstance shares this one factory.
   */
  private static final JsExecutorFactory INSTANCE = new JsExecutorFactory();

  private JsExecutorFactory() {
  }

  public static JsExecutorFactory getInstance() {
    return INSTANCE;
  }

  public a_2 createExecutor() {
    Context context = h_2.b().a();
    //If a Sandbox instance is provided (not null) and supported, the JsEngineExecutor will be used
    com.iab.omid.library.tappx.jsexecutor.jsengine.wrapper.b_2 sandboxProvider = h_2.b().c();
    // With no provider registered, sandbox stays null and the WebView branch is taken.
    c sandbox = sandboxProvider != null ? sandboxProvider.a() : null;

    // Promise return support is required because the engine executor's message loop awaits a
    // Promise returned from __waitNextMessage.
    if (sandbox != null && JsEngineExecutor.supportsPromiseReturn(sandbox)) {
      d_2.a("JsExecutorFactory: using JsEngineExecutor (JavaScriptSandbox provided and supported)");
      return new JsEngineExecutor(sandbox, new ResourceFetcher(new HttpConnectionFactory(context)), new TimerScheduler());
    } else {
      //Otherwise the WebView-based executor will be used
      com.iab.omid.library.tappx.attestation.c attestationClient = com.iab.omid.library.tappx.attestation.c.a(context);
      g_2 attestation = g_2.a();
      return new com.iab.omid.library.tappx.jsexecutor.webview.b_2(context, attestationClient, attestation);
    }
  }

  public a_2 createExecutor(WebView webView) {
    // A missing WebView yields null instead of an executor, so callers must check the result.
    if (webView == null) return null;
    return new com.iab.omid.library.tappx.jsexecutor.webview.a_2(webView);
  }
}
