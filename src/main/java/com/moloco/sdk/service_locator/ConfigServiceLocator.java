/*
 * Exposes the ConfigService built by ServiceFactory case 2, reading configLazy through getValue()
 * and casting the result.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.config.ConfigService;

import kotlin.q_2;

public abstract class ConfigServiceLocator {
    public static final q_2 configLazy =
            new q_2(new ServiceFactory((byte) 2));

    public static ConfigService getConfigService() {
        return (ConfigService)configLazy.getValue();
    }
}
