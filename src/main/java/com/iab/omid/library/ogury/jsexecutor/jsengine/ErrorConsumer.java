/*
 * Adapts a failed evaluation's Throwable to a Consumer so it can be logged. Kind 0 routes it to
 * this package's JsEngineExecutor.logEvaluateFailureBridge.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.core.util.Consumer;

public final class ErrorConsumer implements Consumer {
    public final byte kind;

    public ErrorConsumer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object th) {
        switch (this.kind) {
            case 0:
                JsEngineExecutor.logEvaluateFailureBridge((Throwable) th);
                break;
            default:
                com.iab.omid.library.tappx.jsexecutor.jsengine.JsEngineExecutor.logEvaluateFailureBridge((Throwable) th);
                break;
        }
    }
}
