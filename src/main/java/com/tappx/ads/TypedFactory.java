/*
 * Creates ad adapters and checks ad compatibility by type. Type 0 pairs SurfaceAdapter with
 * VideoAdRequest ads, and any other type pairs WebAdapter with WebAdParams, so canHandle and
 * createAdapter agree for one instance.
 */
package com.tappx.ads;

public final class TypedFactory implements ProcessorFactory {

    public final byte type;

    public final AdContext config;

    public final LifecycleHandler context;

    public TypedFactory(AdContext adContext, LifecycleHandler lifecycleHandler, byte type) {
        this.type = type;
        this.config = adContext;
        this.context = lifecycleHandler;
    }

    /**
     * Each call builds a new adapter from the same config and lifecycle handler.
     */
    @Override
    public AdLoaderBase createAdapter() {
        switch (this.type) {
            case 0:
                return new SurfaceAdapter(this.config, this.context);
            default:
                return new WebAdapter(this.config, this.context);
        }
    }

    @Override
    public boolean canHandle(BaseAd baseAd) {
        switch (this.type) {
            case 0:
                return baseAd instanceof VideoAdRequest;
            default:
                return baseAd instanceof WebAdParams;
        }
    }
}
