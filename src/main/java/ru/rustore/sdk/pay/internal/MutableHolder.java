/*
 * Mutable box for one PurchaseBranding value, null until something assigns it.
 */
package ru.rustore.sdk.pay.internal;

public final class MutableHolder {
    public PurchaseBranding value;
}
