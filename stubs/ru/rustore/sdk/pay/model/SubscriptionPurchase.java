// Stand-in for RuStore pay (ru.rustore.sdk.pay.model).
package ru.rustore.sdk.pay.model;

public final class SubscriptionPurchase extends Purchase {
    private final SubscriptionPurchaseStatus status;

    public SubscriptionPurchase(PurchaseId id, SubscriptionPurchaseStatus status) {
        super(id);
        this.status = status;
    }

    public SubscriptionPurchaseStatus getStatus() { return status; }
}
