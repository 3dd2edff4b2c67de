/*
 * Routes one callback value into one of two executor handlers, chosen by a byte fixed at
 * construction. Kind 0 treats the value as a String message, and any other kind treats it as a
 * Throwable failure.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.core.util.Consumer;

public final class EngineConsumer implements Consumer {
    // Selects which executor handler receives the value.
    public final byte kind;

    public final JsEngineExecutor executor;

    @Override
    public final void accept(Object obj) {
        JsEngineExecutor jsEngineExecutor = this.executor;
        switch (this.kind) {
            case 0:
                JsEngineExecutor.onMessageBridge(jsEngineExecutor, (String) obj);
                break;
            // Every kind other than 0 lands here, so the value must be a Throwable or the cast
            // throws ClassCastException.
            default:
                JsEngineExecutor.handleFailureBridge(jsEngineExecutor, (Throwable) obj);
                break;
        }
    }

    public EngineConsumer(JsEngineExecutor jsEngineExecutor, byte b) {
        this.kind = b;
        this.executor = jsEngineExecutor;
    }
}
