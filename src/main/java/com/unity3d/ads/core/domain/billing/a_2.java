/*
 * Adapts callbacks into resumptions of one cancellable continuation. A bitmap callback resumes it
 * with that bitmap, and the no-argument callback resumes it with null. b maps a billing result and
 * optional details to g_2, f.a or Failure.
 */
package com.unity3d.ads.core.domain.billing;

import android.graphics.Bitmap;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class a_2 implements io.bidmachine.rendering.internal.screenshot.a_2 {
    public final CancellableContinuationImpl b;

    public a_2(CancellableContinuationImpl cancellableContinuation) {
        this.b = cancellableContinuation;
    }

    @Override
    public final void a(Bitmap bitmap) {
        this.b.resumeWith(bitmap);
    }

    @Override
    public final void a() {
        // Resuming with null lets the waiting coroutine continue without a bitmap.
        this.b.resumeWith(null);
    }

    // Code 5 with details resumes with the details, code 5 alone with the shared instance, anything else with a Failure.
    public final void b(com.unity3d.services.core.fid.a_2 result, String details) {
        if (details != null && result.f() == 5) {
            this.b.resumeWith(new g_2(details));
        } else if (result.f() == 5) {
            this.b.resumeWith(f.a);
        } else {
            this.b.resumeWith(new Failure(result));
        }
    }
}
