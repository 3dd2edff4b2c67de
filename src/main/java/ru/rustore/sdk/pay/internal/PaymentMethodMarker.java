/*
 * Empty marker interface that declares no methods for implementers.
 */
package ru.rustore.sdk.pay.internal;

public interface PaymentMethodMarker {
}
