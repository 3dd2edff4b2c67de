/*
 * A marker interface with no methods, so implementing it adds no behavior.
 */
package ru.rustore.sdk.pay.internal;

public interface PaymentPlaceholder3 {

}
