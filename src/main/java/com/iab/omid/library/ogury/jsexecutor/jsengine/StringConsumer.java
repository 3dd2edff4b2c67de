/*
 * Binds an owner object and a string to a Consumer. In kind 0 the owner is a JsEngineExecutor and
 * the string an injection id, and each accepted value, the downloaded script text, goes to
 * injectScriptBridge for wrapped evaluation.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.core.util.Consumer;

public final class StringConsumer implements Consumer {
    public final byte kind;
    public final Object owner;
    public final String value;

    public StringConsumer(Object owner, String str, byte b) {
        this.kind = b;
        this.owner = owner;
        this.value = str;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // owner must be a JsEngineExecutor and obj a String, or the casts throw
                // ClassCastException.
                JsEngineExecutor.injectScriptBridge((JsEngineExecutor) this.owner, this.value, (String) obj);
                break;
            default:
                com.iab.omid.library.tappx.jsexecutor.jsengine.JsEngineExecutor.injectScriptBridge((com.iab.omid.library.tappx.jsexecutor.jsengine.JsEngineExecutor) this.owner, this.value, (String) obj);
                break;
        }
    }
}
