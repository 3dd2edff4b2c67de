/*
 * Connects a Consumer callback that receives a PixelCopy.Result to a coroutine continuation,
 * resuming it with the integer status code of the copy.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import android.view.PixelCopy;

import java.util.function.Consumer;

import kotlin.coroutines.Continuation;

public final class PixelCopyConsumer implements Consumer {
    public final Continuation continuation;

    public PixelCopyConsumer(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a PixelCopy.Result. Any other type throws ClassCastException before
        // the continuation is resumed.
        int status = ((PixelCopy.Result)obj).getStatus();
        continuation.resumeWith(Integer.valueOf(status));
    }
}
