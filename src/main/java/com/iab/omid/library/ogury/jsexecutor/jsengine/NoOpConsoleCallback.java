/*
 * Gives an isolate a console callback with an empty body, so it can be registered where a callback
 * is required while doing no logging and having no side effect.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.javascriptengine.JavaScriptConsoleCallback;

public final class NoOpConsoleCallback implements JavaScriptConsoleCallback {
    // Console output of the isolate is ignored.
    @Override
    public void onConsoleMessage(JavaScriptConsoleCallback.ConsoleMessage consoleMessage) {
    }

    public NoOpConsoleCallback() {
    }
}
