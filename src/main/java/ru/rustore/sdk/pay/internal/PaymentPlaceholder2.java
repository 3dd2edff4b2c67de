/*
 * Empty class with no fields or methods, so it carries no data or behaviour.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentPlaceholder2 {}
