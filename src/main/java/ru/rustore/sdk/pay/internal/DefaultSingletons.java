/*
 * Two separate, stateless CancellableMarker instances. Neither overrides equals, so they can only
 * be told apart by identity.
 */
package ru.rustore.sdk.pay.internal;

public final class DefaultSingletons implements CancellableMarker {

    public static final DefaultSingletons first = new DefaultSingletons();

    public static final DefaultSingletons second = new DefaultSingletons();
}
