/*
 * Creates one of two objects depending on category. Any non-zero code yields a new AdMetadata.
 * Zero yields a RequestFactory built from a new WebAdController and an EndpointProvider over the
 * hub. It also uses the hub's requestStamp, the only part shared between calls.
 */
package com.tappx.ads;

import com.google.android.gms.internal.ads.ty0;

public final class ProviderFactory implements TaskFactory {
    public final byte category;
    public final ServiceLocator hub;

    public ProviderFactory(ServiceLocator serviceLocator, byte categoryCode) {
        this.category = categoryCode;
        this.hub = serviceLocator;
    }

    @Override
    public final Object create() {
        byte cat = category;
        ServiceLocator self = hub;

        if (cat != 0) {
            JsonKeys handler = new JsonKeys((ContextInitializer) self.contextInitializerFactory.create());
            AdMetadata metadata = new AdMetadata();
            return metadata;
        }

        WebAdController control = new WebAdController((byte) 9);
        EndpointProvider urlProvider = new EndpointProvider(self);
        ty0 storage = self.requestStamp;

        com.google.firebase.remoteconfig.internal.h_2 strategy = new com.google.firebase.remoteconfig.internal.h_2(control, urlProvider, storage, (byte) 29);
        RequestFactory loader = new RequestFactory(strategy);
        return loader;
    }
}
