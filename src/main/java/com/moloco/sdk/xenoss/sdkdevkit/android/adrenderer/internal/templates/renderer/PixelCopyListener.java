/*
 * Connects a PixelCopy finished listener to a suspended coroutine, resuming it with the copy's
 * status code.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import android.view.PixelCopy;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final CancellableContinuationImpl continuation;

    public PixelCopyListener(kotlinx.coroutines.CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onPixelCopyFinished(int status) {
        // Resumes every time it is called, with no check that the continuation is still active,
        // unlike EvaluateJsCallback.
        continuation.resumeWith(Integer.valueOf(status));
    }
}
