/*
 * Bundles a dependency provider and a policy configuration in two final fields for use as a
 * Cacheable; the constructor's privacyConfig argument is stored in the field named loader.
 */
package com.mbridge.msdk.config.component.log;

import com.mbridge.msdk.internal.dependency.DependencyProvider;
import com.mbridge.msdk.internal.track2.PolicyConfig;
import com.mbridge.msdk.internal.request.Cacheable;

public final class DependencyHolder implements Cacheable {
    public final DependencyProvider provider;
    public final PolicyConfig loader;

    public DependencyHolder(DependencyProvider provider, PolicyConfig privacyConfig) {
        this.provider = provider;
        this.loader = privacyConfig;
    }
}
