/*
 * Finds the first AdapterSource that supports an AdEntry and drives the adapter it creates through
 * a timed load. tryLoad records the adapter as pendingLoader and a new callback as activeCallback,
 * arms a 15-second timeout and starts showAd. cancelPending undoes this, and onExhausted reports a
 * failed load when nothing loaded.
 */
package com.tappx.core;

import android.content.Context;
import android.os.Handler;

import com.tappx.sdk.android.b_2;
import com.tappx.sdk.android.h_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

public final class RewardedLoader extends AdChainHandler {
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1 activeCallback;
    public final ArrayList adSources;
    public AdAdapter activeLoader;
    public AdAdapter pendingLoader;
    public TaggedDispatcher loadRequest;

    public RewardedLoader(ArrayList adSources) {
        this.adSources = adSources;
    }

    @Override
    public final void cancelPending() {
        AdAdapter loader = this.pendingLoader;
        if (loader != null) {
            com.moloco.sdk.internal.error.crash.data.network.b_2 event = loader.dispatcher;
            Handler handler = (Handler) event.c_3;
            TimeoutTask task = (TimeoutTask) event.e;
            // The timeout is removed before release so it cannot fire for a released adapter.
            // Clearing activeCallback makes the identity check on the old callback fail
            // afterwards.
            handler.removeCallbacks(task);
            loader.release();
            this.pendingLoader = null;
            this.activeCallback = null;
        }
    }

    @Override
    public final boolean tryLoad(Context context, AdEntry entry) {
        Iterator it = this.adSources.iterator();
        while (it.hasNext()) {
            AdapterSource source = (AdapterSource) it.next();
            if (source.supports(entry)) {
                AdAdapter loader = source.createAdapter();
                this.pendingLoader = loader;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1 callback =
                        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1(this, loader, false);
                this.activeCallback = callback;
                try {
                    loader.entry = entry;
                    loader.loaded = false;
                    loader.presenter = new AdPresenter2(loader, callback, false, (byte) 3);
                    com.moloco.sdk.internal.error.crash.data.network.b_2 event = loader.dispatcher;
                    Handler handler = (Handler) event.c_3;
                    TimeoutTask task = (TimeoutTask) event.e;
                    // Arm the load timeout before the adapter starts loading.
                    handler.removeCallbacks(task);
                    // Removing first means repeated calls leave exactly one pending copy of the
                    // task on the handler.
                    handler.postDelayed(task, 15000L);
                    Logger tappxLog = TappxLog.logger;
                    loader.showAd(context, (AdPresenter2) loader.presenter, loader.entry);
                    return true;
                } catch (ClassCastException e) {
                    // A ClassCastException during setup advances to the next source only if this
                    // callback is still the active one on the RewardedLoader it holds. A cancelled
                    // attempt therefore does not move the chain, and true is returned either way.
                    RewardedLoader loader2 = (RewardedLoader) callback.c;
                    if (callback == loader2.activeCallback) {
                        loader2.next();
                    }
                    return true;
                }
            }
        }
        // False only when no source supports the entry.
        return false;
    }

    @Override
    public final void onExhausted() {
        TaggedDispatcher loadRequest = this.loadRequest;
        if (loadRequest != null) {
            RewardedVideoAdapter adapter = (RewardedVideoAdapter) loadRequest.payload;
            // Skipped once the adapter has loaded, so exhausting the chain after a success reports
            // nothing; otherwise the error is built with code 1.
            if (!adapter.loaded) {
                b_2 error = BaseAdController.createError(1);
                h_2 listener = adapter.listener;
                if (listener != null) {
                    listener.onRewardedVideoLoadFailed(adapter.sdkRequest, error);
                }
            }
        }
    }
}
