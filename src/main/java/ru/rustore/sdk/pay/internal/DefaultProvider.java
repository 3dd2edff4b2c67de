/*
 * Stateless ValueProvider exposed only through the shared INSTANCE.
 */
package ru.rustore.sdk.pay.internal;

public final class DefaultProvider implements ValueProvider {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
