/*
 * Supplies a String that may be null. InstanceIdProvider implements it with a blocking call;
 * CachedInstanceIdProvider implements it without blocking.
 */
package com.unity3d.ads.core.data.datasource;

public interface StringSupplier {
    String invoke();
}
