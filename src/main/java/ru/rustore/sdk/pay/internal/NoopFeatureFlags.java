/*
 * A FeatureFlags implementation with no members, shared through the static instance field.
 */
package ru.rustore.sdk.pay.internal;

public final class NoopFeatureFlags implements FeatureFlags {
    public static final NoopFeatureFlags instance = new NoopFeatureFlags();
}
