/*
 * Keeps a PurchaseSourceInfo and a TracerHolder, both set once; the ERIP view model names this
 * object as the target of its payment-mapping step.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentMapper {
    public final PurchaseSourceInfo purchaseSource;
    public final TracerHolder purchaseInfo;

    public PaymentMapper(PurchaseSourceInfo purchaseSource, TracerHolder purchaseInfo) {
        this.purchaseSource = purchaseSource;
        this.purchaseInfo = purchaseInfo;
    }
}
