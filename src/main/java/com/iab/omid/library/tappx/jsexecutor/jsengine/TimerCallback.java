/*
 * Runnable bound to one JsEngineExecutor and one timer id. Code 0 calls fireTimerBridge, and every
 * other code calls fireTimerAsyncBridge, both with the stored id.
 */
package com.iab.omid.library.tappx.jsexecutor.jsengine;

public final class TimerCallback implements Runnable {
    public final JsEngineExecutor engine;
    public final int id;
    public final byte variant;

    public TimerCallback(JsEngineExecutor engine, int id, byte variant) {
        this.variant = variant;
        this.engine = engine;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                JsEngineExecutor.fireTimerBridge(engine, id);
                break;
            default:
                JsEngineExecutor.fireTimerAsyncBridge(engine, id);
        }
    }
}
