/*
 * Empty class with no fields or methods; only the type itself exists.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentPlaceholder4 {}
