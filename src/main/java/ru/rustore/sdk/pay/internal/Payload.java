/*
 * Marker interface that declares no methods for implementors.
 */
package ru.rustore.sdk.pay.internal;

public interface Payload {
}
