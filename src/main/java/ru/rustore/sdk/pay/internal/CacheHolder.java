/*
 * Holds one CacheStore and fails with NullPointerException at construction when given null.
 */
package ru.rustore.sdk.pay.internal;

public final class CacheHolder {
    public final CacheStore cache;

    public CacheHolder(CacheStore cache) {
        cache.getClass();
        this.cache = cache;
    }
}
