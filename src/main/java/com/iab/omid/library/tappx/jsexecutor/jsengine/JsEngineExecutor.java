/*
 * Runs OMID JavaScript in a sandboxed engine and gives it browser-like services over a message
 * bridge. INIT_SCRIPT queues requests from JS as JSON strings. A loop on the Java side repeatedly
 * evaluates __waitNextMessage, handles each message it receives and evaluates again. Fetches and
 * timers run on ResourceFetcher and TimerScheduler threads, and their results return through a(),
 * which queues omidNative callback calls on the single executor thread. Setup, every evaluation
 * and every future listener run on that thread, in order. a() with no arguments tears everything
 * down once.
 */
package com.iab.omid.library.tappx.jsexecutor.jsengine;

import androidx.core.util.Consumer;
import androidx.javascriptengine.JavaScriptConsoleCallback;
import androidx.javascriptengine.TerminationInfo;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.y;
import com.iab.omid.library.tappx.jsexecutor.jsengine.wrapper.a_2;
import com.iab.omid.library.tappx.jsexecutor.jsengine.wrapper.c;
import com.iab.omid.library.tappx.utils.d_2;
import com.moloco.sdk.internal.publisher.m0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Implementation of {@link com.iab.omid.library.tappx.jsexecutor.a_2} built on top of the
 * JavaScript Engine jetpack library.
 */
public class JsEngineExecutor implements com.iab.omid.library.tappx.jsexecutor.a_2 {

  private static final String FEATURE_CONSOLE_MESSAGING = "JS_FEATURE_CONSOLE_MESSAGING";
  private static final String FEATURE_PROMISE_RETURN = "JS_FEATURE_PROMISE_RETURN";

  // Installs the omidNative bridge: timers, URL requests and attestation messages are queued
  // in JS and pulled from the Java side through __waitNextMessage.
  private static final String INIT_SCRIPT = "this.omidNative = (function() {\nvar cbs = {}, nextId = 1, q = [], pr = null;\nfunction enq(m) { if (pr) { pr(m); pr = null; } else { q.push(m); } }\nfunction req(m, cb, msg) {\nvar id = msg.id = nextId++;\nif (cb) cbs[id] = cb;\nmsg.method = m;\nenq(JSON.stringify(msg));\nreturn id;\n}\nfunction cancelTimer(id) {\ndelete cbs[id];\nenq(JSON.stringify({method: 'cancelTimer', id: id}));\n}\nglobalThis.omidJsAttestationListener = { postMessage: enq };\nreturn {\n__onSuccess: function(id, content) {\nvar c = cbs[id]; if (c && c.success) c.success(content); delete cbs[id];\n},\n__onFailure: function(id) {\nvar c = cbs[id]; if (c && c.failure) c.failure(); delete cbs[id];\n},\n__fireTimer: function(id) {\nvar t = cbs[id]; if (t) { t.fn(); if (!t.repeat) delete cbs[id]; }\n},\n__waitNextMessage: function() {\nreturn new Promise(function(res) {\nif (q.length > 0) res(q.shift()); else pr = res;\n});\n},\nsetTimeout: function(fn, delay) {\nreturn req('setTimeout', {fn: fn, repeat: false}, {delay: (+delay || 0)});\n},\nsetInterval: function(fn, delay) {\nreturn req('setInterval', {fn: fn, repeat: true}, {delay: (+delay || 0)});\n},\nclearTimeout: cancelTimer,\nclearInterval: cancelTimer,\nsendUrl: function(url, sCb, fCb) {\nreq('sendUrl', {success: sCb, failure: fCb}, {url: url});\n},\ndownloadJavaScriptResource: function(url, sCb, fCb) {\nreq('downloadJS', {success: sCb, failure: fCb}, {url: url});\n}\n};\n})();";

  // Runs a verification script with its own injectionId visible through omidVerificationProperties.
  private static final String INJECTION_TEMPLATE = "(function(injectionId) {\nvar scopedProps = new Proxy(this.omidVerificationProperties || {}, {\nget: function(target, prop) {\nreturn prop === 'injectionId' ? injectionId : Reflect.get(target, prop);\n}\n});\nvar scopedGlobal = new Proxy(this, {\nget: function(target, prop) {\nreturn prop === 'omidVerificationProperties' ? scopedProps : Reflect.get(target, prop);\n}\n});\nreturn (function(globalThis, omidVerificationProperties) {\n%1$s\n}).call(scopedGlobal, scopedGlobal, scopedProps);\n}).call(this, %2$s);";

  private final ResourceFetcher fetcher;
  private final TimerScheduler timers;
  /**
   * Kept in a field so that releaseEngine can unregister the same instance that initEngine
   * registered.
   */
  private final Consumer terminationListener = info -> onTermination(this, (TerminationInfo) info);
  /**
   * One thread handles setup, evaluations and result listeners, so the engine is never used from
   * two threads at once.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  private final AtomicBoolean released = new AtomicBoolean(false);
  private final c features;

  /**
   * Assigned in setUpEngine on the executor thread and only read there afterwards.
   */
  private a_2 engine;

  private static void logEvaluateFailure(Throwable tr) {
    d_2.a("JsEngineExecutor: evaluate failure: " + tr);
  }

  /**
   * The termination listener is removed first, so closing the engine does not call a() again; the
   * console callback is cleared only when it was set.
   */
  private void releaseEngine() {
    engine.a(terminationListener);
    if (features.a(FEATURE_CONSOLE_MESSAGING)) {
      engine.a();
    }
    engine.close();
  }

  /**
   * Messages come from req in INIT_SCRIPT, for example {"delay":100,"id":3,"method":"setTimeout"},
   * which becomes timers.schedule(3, 100, false, ...). Any exception is logged and swallowed, and
   * the loop is re-armed anyway by onMessage.
   */
  private void handleMessage(String message) {
    try {
      JSONObject json = new JSONObject(message);
      String method = json.optString("method");
      int msgId;
      long delay;
      switch (method) {
        case "sendUrl":
          msgId = json.optInt("id");
          // A ping has no body, so success reaches JS as __onSuccess(id, null).
          fetcher.sendUrl(json.optString("url"), content -> reportSuccess(msgId, null), e -> reportFailure(msgId, (Exception) e));
          break;
        case "downloadJS":
          msgId = json.optInt("id");
          fetcher.downloadJavaScript(json.optString("url"), content -> reportSuccess(msgId, (String) content), e -> reportFailure(msgId, (Exception) e));
          break;
        case "setTimeout":
        case "setInterval":
          msgId = json.optInt("id");
          delay = json.optLong("delay");
          // Only setInterval repeats; setTimeout fires once.
          boolean repeat = method.equals("setInterval");
          timers.schedule(msgId, delay, repeat, () -> fireTimer(msgId));
          break;
        case "cancelTimer":
          msgId = json.optInt("id");
          timers.cancel(msgId);
          break;
      case "attest":
        com.iab.omid.library.tappx.attestation.e_2.a(json.getJSONObject("data"));
        break;
        default:
          d_2.a("JsEngineExecutor: unsupported method: " + method);
      }
    } catch (Exception e) {
      d_2.a("JsEngineExecutor: handleMessage error: " + e.getMessage(), e);
    }
  }

  private void fireTimer(int msgId) {
    // Called on the scheduler thread, and a() moves the actual __fireTimer call onto the executor
    // thread.
    invokeFireTimer(msgId);
  }

  private void reportSuccess(int msgId, String content) {
    invokeOnSuccess(msgId, content);
  }

  private void reportFailure(int msgId, Exception error) {
    // The error is dropped because __onFailure in JS takes only the id.
    invokeOnFailure(msgId);
  }

  private void logConsoleMessage(JavaScriptConsoleCallback.ConsoleMessage msg) {
    // Levels 4, 8 and 16 each go to their own d_2 method, and every other level goes to d_2.a.
    switch (msg.getLevel()) {
      case 4:
        d_2.c(msg.getMessage());
        break;
      case 8:
        d_2.b(msg.getMessage());
        break;
      case 16:
        d_2.d(msg.getMessage());
        break;
      default:
        d_2.a(msg.getMessage());
        break;
    }
  }

  private static void onTermination(JsEngineExecutor executor, TerminationInfo info) {
    executor.handleTermination(info);
  }

  private void handleTermination(TerminationInfo info) {
    d_2.b("JsEngineExecutor: Executor failure: " + info + "; releasing executor");
    // When the engine terminates, the whole executor is released.
    a();
  }

  public JsEngineExecutor(c features, ResourceFetcher fetcher, TimerScheduler timers) {
    this.timers = timers; // TimerScheduler
    this.fetcher = fetcher;
    this.features = features;
    // The constructor returns before the engine exists. Because setUpEngine is queued first on the
    // single thread, any script queued later by a() runs after initialisation.
    executor.execute(() -> setUpEngine(features));
  }

  private void setUpEngine(c features) {
     engine = features.a();
     initEngine(features, engine);
  }

  private void initEngine(c features, a_2 engine) {
    // Registered before any script runs, so that termination during INIT_SCRIPT is still seen.
    engine.a(executor, terminationListener);
    if (features.a(FEATURE_CONSOLE_MESSAGING)) {
      engine.a(executor, (JavaScriptConsoleCallback) message -> logConsoleMessage(message));
    }
    // omidNative must be evaluated before the first __waitNextMessage call, which depends on it.
    evaluateIgnoringResult(INIT_SCRIPT);
    waitForNextMessage();
  }

  /**
   * Only one wait is pending at a time. That matches the single pr slot in INIT_SCRIPT, where a
   * second pending wait would overwrite the first resolver.
   */
  private void waitForNextMessage() {
    evaluate(buildCall("__waitNextMessage"),
        message -> onMessage((String) message),
        e -> onWaitFailure((Throwable) e));
  }

  private void onMessage(String message) {
    handleMessage(message);
    waitForNextMessage();
  }

  private void onWaitFailure(Throwable tr) {
    // A failed wait is retried at once. The loop ends only after release, when evaluate returns
    // early.
    waitForNextMessage();
  }

  private void forwardMessage(String script) {
    evaluateIgnoringResult(script);
  }

  @Override
  public void a(String script) {
    // Scripts are dropped after release. The catch covers the case where the executor shut down
    // between the check and execute.
    if (released.get()) return;
    try {
      executor.execute(() -> forwardMessage(script));
    } catch (RejectedExecutionException e) {
      d_2.a("JsEngineExecutor: executor was released before script could be evaluated");
    }
  }

  private void shutdownExecutor() {
    releaseEngine();
    executor.shutdown();
  }

  @Override
  public void a() {
    // compareAndSet makes release run only once. Timers and fetches stop at once, while closing
    // the engine is queued behind the scripts already waiting.
    if (!released.compareAndSet(false, true)) return;
    timers.shutdown();
    fetcher.close();
    executor.execute(this::shutdownExecutor);
  }

  /**
   * Arguments are appended with toString and not quoted, so string arguments must already be JS
   * literals. For example, ("__onSuccess", 5, "\"ok\"") gives omidNative.__onSuccess(5,"ok").
   */
  private static String buildCall(String method, Object... args) {
    StringBuilder cmd = new StringBuilder("omidNative.");
    cmd.append(method).append("(");
    for (int i = 0; i < args.length; i++) {
      if (i > 0) cmd.append(",");
      cmd.append(args[i]);
    }
    cmd.append(")");
    return cmd.toString();
  }

  private void invokeFireTimer(int id) {
    a(buildCall("__fireTimer", id));
  }

  private void invokeOnFailure(int id) {
    a(buildCall("__onFailure", id));
  }

  private void invokeOnSuccess(int id, String contentOrNull) {
    // JSONObject.quote turns the content into a JS string literal, and null is passed as the bare
    // literal null.
    String escapedContent = contentOrNull == null ? "null" : JSONObject.quote(contentOrNull);
    a(buildCall("__onSuccess", id, escapedContent));
  }

  private void evaluate(String script, Consumer onSuccess, Consumer onFailure) {
    if (released.get()) return;
    ListenableFuture future = evaluateScript(script);

    FutureCallback callback = new FutureCallback() {
      @Override
      public void onSuccess(Object result) {
        if (onSuccess != null) onSuccess.accept((String) result);
      }

      @Override
      public void onFailure(Throwable throwable) {
        if (onFailure != null) onFailure.accept(throwable);
      }
    };

    // The listener runs on executor, so the callbacks are serialised with all other engine work.
    future.addListener(new y(future, callback, (byte) 0), executor);
  }

  private ListenableFuture evaluateScript(String script) {
    try {
      // An IllegalStateException from the engine is turned into a returned future instead of being
      // thrown to the caller.
      return engine.a(script);
    } catch (IllegalStateException e) {
      return m0.C(e);
    }
  }


  private void evaluateIgnoringResult(String script) {
    evaluate(script, null, e -> reportEvaluationFailure((Throwable) e));
  }

  // region Verification injection

  @Override
  public void a(String jsResourceUrl, String injectionId) {
    // The script is downloaded on a fetcher thread, and injection then goes through a(). A
    // download failure is only logged.
    fetcher.downloadJavaScript(jsResourceUrl,
        resourceContent -> injectScopedScript(injectionId, (String) resourceContent),
        e -> reportInjectionDownloadFailure(jsResourceUrl, (Exception) e));
  }


  private void injectScopedScript(String injectionId, String fileContent) {
    // The downloaded file is placed unescaped as the body of the inner function (%1$s).
    // injectionId is quoted as a JS string (%2$s), so that for example abc becomes "abc".
    a(String.format(INJECTION_TEMPLATE, fileContent, JSONObject.quote(injectionId)));
  }

  private static void reportInjectionDownloadFailure(String src, Exception e) {
    d_2.c("JsEngineExecutor: failed to inject JS resource from: " + src + ", error: " + e.getMessage());
  }

  private void reportEvaluationFailure(Throwable e) {
    logEvaluateFailure(e);
  }

  // endregion


  public static boolean supportsPromiseReturn(c features) {
    // Checked by the factory before this executor is built, since the message loop relies on
    // Promise results.
    return features.a(FEATURE_PROMISE_RETURN);
  }

}
