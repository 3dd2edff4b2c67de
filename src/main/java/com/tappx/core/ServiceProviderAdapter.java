/*
 * Adapts a ServiceComponent to InstanceProvider: each get call asks the component's
 * sharedServiceProvider and casts the result to SharedService, so any other type throws
 * ClassCastException.
 */
package com.tappx.core;

public final class ServiceProviderAdapter implements InstanceProvider {
    public final ServiceComponent factory;

    public ServiceProviderAdapter(ServiceComponent factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        return (SharedService) this.factory.sharedServiceProvider.get();
    }
}
