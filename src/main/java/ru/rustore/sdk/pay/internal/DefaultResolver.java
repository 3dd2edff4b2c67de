/*
 * A stateless Resolver implementation, shared through the static instance field.
 */
package ru.rustore.sdk.pay.internal;

public final class DefaultResolver implements Resolver {
    public static final DefaultResolver instance = new DefaultResolver();
}
