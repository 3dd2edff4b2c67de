/*
 * Runs injected scripts in a JavaScript sandbox isolate and bridges calls from the script back to
 * Java. All isolate work runs on one single-thread executor. The constructor queues isolate
 * creation, which installs an omidNative object and starts a loop: await the promise from
 * __waitNextMessage, dispatch the JSON message (timers, downloads, pings, attestation), then wait
 * again. Results from downloader and timer threads come back through evaluate, which hops onto the
 * same executor to call __onSuccess, __onFailure or __fireTimer. close runs once and stops timers,
 * downloads and finally the isolate.
 */
package com.iab.omid.library.inmobi.jsexecutor.jsengine;

import androidx.core.util.Consumer;
import androidx.javascriptengine.JavaScriptConsoleCallback;
import androidx.javascriptengine.TerminationInfo;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.y;
import com.iab.omid.library.inmobi.attestation.AttestationHandler;
import com.iab.omid.library.inmobi.jsexecutor.JsExecutor;
import com.iab.omid.library.inmobi.jsexecutor.jsengine.wrapper.JsIsolate;
import com.iab.omid.library.inmobi.jsexecutor.jsengine.wrapper.JsSandbox;
import com.iab.omid.library.inmobi.utils.OmidLog;
import com.moloco.sdk.internal.publisher.m0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class JsEngineExecutor implements JsExecutor {

    /**
     * Single thread, so isolate calls, callback dispatch and shutdown run one at a time in
     * submission order. initEngine is queued first, so session is set before any later task reads
     * it.
     */
    private final ExecutorService executor;
    /**
     * Set only by close. evaluate and evaluateWithCallbacks check it, so no new evaluation starts
     * after release.
     */
    private final AtomicBoolean released;
    private final ResourceDownloader downloader;
    private final TimerScheduler timers;
    /**
     * Kept in a field so releaseEngine can remove the very same listener instance it registered.
     */
    private final Consumer terminationListener = info -> handleTermination((TerminationInfo) info);
    private final JsSandbox sandbox;
    /**
     * Written by initEngine on the executor thread and read only by later executor tasks.
     */
    private JsIsolate session;

    public JsEngineExecutor(JsSandbox sandbox, ResourceDownloader downloader, TimerScheduler timers) {
        this.released = new AtomicBoolean(false);
        this.executor = Executors.newSingleThreadExecutor();
        this.timers = timers;
        this.downloader = downloader;
        this.sandbox = sandbox;
        // Queued rather than run inline, so the isolate is created off the caller's thread and
        // ahead of every evaluate task.
        executor.execute(() -> initEngine(sandbox));
    }

    @Override
    public void loadResource(String url, String injectionId) {
        // Not gated by released here, because the downloader drops requests itself once shut down.
        // On success the content is wrapped with the injection id and evaluated; a failure only
        // writes a log line.
        downloader.downloadResource(url,
                content -> wrapScript(injectionId, (String) content),
                error -> logInjectionFailure(url, (Exception) error));
    }

    @Override
    public void evaluate(String script) {
        // Skips queuing after close. If close races in between and the executor is already shut
        // down, the rejection is caught and logged.
        if (released.get()) return;
        try {
            executor.execute(() -> evaluateScript(script));
        } catch (RejectedExecutionException e) {
            OmidLog.debug("JsEngineExecutor: executor was released before script could be evaluated");
        }
    }

    @Override
    public void close() {
        // compareAndSet makes the body run once, even when both a client and the termination
        // callback call close. Timers and downloads are stopped first so they stop feeding
        // evaluate. The engine release is queued behind any pending executor tasks, which then
        // return early because released is set.
        if (released.compareAndSet(false, true)) {
            timers.cancelAll();
            downloader.shutdown();
            executor.execute(this::shutdown);
        }
    }

    private void initEngine(JsSandbox sandbox) {
        JsIsolate engine = sandbox.createIsolate();
        session = engine;
        setupEngine(sandbox, engine);
    }

    private void setupEngine(JsSandbox sandbox, JsIsolate engine) {
        // Termination and console callbacks are delivered on the executor, which keeps them serial
        // with all other isolate work.
        engine.addOnTerminatedCallback(executor, terminationListener);
        // Console messages are hooked only when the sandbox reports the feature, and releaseEngine
        // checks the same flag before clearing them.
        if (sandbox.isFeatureSupported("JS_FEATURE_CONSOLE_MESSAGING")) {
            engine.setConsoleCallback(executor, this::logConsoleMessage);
        }
        // req tags each outgoing message with an id from nextId, starting at 1, and stores the JS
        // callback under that id in cbs, so timer ids and download or ping ids share one number
        // space. enq passes the JSON string to the pending resolver pr if one is waiting, and
        // queues it in q otherwise. omidJsAttestationListener posts into the same queue. Example:
        // setTimeout(f, '250') sends {"delay":250,"id":1,"method":"setTimeout"}, and +delay || 0
        // turns a missing or non-numeric delay into 0.
        loadScript(
                "this.omidNative = (function() {\n"
                        + "var cbs = {}, nextId = 1, q = [], pr = null;\n"
                        + "function enq(m) { if (pr) { pr(m); pr = null; } else { q.push(m); } }\n"
                        + "function req(m, cb, msg) {\n"
                        + "var id = msg.id = nextId++;\n"
                        + "if (cb) cbs[id] = cb;\n"
                        + "msg.method = m;\n"
                        + "enq(JSON.stringify(msg));\n"
                        + "return id;\n"
                        + "}\n"
                        + "function cancelTimer(id) {\n"
                        + "delete cbs[id];\n"
                        + "enq(JSON.stringify({method: 'cancelTimer', id: id}));\n"
                        + "}\n"
                        + "globalThis.omidJsAttestationListener = { postMessage: enq };\n"
                        + "return {\n"
                        + "__onSuccess: function(id, content) {\n"
                        + "var c = cbs[id]; if (c && c.success) c.success(content); delete cbs[id];\n"
                        + "},\n"
                        + "__onFailure: function(id) {\n"
                        + "var c = cbs[id]; if (c && c.failure) c.failure(); delete cbs[id];\n"
                        + "},\n"
                        + "__fireTimer: function(id) {\n"
                        + "var t = cbs[id]; if (t) { t.fn(); if (!t.repeat) delete cbs[id]; }\n"
                        + "},\n"
                        + "__waitNextMessage: function() {\n"
                        + "return new Promise(function(res) {\n"
                        + "if (q.length > 0) res(q.shift()); else pr = res;\n"
                        + "});\n"
                        + "},\n"
                        + "setTimeout: function(fn, delay) {\n"
                        + "return req('setTimeout', {fn: fn, repeat: false}, {delay: (+delay || 0)});\n"
                        + "},\n"
                        + "setInterval: function(fn, delay) {\n"
                        + "return req('setInterval', {fn: fn, repeat: true}, {delay: (+delay || 0)});\n"
                        + "},\n"
                        + "clearTimeout: cancelTimer,\n"
                        + "clearInterval: cancelTimer,\n"
                        + "sendUrl: function(url, sCb, fCb) {\n"
                        + "req('sendUrl', {success: sCb, failure: fCb}, {url: url});\n"
                        + "},\n"
                        + "downloadJavaScriptResource: function(url, sCb, fCb) {\n"
                        + "req('downloadJS', {success: sCb, failure: fCb}, {url: url});\n"
                        + "}\n"
                        + "};\n"
                        + "})();"
        );
        // The message loop starts only after the bridge script has been submitted to the same
        // isolate.
        awaitNextMessage();
    }

    // Levels follow JavaScriptConsoleCallback.ConsoleMessage: 4 info, 8 error, 16 warning.
    private void logConsoleMessage(JavaScriptConsoleCallback.ConsoleMessage message) {
        switch (message.getLevel()) {
            case 4:
                OmidLog.info(message.getMessage());
                break;
            case 8:
                OmidLog.error(message.getMessage());
                break;
            case 16:
                OmidLog.warning(message.getMessage());
                break;
            default:
                OmidLog.debug(message.getMessage());
        }
    }

    /**
     * The result is ignored; only failures are logged.
     */
    private void loadScript(final String scriptContent) {
        evaluateWithCallbacks(
                scriptContent,
                null,
                error -> logEvaluateFailure((Throwable) error)
        );
    }

    private void evaluateScript(String script) {
        loadScript(script);
    }

    private void handleTermination(TerminationInfo info) {
        // Any termination of the isolate ends this executor through close, which does nothing if
        // release already happened.
        OmidLog.error("JsEngineExecutor: Executor failure: " + info + "; releasing executor");
        close();
    }

    private void shutdown() {
        releaseEngine();
        executor.shutdown();
    }

    /**
     * Runs as the last task that close queues on the executor. It uses the same listener instance
     * and the same feature check as setupEngine.
     */
    private void releaseEngine() {
        session.removeOnTerminatedCallback(terminationListener);
        if (sandbox.isFeatureSupported("JS_FEATURE_CONSOLE_MESSAGING")) {
            session.clearConsoleCallback();
        }
        session.close();
    }

    // Waits for the next message queued by the injected omidNative bridge.
    private void awaitNextMessage() {
        // Each round evaluates omidNative.__waitNextMessage(), whose promise resolves with the
        // next queued JSON string. Both success and failure wait again, so one failed evaluation
        // does not end the loop. The loop stops only when evaluateWithCallbacks sees released and
        // returns without evaluating.
        evaluateWithCallbacks(
                buildScriptCall("__waitNextMessage"),
                msg -> processMessage((String) msg),
                error -> resumeMessageLoop((Throwable) error)
        );
    }

    private void processMessage(String message) {
        handleMessage(message);
        // Waiting again only after handling keeps at most one wait pending, which matches the
        // single pr resolver in the bridge.
        awaitNextMessage();
    }

    private void resumeMessageLoop(Throwable error) {
        // The error is dropped and the loop simply waits again.
        awaitNextMessage();
    }

    /**
     * Messages are JSON with a method field and, for all but attest, an id set by the bridge. A
     * missing id or url becomes 0 or the empty string through optInt and optString. getJSONObject
     * throws on a missing data field; that, like a parse error, is caught and logged below.
     */
    private void handleMessage(String rawMessage) {
        try {
            JSONObject msg = new JSONObject(rawMessage);
            String method = msg.optString("method");
            switch (method) {
                case "setTimeout": {
                    int timerId = msg.optInt("id");
                    // The action runs on the TimerScheduler thread and reaches the isolate only
                    // through evaluate's hop onto the executor.
                    timers.schedule(timerId, (long) msg.optLong("delay"), false, () -> dispatchFireTimer(timerId));
                    break;
                }
                case "setInterval": {
                    int timerId = msg.optInt("id");
                    // Keeps firing until the bridge sends cancelTimer or close cancels all timers.
                    timers.schedule(timerId, (long) msg.optLong("delay"), true, () -> dispatchIntervalTimer(timerId));
                    break;
                }
                case "cancelTimer": {
                    int timerId = msg.optInt("id");
                    // Both clearTimeout and clearInterval arrive here; the bridge has already
                    // deleted the id from cbs.
                    timers.cancel(timerId);
                    break;
                }
                case "downloadJS": {
                    int callbackId = msg.optInt("id");
                    // The content goes back to the script through __onSuccess, and any failure
                    // maps to __onFailure with no error detail.
                    downloader.downloadResource(
                            msg.optString("url"),
                            content -> resolveCallback(callbackId, (String) content),
                            error -> rejectCallback(callbackId, (Exception) error)
                    );
                    break;
                }
                case "sendUrl": {
                    int callbackId = msg.optInt("id");
                    // A ping completes with null content, so the script's success callback
                    // receives a JS null.
                    downloader.pingResource(
                            msg.optString("url"),
                            content -> resolveCallbackAsync(callbackId, (String) content),
                            error -> rejectCallbackAsync(callbackId, (Exception) error)
                    );
                    break;
                }
                case "attest": {
                    JSONObject params = msg.getJSONObject("data");
                    // data is passed on as it is, and no reply goes back to the script.
                    AttestationHandler.handle(params);
                    break;
                }
                default:
                    OmidLog.debug("JsEngineExecutor: unsupported method: " + method);
            }
        } catch (Exception e) {
            OmidLog.debugWithError("JsEngineExecutor: handleMessage error: " + e.getMessage(), e);
        }
    }

    private void invokeSuccess(int callbackId, String resourceContent) {
        // JSONObject.quote turns the content into a JS string literal, and null becomes the
        // literal null. Example: content a"b with id 5 gives omidNative.__onSuccess(5,"a\"b").
        String escapedResult = resourceContent != null ? JSONObject.quote(resourceContent) : "null";
        evaluate(buildScriptCall("__onSuccess", callbackId, escapedResult));
    }

    private void invokeFailure(int callbackId) {
        evaluate(buildScriptCall("__onFailure", callbackId));
    }

    private void resolveCallback(int callbackId, String responseContent) {
        invokeSuccess(callbackId, responseContent);
    }

    private void resolveCallbackAsync(int callbackId, String responseContent) {
        invokeSuccess(callbackId, responseContent);
    }

    private void rejectCallback(int callbackId, Exception error) {
        invokeFailure(callbackId);
    }

    private void rejectCallbackAsync(int callbackId, Exception error) {
        invokeFailure(callbackId);
    }

    private void fireTimer(int timerId) {
        // On the JS side __fireTimer deletes one-shot entries from cbs after running them and
        // keeps repeating ones.
        evaluate(buildScriptCall("__fireTimer", timerId));
    }

    private void dispatchFireTimer(int timerId) {
        fireTimer(timerId);
    }

    private void dispatchIntervalTimer(int timerId) {
        fireTimer(timerId);
    }

    /**
     * The factory checks this before constructing, since the message loop depends on an evaluation
     * resolving to a promise's value.
     */
    public static boolean supportsPromiseReturn(JsSandbox sandbox) {
        return sandbox.isFeatureSupported("JS_FEATURE_PROMISE_RETURN");
    }

    /**
     * Arguments are appended with their string form and separated by commas, so callers must quote
     * strings themselves while ints pass as numeric literals. Example: ("__fireTimer", 7) gives
     * omidNative.__fireTimer(7).
     */
    private static String buildScriptCall(String name, Object... args) {
        StringBuilder call = new StringBuilder("omidNative.").append(name).append("(");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) call.append(",");
            call.append(args[i]);
        }
        return call.append(")").toString();
    }

    private ListenableFuture evaluateToFuture(String script) {
        try {
            // If the isolate throws IllegalStateException, the exception is passed to m0.C, and
            // the ListenableFuture it returns is used in place of the evaluation future, so the
            // caller can still attach its callbacks.
            return session.evaluateJavaScriptAsync(script);
        } catch (IllegalStateException e) {
            return m0.C(e);
        }
    }

    private void evaluateWithCallbacks(String script, Consumer successCallback, Consumer failureCallback) {
        // This check is what stops the message loop after release and turns already queued
        // evaluate tasks into no-ops.
        if (released.get()) return;
        ListenableFuture future = evaluateToFuture(script);
        FutureCallback callback = new FutureCallback() {
            @Override
            public void onSuccess(Object value) {
                onResult((String) value);
            }

            public void onResult(String string) {
                if (successCallback != null) {
                    successCallback.accept(string);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (failureCallback != null) {
                    failureCallback.accept(throwable);
                }
            }
        };
        // The listener runs on the single executor, so the success and failure consumers never run
        // at the same time as other isolate work.
        future.addListener(new y(future, callback, (byte) 0), executor);
    }

    private static void logInjectionFailure(String url, Exception error) {
        OmidLog.info("JsEngineExecutor: failed to inject JS resource from: "
                + url + ", error: " + error.getMessage());
    }

    private static void logEvaluateFailure(Throwable error) {
        OmidLog.debug("JsEngineExecutor: evaluate failure: " + error);
    }

    /**
     * The downloaded script runs inside two nested functions. Its globalThis and
     * omidVerificationProperties are Proxies: a lookup of injectionId returns this call's id, and
     * every other lookup goes to the real objects, so scripts injected under different ids each
     * see their own value. The content is a format argument, so percent signs in it stay as they
     * are; the id is JSON-quoted into a string literal.
     */
    private void wrapScript(String injectionId, String resourceContent) {
        evaluate(
                String.format(
                        "(function(injectionId) {\n"
                                + "var scopedProps = new Proxy(this.omidVerificationProperties || {}, {\n"
                                + "get: function(target, prop) {\n"
                                + "return prop === 'injectionId' ? injectionId : Reflect.get(target, prop);\n"
                                + "}\n"
                                + "});\n"
                                + "var scopedGlobal = new Proxy(this, {\n"
                                + "get: function(target, prop) {\n"
                                + "return prop === 'omidVerificationProperties' ? scopedProps : Reflect.get(target, prop);\n"
                                + "}\n"
                                + "});\n"
                                + "return (function(globalThis, omidVerificationProperties) {\n"
                                + "%1$s\n"
                                + "}).call(scopedGlobal, scopedGlobal, scopedProps);\n"
                                + "}).call(this, %2$s);",
                        resourceContent,
                        JSONObject.quote(injectionId)
                )
        );
    }
}
