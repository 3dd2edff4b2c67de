// Stand-in for RuStore pay (ru.rustore.sdk.pay.model).
package ru.rustore.sdk.pay.model;

public final class ProductPurchaseParams {
    public final ProductId productId;

    public ProductPurchaseParams(ProductId productId, Object quantity, Object orderId, Object developerPayload, Object appUserId, Object appUserEmail) {
        this.productId = productId;
    }
}
