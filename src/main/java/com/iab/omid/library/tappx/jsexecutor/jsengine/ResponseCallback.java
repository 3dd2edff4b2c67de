/*
 * Adapts a one-argument Consumer to JsEngineExecutor for the callback id fixed at construction.
 * Codes 0 and 2 treat the value as an Exception and call the async and plain reject bridges. Code
 * 1 sends a String to resolveCallbackBridge, and any other code sends a String to
 * resolveCallbackAsyncBridge. The value passed to accept() must match the code.
 */
package com.iab.omid.library.tappx.jsexecutor.jsengine;

import androidx.core.util.Consumer;

/**
 * 按 variant 把回调结果连同 id 分发到 JsEngineExecutor 的对应方法。
 */
public final class ResponseCallback implements Consumer {
    public final JsEngineExecutor engine;
    /**
     * Set once per instance, so one callback object only ever reports for this id.
     */
    public final int id;
    public final byte variant;

    public ResponseCallback(JsEngineExecutor engine, int id, byte variant) {
        this.variant = variant;
        this.engine = engine;
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        switch (variant) {
            case 0:
                JsEngineExecutor.rejectCallbackAsyncBridge(engine, id, ( Exception ) obj);
                break;
            case 1:
                JsEngineExecutor.resolveCallbackBridge(engine, id, ( String ) obj);
                break;
            case 2:
                JsEngineExecutor.rejectCallbackBridge(engine, id, ( Exception ) obj);
                break;
            default:
                JsEngineExecutor.resolveCallbackAsyncBridge(engine, id, ( String ) obj);
        }
    }

}
