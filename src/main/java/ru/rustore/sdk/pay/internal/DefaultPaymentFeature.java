/*
 * Stateless shared PaymentStatus with no members; default equality makes identity its only
 * distinguishing trait.
 */
package ru.rustore.sdk.pay.internal;

public final class DefaultPaymentFeature implements PaymentStatus {
    public static final DefaultPaymentFeature INSTANCE = new DefaultPaymentFeature();
}
