/*
 * A marker interface with no methods, implemented by DefaultResolver.
 */
package ru.rustore.sdk.pay.internal;

public interface Resolver {
}
