/*
 * Supplies data for a FullScreenWebViewDisplay on demand. Kind 0 looks up the ad stored for the
 * display's opportunity id in the ad repository. Any other kind returns the display config from
 * the session repository's init config.
 */
package com.unity3d.ads.adplayer;

import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.data.repository.AdRepository;
import com.unity3d.ads.core.data.repository.SessionRepository;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class SessionDataProvider implements Function0 {
    public final byte kind;
    public final FullScreenWebViewDisplay container;

    public SessionDataProvider(FullScreenWebViewDisplay fullScreenWebViewDisplay, byte kind) {
        this.kind = kind;
        this.container = fullScreenWebViewDisplay;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                ServiceResolver serviceResolver = new ServiceResolver(this.container, (byte) 0);
                kotlin.h_2 lazyRepository = kotlin.a_2.c(kotlin.j_2.NONE, serviceResolver);
                FullScreenWebViewDisplay fullScreenWebViewDisplay = this.container;
                // The repository is resolved inside the try, so a failure there is caught the same
                // way as a failed lookup.
                try {
                    AdRepository adRepository = (AdRepository) lazyRepository.getValue();
                    // A null or malformed id throws here and lands in the catch instead of
                    // reaching the caller.
                    UUID opportunityId = UUID.fromString(fullScreenWebViewDisplay.opportunityId);
                    opportunityId.getClass();
                    result = adRepository.getAd(com.moloco.sdk.internal.publisher.m0.K(opportunityId));
                } catch (Throwable th) {
                    result = new kotlin.n_2(th);
                }
                // A failed lookup yields no ad.
                return (AdObject) (result instanceof kotlin.n_2 ? null : result);
            default:
                // Nothing guards this path, so any exception from the session repository reaches
                // the caller.
                return ((SessionRepository) this.container.sessionRepository.getValue()).getInitConfig().getDisplayConfig();
        }
    }
}
