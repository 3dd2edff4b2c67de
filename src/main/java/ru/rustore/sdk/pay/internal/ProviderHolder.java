/*
 * Holds a single ProviderSource and throws NullPointerException at construction if it is null.
 */
package ru.rustore.sdk.pay.internal;

public final class ProviderHolder {
    public final ProviderSource source;

    public ProviderHolder(ProviderSource source) {
        source.getClass();
        this.source = source;
    }
}
