/*
 * Adapter whose show launches an ad activity from parameters kept in its handle and whose release
 * removes the matching registry entry. render writes the handle, show and release read it, and
 * release clears it, so show after release does nothing.
 */
package com.tappx.core;

import android.content.Context;

import java.util.logging.Logger;

public final class BridgeRenderer extends AdAdapter {
    public final MultiRoleHolder owner;
    public com.moloco.sdk.internal.error.crash.data.network.b_2 handle;

    public BridgeRenderer(AdContext context, MultiRoleHolder owner, PrefsState prefs) {
        super(context, prefs);
        this.owner = owner;
    }

    @Override
    public final void render(Context context, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c bridge, AdEntry adEntry) {
        if (adEntry == null) {
            Logger logger = TappxLog.logger;
            this.handle = new com.moloco.sdk.internal.error.crash.data.network.b_2((byte) 22);
            // Rendering without an entry always ends in a NullPointerException.
            throw null;
        }
        // Any other entry type is rejected.
        throw new ClassCastException();
    }

    @Override
    public final void show() {
        // The handle and its parameters may each be null; either case makes show do nothing.
        com.moloco.sdk.internal.error.crash.data.network.b_2 handle2 = this.handle;
        if (handle2 != null) {
            androidx.media3.common.util.f adActivityParams = (androidx.media3.common.util.f) handle2.d;
            if (adActivityParams != null) {
                // The last argument is the same value that release later removes from
                // HandleRegistry.entries.
                AdUtils2.startAdActivity((Context) adActivityParams.e, (String) adActivityParams.f, (ParcelableConfig) adActivityParams.g, adActivityParams.c);
            }
        }
    }

    @Override
    public final void release() {
        // The null checks make a repeated release harmless, and clearing both the handle's
        // parameters and the field means a later show finds nothing to launch.
        com.moloco.sdk.internal.error.crash.data.network.b_2 handle2 = this.handle;
        if (handle2 != null) {
            androidx.media3.common.util.f adActivityParams = (androidx.media3.common.util.f) handle2.d;
            if (adActivityParams != null) {
                HandleRegistry.entries.remove(adActivityParams.c);
            }
            handle2.d = null;
        }
        this.handle = null;
    }


    @Override
    public final long getDuration(AdEntry adEntry) {
        throw new ClassCastException();
    }

}
