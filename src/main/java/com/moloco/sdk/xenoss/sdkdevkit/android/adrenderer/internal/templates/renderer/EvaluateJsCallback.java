/*
 * Connects a WebView result callback to a suspended coroutine: the string result of the script
 * resumes the waiting continuation.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import android.webkit.ValueCallback;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.NotCompleted;

public final class EvaluateJsCallback implements ValueCallback {
    public final CancellableContinuationImpl continuation;

    public EvaluateJsCallback(kotlinx.coroutines.CancellableContinuationImpl cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String str = (String)obj;
        CancellableContinuationImpl impl = this.continuation;
        // Resumes only while the continuation has not completed. A callback that arrives after
        // cancellation or after an earlier resume is ignored.
        if (impl.o() instanceof NotCompleted) {
            impl.resumeWith(str);
        }
    }
}
