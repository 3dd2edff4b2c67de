/*
 * Runs measurement scripts in an isolate of an androidx JavaScript sandbox and gives them what an
 * isolate lacks: timers, URL pings and script downloads. Isolate work is queued on one
 * single-thread executor, starting with the constructor's isolate creation, so later evaluations
 * run behind it. Scripts talk to Java through a message queue. The bootstrap installs omidNative,
 * whose methods enqueue JSON messages, while Java keeps an evaluation of __waitNextMessage pending
 * and dispatches each resolved message through handleMessage before waiting again. Results return
 * as evaluated calls to __onSuccess, __onFailure or __fireTimer carrying the id the script
 * assigned. release is one-shot: it stops timers and downloads, then closes the isolate from the
 * executor itself.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.core.util.Consumer;
import androidx.javascriptengine.JavaScriptConsoleCallback;
import androidx.javascriptengine.TerminationInfo;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.e0;
import com.google.common.util.concurrent.g0;
import com.google.common.util.concurrent.o_2;
import com.iab.omid.library.ogury.attestation.AttestationHandler;
import com.iab.omid.library.ogury.jsexecutor.JsExecutor;
import com.iab.omid.library.ogury.jsexecutor.jsengine.wrapper.IsolateWrapper;
import com.iab.omid.library.ogury.jsexecutor.jsengine.wrapper.SandboxWrapper;
import com.iab.omid.library.ogury.utils.OmidLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class JsEngineExecutor implements JsExecutor {

    /**
     * Kept in a field so detachSandbox can remove the same instance that was registered; a new
     * lambda there would not match it.
     */
    private final Consumer terminationListener = info -> onTerminated((TerminationInfo) info);
    /**
     * One thread runs the isolate setup, the evaluations, the future listeners and the final close
     * in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set once by release. evaluateAsync and evaluateInternal check it, so work arriving after
     * release is dropped.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);
    private final SandboxWrapper sandbox;
    /**
     * Assigned by the queued attachSandbox task, so it stays null until that task has run; work
     * that uses it is queued behind that task.
     */
    private IsolateWrapper isolate;
    private final TimerScheduler timers;
    private final ResourceDownloader downloader;

    public JsEngineExecutor(SandboxWrapper sandboxWrapper, ResourceDownloader resourceDownloader, TimerScheduler timerScheduler) {
        this.timers = timerScheduler;
        this.downloader = resourceDownloader;
        this.sandbox = sandboxWrapper;
        // Isolate creation is queued rather than done inline, so the constructor returns at once.
        executor.execute(() -> {
            attachSandbox(sandbox);
        });
    }

    private void setupIsolate(SandboxWrapper sandboxWrapper, IsolateWrapper isolateWrapper) {
        // Registered with this executor, so termination of the isolate reaches onTerminated on the
        // isolate thread.
        isolateWrapper.addTerminatedCallback(executor, terminationListener);
        // Console messaging is an optional sandbox feature, so the callback is set only when the
        // sandbox reports it.
        if (sandboxWrapper.isFeatureSupported("JS_FEATURE_CONSOLE_MESSAGING")) {
            isolateWrapper.setConsoleCallback(executor, new NoOpConsoleCallback());
        }
        // The bootstrap keeps an id-to-callback map, a queue of outgoing JSON strings and at most
        // one pending resolver. enq hands a message straight to a waiting resolver or queues it,
        // so messages sent while Java isn't waiting are kept in order. Each request takes the next
        // id (1, 2, 3, ...), and Java echoes that id back. delay is coerced with +delay || 0, so a
        // missing or non-numeric delay becomes 0. Strings posted to omidJsAttestationListener join
        // the same queue, and __fireTimer keeps repeating entries while dropping one-shot ones.
        evaluateFromFuture(
            "this.omidNative = (function() {\n" +
            "var cbs = {}, nextId = 1, q = [], pr = null;\n" +
            "function enq(m) { if (pr) { pr(m); pr = null; } else { q.push(m); } }\n" +
            "function req(m, cb, msg) {\n" +
            "var id = msg.id = nextId++;\n" +
            "if (cb) cbs[id] = cb;\n" +
            "msg.method = m;\n" +
            "enq(JSON.stringify(msg));\n" +
            "return id;\n" +
            "}\n" +
            "function cancelTimer(id) {\n" +
            "delete cbs[id];\n" +
            "enq(JSON.stringify({method: 'cancelTimer', id: id}));\n" +
            "}\n" +
            "globalThis.omidJsAttestationListener = { postMessage: enq };\n" +
            "return {\n" +
            "__onSuccess: function(id, content) {\n" +
            "var c = cbs[id]; if (c && c.success) c.success(content); delete cbs[id];\n" +
            "},\n" +
            "__onFailure: function(id) {\n" +
            "var c = cbs[id]; if (c && c.failure) c.failure(); delete cbs[id];\n" +
            "},\n" +
            "__fireTimer: function(id) {\n" +
            "var t = cbs[id]; if (t) { t.fn(); if (!t.repeat) delete cbs[id]; }\n" +
            "},\n" +
            "__waitNextMessage: function() {\n" +
            "return new Promise(function(res) {\n" +
            "if (q.length > 0) res(q.shift()); else pr = res;\n" +
            "});\n" +
            "},\n" +
            "setTimeout: function(fn, delay) {\n" +
            "return req('setTimeout', {fn: fn, repeat: false}, {delay: (+delay || 0)});\n" +
            "},\n" +
            "setInterval: function(fn, delay) {\n" +
            "return req('setInterval', {fn: fn, repeat: true}, {delay: (+delay || 0)});\n" +
            "},\n" +
            "clearTimeout: cancelTimer,\n" +
            "clearInterval: cancelTimer,\n" +
            "sendUrl: function(url, sCb, fCb) {\n" +
            "req('sendUrl', {success: sCb, failure: fCb}, {url: url});\n" +
            "},\n" +
            "downloadJavaScriptResource: function(url, sCb, fCb) {\n" +
            "req('downloadJS', {success: sCb, failure: fCb}, {url: url});\n" +
            "}\n" +
            "};\n" +
            "})();"
        );
        // Issued after the bootstrap evaluation on the same thread, so the wait call follows it.
        waitForNextMessage();
    }

    @Override
    public void evaluateAsync(String js) {
        if (released.get()) {
            return;
        }
        try {
            executor.execute(() -> evaluateOnExecutor(js));
        } catch (RejectedExecutionException e) {
            OmidLog.debug("JsEngineExecutor: executor was released before script could be evaluated");
        }
    }

    @Override
    public void injectResource(String resourceUrl, String injectionId) {
        // StringConsumer kind 0 hands the downloaded text and this injectionId to
        // evaluateInjectedResource. The failure consumer gets the URL.
        downloader.downloadAsync(resourceUrl, new StringConsumer(this, injectionId, (byte) 0), new InjectionErrorConsumer(resourceUrl, (byte) 0));
    }

    @Override
    public void release() {
        // compareAndSet lets only the first caller, possibly onTerminated, do the teardown.
        if (released.compareAndSet(false, true)) {
            timers.cancelAll();
            downloader.shutdown();
            // Teardown is queued on the executor itself, so it runs after evaluations already
            // queued and never overlaps an isolate call.
            executor.execute(() -> shutdownExecutor());
        }
    }

    private void shutdownExecutor() {
        detachSandbox();
        // Shutting down from inside a task is allowed. Tasks already queued still run but return
        // early because released is set, and new submissions are rejected.
        executor.shutdown();
    }

    private void attachSandbox(SandboxWrapper sandboxWrapper) {
        isolate = sandboxWrapper.createIsolate();
        setupIsolate(sandboxWrapper, isolate);
    }

    private void detachSandbox() {
        // The callback is removed before close, so it no longer fires for this isolate.
        isolate.removeTerminatedCallback(terminationListener);
        if (sandbox.isFeatureSupported("JS_FEATURE_CONSOLE_MESSAGING")) {
            isolate.clearConsole();
        }
        isolate.close();
    }

    private void evaluateFromFuture(String js) {
        evaluateInternal(js, null, new ErrorConsumer((byte) 0));
    }

    private void evaluateOnExecutor(String js) {
        evaluateFromFuture(js);
    }

    /**
     * Used by the bootstrap, the pump and evaluateAsync. The listener is run on the executor, so
     * both consumers are called on the isolate thread, and a null consumer ignores that outcome.
     */
    private void evaluateInternal(String js, Consumer successCallback, Consumer failureCallback) {
        if (released.get()) {
            return;
        }
        ListenableFuture futureResult = evaluateSafely(js);
        FutureCallback resultCallback = new FutureCallback() {
            public void onValue(String str) {
                if (successCallback != null) {
                    successCallback.accept(str);
                }
            }
            @Override
            public void onFailure(Throwable th) {
                if (failureCallback != null) {
                    failureCallback.accept(th);
                }
            }
            @Override
            public void onSuccess(Object obj) {
                // The result is cast to String before it reaches the success consumer.
                onValue((String) obj);
            }
        };
        ExecutorService executorService = executor;
        futureResult.addListener(new e0(futureResult, resultCallback, (byte) 0), executorService);
    }

    private ListenableFuture evaluateSafely(String js) {
        // An IllegalStateException thrown synchronously by evaluate is caught here and goes back
        // through the returned future instead of escaping to the caller.
        try {
            return isolate.evaluate(js);
        } catch (IllegalStateException e) {
            o_2 failedFuture = new g0();
            failedFuture.l(e);
            return failedFuture;
        }
    }

    // Waits for the next message posted by the script; the callbacks handle it and wait again.
    private void waitForNextMessage() {
        evaluateInternal(buildCall("__waitNextMessage", new Object[0]), new EngineConsumer(this, (byte) 0), new EngineConsumer(this, (byte) 1));
    }

    private void evaluateInjectedResource(String injectionId, String content) {
        // Runs the downloaded script inside a function whose this, globalThis and
        // omidVerificationProperties are proxies. Reading omidVerificationProperties.injectionId
        // yields this resource's id, and everything else falls through to the real global or
        // properties object, or to an empty object when none exists. The id goes in through
        // JSONObject.quote as a JS string literal, so abc becomes "abc".
        String script = String.format(
            "(function(injectionId) {\n" +
            "var scopedProps = new Proxy(this.omidVerificationProperties || {}, {\n" +
            "get: function(target, prop) {\n" +
            "return prop === 'injectionId' ? injectionId : Reflect.get(target, prop);\n" +
            "}\n" +
            "});\n" +
            "var scopedGlobal = new Proxy(this, {\n" +
            "get: function(target, prop) {\n" +
            "return prop === 'omidVerificationProperties' ? scopedProps : Reflect.get(target, prop);\n" +
            "}\n" +
            "});\n" +
            "return (function(globalThis, omidVerificationProperties) {\n" +
            "%1$s\n" +
            "}).call(scopedGlobal, scopedGlobal, scopedProps);\n" +
            "}).call(this, %2$s);",
            content, JSONObject.quote(injectionId)
        );
        // Sent through evaluateAsync, so it is queued on the executor and skipped after release.
        evaluateAsync(script);
    }

    private static void logEvaluateFailure(Throwable th) {
        OmidLog.debug("JsEngineExecutor: evaluate failure: " + th);
    }

    private static void logInjectionFailure(String resourceUrl, Exception e) {
        OmidLog.info("JsEngineExecutor: failed to inject JS resource from: " + resourceUrl + ", error: " + e.getMessage());
    }

    private void onIsolateError(Throwable th) {
        // The error is ignored and a new wait is issued, so script messages keep flowing.
        waitForNextMessage();
    }

    private void onTerminated(TerminationInfo terminationInfo) {
        OmidLog.error("JsEngineExecutor: Executor failure: " + terminationInfo + "; releasing executor");
        // Termination of the isolate is fatal for this executor, and release queues the close.
        release();
    }

    /**
     * Each message is a JSON object whose method field picks the action, with ids taken from
     * omidNative's req. Parse and handler exceptions are logged and swallowed, so
     * handleMessageAndPump still issues the next wait.
     */
    private void handleMessage(String rawMessage) {
        try {
            JSONObject payload = new JSONObject(rawMessage);
            String method = payload.optString("method");
            // A missing method yields an empty string from optString and falls to default.
            switch (method) {
                case "cancelTimer":
                    int timerIdToCancel = payload.optInt("id");
                    timers.cancelTimer(timerIdToCancel);
                    break;
                case "attest":
                    // getJSONObject throws when data is missing, which lands in the catch below.
                    AttestationHandler.handleAttestation(payload.getJSONObject("data"));
                    break;
                case "sendUrl":
                    int messageId = payload.optInt("id");
                    // Both consumers carry the request id the script assigned.
                    downloader.sendUrlAsync(
                        payload.optString("url"),
                        new IndexedConsumer(this, messageId, (byte) 2),
                        new IndexedConsumer(this, messageId, (byte) 3)
                    );
                    break;
                case "setInterval":
                    int intervalId = payload.optInt("id");
                    // The delay serves as both initial delay and period. TimerScheduler replaces
                    // any timer already under this id, and a zero delay makes its fixed-delay call
                    // throw, which the catch below logs.
                    timers.schedule(intervalId, payload.optLong("delay"), true, new IndexedRunnable(this, intervalId, (byte) 0));
                    break;
                case "setTimeout":
                    int timeoutId = payload.optInt("id");
                    timers.schedule(timeoutId, payload.optLong("delay"), false, new IndexedRunnable(this, timeoutId, (byte) 1));
                    break;
                case "downloadJS":
                    int resourceId = payload.optInt("id");
                    downloader.downloadAsync(
                        payload.optString("url"),
                        new IndexedConsumer(this, resourceId, (byte) 0),
                        new IndexedConsumer(this, resourceId, (byte) 1)
                    );
                    break;
                default:
                    OmidLog.debug("JsEngineExecutor: unsupported method: " + method);
                    break;
            }
        } catch (Exception e) {
            OmidLog.debug("JsEngineExecutor: handleMessage error: " + e.getMessage(), e);
        }
    }

    private void handleMessageAndPump(String rawMessage) {
        handleMessage(rawMessage);
        waitForNextMessage();
    }

    /**
     * Arguments are appended with toString and no quoting, so string arguments must already be JS
     * literals. For example, buildCall("__fireTimer", 7) gives omidNative.__fireTimer(7).
     */
    private static String buildCall(String methodName, Object... args) {
        StringBuilder sb = new StringBuilder();
        sb.append("omidNative.").append(methodName).append("(");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(args[i]);
        }
        sb.append(")");
        return sb.toString();
    }

    private void logConsoleMessage(JavaScriptConsoleCallback.ConsoleMessage consoleMessage) {
        switch (consoleMessage.getLevel()) {
            case 4:
                OmidLog.info(consoleMessage.getMessage());
                break;
            case 8:
                OmidLog.error(consoleMessage.getMessage());
                break;
            case 16:
                OmidLog.warning(consoleMessage.getMessage());
                break;
            default:
                OmidLog.debug(consoleMessage.getMessage());
                break;
        }
    }

    private void resolveCallback(int callbackId, String content) {
        // Content becomes a quoted JS string and null becomes the literal null. For example, id 3
        // with hi gives omidNative.__onSuccess(3,"hi").
        String contentArg = content != null ? JSONObject.quote(content) : "null";
        evaluateAsync(buildCall("__onSuccess", Integer.valueOf(callbackId), contentArg));
    }

    private void rejectCallback(int callbackId) {
        evaluateAsync(buildCall("__onFailure", Integer.valueOf(callbackId)));
    }

    private void fireTimer(int timerId) {
        // __fireTimer does nothing for an id whose callback was already cleared.
        evaluateAsync(buildCall("__fireTimer", Integer.valueOf(timerId)));
    }

    private void handleSuccess(int callbackId, String content) {
        resolveCallback(callbackId, content);
    }

    private void handleResult(int callbackId, String content) {
        resolveCallback(callbackId, content);
    }

    private void handleFailure(int callbackId, Exception e) {
        rejectCallback(callbackId);
    }

    private void handleError(int callbackId, Exception e) {
        rejectCallback(callbackId);
    }

    private void onTimerFired(int timerId) {
        fireTimer(timerId);
    }

    private void onTimerElapsed(int timerId) {
        fireTimer(timerId);
    }

    public static boolean isPromiseReturnSupported(SandboxWrapper sandboxWrapper) {
        return sandboxWrapper.isFeatureSupported("JS_FEATURE_PROMISE_RETURN");
    }

    // Static entry points used by the callback classes of this package.
    public static void onIsolateErrorBridge(JsEngineExecutor executor, Throwable th) {
        executor.onIsolateError(th);
    }

    public static void handleFailureBridge(JsEngineExecutor executor, int callbackId, Exception e) {
        executor.handleFailure(callbackId, e);
    }

    public static void evaluateOnExecutorBridge(JsEngineExecutor executor, String js) {
        executor.evaluateOnExecutor(js);
    }

    public static void attachSandboxBridge(JsEngineExecutor executor, SandboxWrapper sandboxWrapper) {
        executor.attachSandbox(sandboxWrapper);
    }

    public static void handleResultBridge(JsEngineExecutor executor, int callbackId, String content) {
        executor.handleResult(callbackId, content);
    }

    public static void shutdownExecutorBridge(JsEngineExecutor executor) {
        executor.shutdownExecutor();
    }

    public static void onTimerElapsedBridge(JsEngineExecutor executor, int timerId) {
        executor.onTimerElapsed(timerId);
    }

    public static void logInjectionFailureBridge(Exception e, String resourceUrl) {
        logInjectionFailure(resourceUrl, e);
    }

    public static void handleErrorBridge(JsEngineExecutor executor, int callbackId, Exception e) {
        executor.handleError(callbackId, e);
    }

    public static void injectScriptBridge(JsEngineExecutor executor, String injectionId, String content) {
        executor.evaluateInjectedResource(injectionId, content);
    }

    public static void onTimerFiredBridge(JsEngineExecutor executor, int timerId) {
        executor.onTimerFired(timerId);
    }

    public static void handleSuccessBridge(JsEngineExecutor executor, int callbackId, String content) {
        executor.handleSuccess(callbackId, content);
    }

    public static void logEvaluateFailureBridge(Throwable th) {
        logEvaluateFailure(th);
    }

    public static void handleMessageAndPumpBridge(JsEngineExecutor executor, String rawMessage) {
        executor.handleMessageAndPump(rawMessage);
    }
}
