/*
 * Forwards an Exception, plus a String captured at construction, to one of two static
 * injection-failure loggers. Kind 0 uses this package's executor, and any other kind uses the
 * executor class imported from the other package.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.core.util.Consumer;

import com.iab.omid.library.tappx.jsexecutor.jsengine.TappxJsEngineExecutor;

public final class ErrorConsumer2 implements Consumer {
    // Selects which handler receives the error.
    public final byte kind;

    public final String text;

    @Override
    public final void accept(Object obj) {
        String str = this.text;
        switch (this.kind) {
            case 0:
                JsEngineExecutor.logInjectionFailureBridge((Exception) obj, str);
                break;
            default:
                TappxJsEngineExecutor.logInjectionFailureBridge((Exception) obj, str);
                break;
        }
    }

    public ErrorConsumer2(String str, byte b) {
        this.kind = b;
        this.text = str;
    }
}
