/*
 * A mutable holder for PaymentParams. Its field starts null and can be replaced at any time.
 */
package ru.rustore.sdk.pay.internal;

public final class PendingPurchaseHolder {
    public PaymentParams pendingPurchase;
}
