/*
 * Asks a JavaScriptSandboxProvider for its current sandbox and wraps it. When the provider has
 * none, null is returned, so callers must check it before creating isolates.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine.wrapper;

import androidx.javascriptengine.JavaScriptSandbox;

import com.iab.omid.library.ogury.jsexecutor.jsengine.JavaScriptSandboxProvider;

public class SandboxHolder {
    final JavaScriptSandboxProvider provider;

    public SandboxHolder(JavaScriptSandboxProvider sandboxProvider) {
        this.provider = sandboxProvider;
    }

    /**
     * Each call builds a new SandboxWrapper, even when the provider hands back the same sandbox.
     */
    public SandboxWrapper getSandbox() {
        JavaScriptSandbox sandbox = this.provider.getSandbox();
        if (sandbox != null) {
            return new SandboxWrapper(sandbox);
        }
        return null;
    }
}
