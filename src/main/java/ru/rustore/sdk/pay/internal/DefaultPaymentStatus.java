/*
 * Stateless shared PaymentStatus; it is a distinct type from DefaultPaymentFeature, so the two
 * never compare equal.
 */
package ru.rustore.sdk.pay.internal;

public final class DefaultPaymentStatus implements PaymentStatus {
    public static final DefaultPaymentStatus INSTANCE = new DefaultPaymentStatus();
}
