/*
 * Five fieldless PaymentPlaceholder3 constants; equals is not overridden, so they differ only by
 * identity, and a newly created instance never equals any of them.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentPlaceholderSet implements PaymentPlaceholder3 {
    public static final PaymentPlaceholderSet FIRST = new PaymentPlaceholderSet();
    public static final PaymentPlaceholderSet SECOND = new PaymentPlaceholderSet();
    public static final PaymentPlaceholderSet THIRD = new PaymentPlaceholderSet();
    public static final PaymentPlaceholderSet FOURTH = new PaymentPlaceholderSet();
    public static final PaymentPlaceholderSet FIFTH = new PaymentPlaceholderSet();
}
