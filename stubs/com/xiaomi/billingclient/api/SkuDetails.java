// Stand-in for the Xiaomi billing client (com.xiaomi.billingclient.api).
package com.xiaomi.billingclient.api;

import com.iap.common.apiHelper.ISkuDetails;

import java.util.List;

public final class SkuDetails implements ISkuDetails {
    private final String sku;
    private final String type;

    public SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() { return sku; }

    public String getType() { return type; }

    public String getPrice() { return "$1.99"; }

    public String getPriceAmountMicros() { return "1990000"; }

    public String getPriceCurrencyCode() { return "USD"; }

    public List<ISkuDetails.SubscriptionOfferDetails> getSubscriptionOfferDetails() { return null; }

    public ISkuDetails.OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return null; }
}
