/*
 * Packs an executor and an integer index into a Runnable so work can be posted to another thread
 * and later dispatched back into the executor. Kind 0 runs the task bridge for that index, and any
 * other kind runs the deferred one.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

public final class IndexedRunnable implements Runnable {
    // Selects which executor task runs.
    public final byte kind;

    public final JsEngineExecutor executor;

    public final int index;

    @Override
    public final void run() {
        int i = this.index;
        JsEngineExecutor jsEngineExecutor = this.executor;
        switch (this.kind) {
            case 0:
                JsEngineExecutor.runTaskBridge(jsEngineExecutor, i);
                break;
            default:
                JsEngineExecutor.runDeferredTaskBridge(jsEngineExecutor, i);
                break;
        }
    }

    public IndexedRunnable(JsEngineExecutor jsEngineExecutor, int i, byte b) {
        this.kind = b;
        this.executor = jsEngineExecutor;
        this.index = i;
    }
}
