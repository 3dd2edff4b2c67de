/*
 * Binds a VideoAdRequest to a new renderer that is given this adapter's StateHolder, keeps the
 * caller's listener, and later detaches or releases that renderer. release() removes the
 * renderer's registered view id from ViewRegistry, which must happen before the renderer reference
 * is dropped.
 */
package com.tappx.ads;

import android.content.Context;

public final class SurfaceAdapter extends AdLoaderBase {
    public final StateHolder callback = new StateHolder(this, (byte) 2);
    public com.mbridge.msdk.internal.z9.a_2 listener;
    public androidx.compose.ui.focus.j_2 renderer;

    public SurfaceAdapter(AdContext context, LifecycleHandler lifecycleProvider) {
        super(context, lifecycleProvider);
    }

    @Override
    public final void bind(Context context, com.mbridge.msdk.internal.z9.a_2 callback, BaseAd ad) {
        VideoAdRequest request = (VideoAdRequest) ad;
        this.listener = callback;
        VideoAdValidator.validate(request.adContent);

        renderer = new androidx.compose.ui.focus.j_2(
            context,
            new PlayerFactory(),
            (AdContext) ServiceLocator.getInstance(context).adContextFactory.create()
        );
        renderer.h = this.callback;
        renderer.j(request);
    }

    @Override
    public final void detach() {
        if (renderer != null) {
            renderer.i(null);
        }
    }

    @Override
    public final void release() {
        if (renderer != null) {
            Integer viewId = (Integer) renderer.g;
            if (viewId != null) {
                // The id is removed only when one was assigned; renderer is cleared either way, so
                // a second release() does nothing.
                ViewRegistry.views.remove(viewId.intValue());
                renderer.h = null;
            }
            renderer = null;
        }
    }
}
