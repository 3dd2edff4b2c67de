/*
 * Adapts a one-argument Consumer to JsEngineExecutor. With code 0 the value must be a String
 * message for handleMessageBridge. With any other code it must be a Throwable for
 * onWaitFailureBridge.
 */
package com.iab.omid.library.tappx.jsexecutor.jsengine;

import androidx.core.util.Consumer;

/**
 * 按 variant 把收到的消息或失败分发到 JsEngineExecutor 的对应方法。
 */
public final class MessageWaitCallback implements Consumer {
    public final JsEngineExecutor engine;
    public final byte variant;

    public MessageWaitCallback(JsEngineExecutor engine, byte variant) {
        this.variant = variant;
        this.engine = engine;
    }

    @Override
    public final void accept(Object obj) {
        switch (variant) {
            case 0:
                JsEngineExecutor.handleMessageBridge(engine, ( String ) obj);
                break;
            default:
                JsEngineExecutor.onWaitFailureBridge(engine, ( Throwable ) obj);
        }
    }

}
