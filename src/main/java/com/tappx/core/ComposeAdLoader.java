/*
 * Adapter that loads a VastAdData entry through a j_2 loader, routes the loader's callbacks to
 * loaderCallback, and later binds the loader to a display target. load must run before bind,
 * because bind does nothing without a loader. release unregisters the loader's id from
 * HandlerRegistry and drops the loader, so any later bind is also a no-op.
 */
package com.tappx.core;

import android.content.Context;

import androidx.compose.ui.focus.j_2;

public final class ComposeAdLoader extends AdAdapter {
    public AdPresenter2 adListener;
    public final RewardedAdListener loaderCallback = new RewardedAdListener(this);
    public j_2 loader;
    public ComposeAdLoader(AdContext context) {
        super(context);
    }
    @Override
    public final void load(Context context, AdPresenter2 adListener, AdEntry entry) {
        // An entry of any other type fails this cast with a ClassCastException.
        VastAdData spec = (VastAdData) entry;
        this.adListener = adListener;
        tracker.track(spec.data);
        j_2 loader = new j_2(context, new LoaderOptions(), (AdContext) AppServices.getInstance(context).adContextProvider.get());
        this.loader = loader;
        loader.h = this.loaderCallback;
        loader.i(spec);
    }
    @Override
    public final void bind(RewardedAdListener listener, DisplayTarget target) {
        j_2 loader = this.loader;
        if (loader != null) {
            this.rewardListener = listener;
            loader.j(target);
        }
    }
    @Override
    public final void release() {
        j_2 loader = this.loader;
        if (loader != null) {
            Integer num = (Integer) loader.g;
            if (num != null) {
                int loaderId = num.intValue();
                HandlerRegistry.handlers.remove(loaderId);
                loader.h = null;
            }
            this.loader = null;
        }
    }
}
