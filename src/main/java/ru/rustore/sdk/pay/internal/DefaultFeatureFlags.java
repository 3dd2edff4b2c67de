/*
 * One shared FeatureFlags instance with no state of its own.
 */
package ru.rustore.sdk.pay.internal;

public final class DefaultFeatureFlags implements FeatureFlags {
    public static final DefaultFeatureFlags INSTANCE = new DefaultFeatureFlags();
}
