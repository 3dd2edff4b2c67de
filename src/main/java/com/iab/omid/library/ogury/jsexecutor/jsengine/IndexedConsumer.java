/*
 * Binds an executor and an integer index into a Consumer, so a later result can be routed back to
 * the entry that index names. Kind 0 resolves with a String, kind 1 rejects with an Exception, and
 * kind 2 resolves through the async variant.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.core.util.Consumer;

public final class IndexedConsumer implements Consumer {
    // Selects which executor handler receives the value.
    public final byte kind;

    public final JsEngineExecutor executor;

    public final int index;

    @Override
    public final void accept(Object obj) {
        int i = this.index;
        JsEngineExecutor jsEngineExecutor = this.executor;
        switch (this.kind) {
            case 0:
                JsEngineExecutor.resolveCallbackBridge(jsEngineExecutor, i, (String) obj);
                break;
            case 1:
                JsEngineExecutor.rejectCallbackBridge(jsEngineExecutor, i, (Exception) obj);
                break;
            case 2:
                JsEngineExecutor.resolveCallbackAsyncBridge(jsEngineExecutor, i, (String) obj);
                break;
            // Kinds 3 and up, and negative bytes, all reject through the async variant, so the
            // value must be an Exception or the cast throws.
            default:
                JsEngineExecutor.rejectCallbackAsyncBridge(jsEngineExecutor, i, (Exception) obj);
                break;
        }
    }

    public IndexedConsumer(JsEngineExecutor jsEngineExecutor, int i, byte b) {
        this.kind = b;
        this.executor = jsEngineExecutor;
        this.index = i;
    }
}
