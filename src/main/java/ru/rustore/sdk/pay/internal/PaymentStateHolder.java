/*
 * Mutable holder for the current Marker2 payment state, shared by reference; CreatePaymentUseCase
 * resets it at the start of each payment.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentStateHolder {
    public Marker2 state;
}
