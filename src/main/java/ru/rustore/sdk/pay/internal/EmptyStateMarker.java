/*
 * Marker interface with no methods, implemented by EmptyStateSingleton.
 */
package ru.rustore.sdk.pay.internal;

public interface EmptyStateMarker {
}
