/*
 * Ad adapter for RenderAdEntry data. startLoad turns the entry into a ParcelableConfig and stores
 * it with the context and URL in a holder object. It registers the renderer in HandleRegistry
 * under a fresh integer key, then calls c() on the renderer owner's c_3 object. show starts the ad
 * activity with those values and the key, and destroy removes the registry entry. All three share
 * renderData, so show and destroy do nothing before startLoad.
 */
package com.tappx.core;

import android.content.Context;
import android.util.SparseArray;

import java.util.Map;

public final class RenderAdAction extends AdAdapter {
    public com.moloco.sdk.internal.error.crash.data.network.b_2 renderData;

    public RenderAdAction(AdContext context, PrefsState cleanup) {
        super(context, cleanup);
    }

    @Override public final long getTimeoutMillis(AdEntry data) {
        // A positive entry timeout is used as is; zero or negative falls back to 12000 ms. For
        // example, 0 gives 12000 and 5000 gives 5000.
        int timeout = ((RenderAdEntry) data).timeout;
        if (timeout > 0) {
            return (long) timeout;
        }
        return 12000L;
    }

    @Override public final void startLoad(Context ctx, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c ad, AdEntry data) {
        RenderAdEntry order = (RenderAdEntry) data;
        String content = order.content;
        ContentHelper.process(content);
        com.moloco.sdk.internal.error.crash.data.network.b_2 task = new com.moloco.sdk.internal.error.crash.data.network.b_2((byte) 22);
        renderData = task;
        task.c_3 = ad;
        Map entries = ConfigHolder.values;
        androidx.media3.common.util.f container = new androidx.media3.common.util.f();
        // Key -1 marks the holder as unregistered until a real key is assigned below.
        container.c = -1;
        task.d = container;
        container.d = (Renderer) task.e;
        byte transitionRaw = order.transition;
        // A transition of 0 is treated as 1 before it is resolved.
        if (transitionRaw == 0) {
            transitionRaw = 1;
        }
        int transition = 1;
        // Maps the resolved transition to the config's type; for example, resolved 2 becomes 3,
        // and any value outside 1 to 5 keeps type 1.
        switch (AdUtils2.resolveTransition(transitionRaw)) {
            case 1: transition = 6; break;
            case 2: transition = 3; break;
            case 3: transition = 4; break;
            case 4: transition = 2; break;
            case 5: transition = 5; break;
            default: break;
        }

        ParcelableConfig cfg = new ParcelableConfig();
        cfg.code = order.code;
        cfg.enabled = order.enabled;
        cfg.delay = order.delay;
        cfg.duration = order.duration;
        cfg.closeable = order.closeable;
        cfg.skippable = order.skippable;
        byte reqCode = order.orientation;
        // Orientation code 1 maps to 2 and 2 maps to 3; every other code, including 0, maps to 1.
        cfg.orientation =
            (reqCode == 1 ? 2 : reqCode == 2 ? 3 : 1);
        cfg.payload = order.payload;
        cfg.transitionType = transition;
        androidx.media3.common.util.f data2 = (androidx.media3.common.util.f) task.d;
        String url = order.url;
        data2.e = ctx;
        data2.f = url;
        data2.g = cfg;
        Renderer renderable = (Renderer) data2.d;
        SparseArray entries2 = HandleRegistry.entries;
        int key;
        // The key is read and incremented under the HandleRegistry class lock, so concurrent loads
        // get distinct keys.
        synchronized (HandleRegistry.class) {
            key = HandleRegistry.nextKey;
            HandleRegistry.nextKey++;
        }
        HandleRegistry.entries.append(key, renderable);
        data2.c = key;
        ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c) renderable.owner.c_3).c();
    }

    /**
     * Removes the registered renderer by its key and drops the holder, so a later show finds no
     * data and does nothing.
     */
    @Override public final void destroy() {
        com.moloco.sdk.internal.error.crash.data.network.b_2 task = renderData;
        if (task != null) {
            androidx.media3.common.util.f data = (androidx.media3.common.util.f) task.d;
            if (data != null) {
                int key = data.c;
                HandleRegistry.entries.remove(key);
            }

            task.d = null;
        }

    }

    /**
     * Does nothing before startLoad or after destroy; otherwise passes the context, URL, config
     * and registry key to AdUtils2.startAdActivity.
     */
    @Override public final void show() {
        com.moloco.sdk.internal.error.crash.data.network.b_2 task = renderData;
        if (task != null) {
            androidx.media3.common.util.f data = (androidx.media3.common.util.f) task.d;
            if (data != null) {
                AdUtils2.startAdActivity((Context) data.e, (String) data.f, (ParcelableConfig) data.g, data.c);
            }
        }

    }
}
