/*
 * A marker interface with no methods; SingletonMarkerImpl and DefaultSingletonMarker implement it.
 */
package ru.rustore.sdk.pay.internal;

public interface SingletonMarker {}
