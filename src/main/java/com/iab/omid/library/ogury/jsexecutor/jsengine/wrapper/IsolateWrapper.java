/*
 * Wraps a JavaScriptIsolate behind methods that each delegate a single call, so callers depend on
 * this class rather than on the library type. Evaluation is async and yields a ListenableFuture of
 * the script's string result. Console and termination callbacks are each registered with the
 * Executor that will run them. close releases the isolate.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine.wrapper;

import androidx.core.util.Consumer;
import androidx.javascriptengine.JavaScriptConsoleCallback;
import androidx.javascriptengine.JavaScriptIsolate;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.Closeable;
import java.util.concurrent.Executor;

public class IsolateWrapper implements Closeable {
    private final JavaScriptIsolate isolate;

    public void clearConsole() {
        this.isolate.clearConsoleCallback();
    }

    public void addTerminatedCallback(Executor executor, Consumer terminatedCallback) {
        this.isolate.addOnTerminatedCallback(executor, terminatedCallback);
    }

    /**
     * Removal matches the Consumer instance that was passed to addTerminatedCallback, so callers
     * must keep that reference.
     */
    public void removeTerminatedCallback(Consumer terminatedCallback) {
        this.isolate.removeOnTerminatedCallback(terminatedCallback);
    }

    public void setConsoleCallback(Executor executor, JavaScriptConsoleCallback consoleCallback) {
        this.isolate.setConsoleCallback(executor, consoleCallback);
    }

    public IsolateWrapper(JavaScriptIsolate isolate) {
        this.isolate = isolate;
    }

    public ListenableFuture<String> evaluate(String code) {
        return this.isolate.evaluateJavaScriptAsync(code);
    }

    @Override
    public void close() {
        this.isolate.close();
    }
}
