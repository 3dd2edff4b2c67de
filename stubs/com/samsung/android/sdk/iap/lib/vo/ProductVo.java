// Stand-in for Samsung IAP (com.samsung.android.sdk.iap.lib.vo).
package com.samsung.android.sdk.iap.lib.vo;

public final class ProductVo {
    private final String itemId;

    public ProductVo(String itemId) { this.itemId = itemId; }

    public String getItemId() { return itemId; }

    public Double getItemPrice() { return 1.99; }

    public String getItemPriceString() { return "$1.99"; }

    public String getCurrencyCode() { return "USD"; }
}
