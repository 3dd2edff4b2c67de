/*
 * A marker interface with no methods, implemented by PriceIntervalStart.
 */
package ru.rustore.sdk.pay.internal;

public interface SubscriptionState {
}
