/*
 * Holds two static q_2 fields built from InternalServiceFactory tags 28 and 29, both read through
 * getValue().
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.InternalServiceFactory;

import kotlin.q_2;

public abstract class ContextServices {
    public static final q_2 contextServiceLazy =
            new q_2(new InternalServiceFactory((byte) 28));
    public static final q_2 fallbackServiceLazy =
            new q_2(new InternalServiceFactory((byte) 29));
}
