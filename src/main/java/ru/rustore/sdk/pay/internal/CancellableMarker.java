/*
 * A marker interface with no methods; DefaultSingletons implements it.
 */
package ru.rustore.sdk.pay.internal;

public interface CancellableMarker {}
