/*
 * Provides renderer objects. rendererLazy wraps an InternalServiceFactory, while createRenderer
 * builds a new s8 on every call from the media cache repository and the registry's error reporter.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.InternalServiceFactory;
import com.moloco.sdk.internal.error.ErrorReporter;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository;
import com.tappx.ads.s8;

import kotlin.q_2;

public abstract class AdRendererLocator {
    public static final q_2 rendererLazy = new q_2(new InternalServiceFactory((byte) 21));

    public static s8 createRenderer() {
        final MediaCacheRepository adRenderer =
                MediaServices.getMediaCacheRepository();

        // Resolving the error reporter goes through ServiceRegistry's q_2 field, so that field's
        // factory may run here.
        final ErrorReporter errorReporter = ServiceRegistry.getErrorReporter();
        return new s8(adRenderer, errorReporter);
    }
}
