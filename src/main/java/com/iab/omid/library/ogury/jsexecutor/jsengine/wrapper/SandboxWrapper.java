/*
 * Thin wrapper over a JavaScriptSandbox that reports feature support and creates isolates, each
 * returned inside a new IsolateWrapper that the caller owns and should close.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine.wrapper;

import androidx.javascriptengine.JavaScriptSandbox;

public class SandboxWrapper {
    private final JavaScriptSandbox sandbox;

    public boolean isFeatureSupported(String feature) {
        return this.sandbox.isFeatureSupported(feature);
    }

    public SandboxWrapper(JavaScriptSandbox sandbox) {
        this.sandbox = sandbox;
    }

    public IsolateWrapper createIsolate() {
        return new IsolateWrapper(this.sandbox.createIsolate());
    }
}
