/*
 * Declares no methods; implementers share only this type.
 */
package ru.rustore.sdk.pay.internal;

public interface PaymentMarker {
}
