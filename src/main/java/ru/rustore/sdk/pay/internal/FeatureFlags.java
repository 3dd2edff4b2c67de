/*
 * A marker interface with no methods, implemented by NoopFeatureFlags.
 */
package ru.rustore.sdk.pay.internal;

public interface FeatureFlags {

}
