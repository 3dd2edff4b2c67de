/*
 * An abstract PaymentResult with no members, so subclasses add everything they need.
 */
package ru.rustore.sdk.pay.internal;

public abstract class BasePaymentResult implements PaymentResult {}
