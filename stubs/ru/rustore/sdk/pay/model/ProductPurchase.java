// Stand-in for RuStore pay (ru.rustore.sdk.pay.model).
package ru.rustore.sdk.pay.model;

public final class ProductPurchase extends Purchase {
    private final ProductPurchaseStatus status;

    public ProductPurchase(PurchaseId id, ProductPurchaseStatus status) {
        super(id);
        this.status = status;
    }

    public ProductPurchaseStatus getStatus() { return status; }
}
