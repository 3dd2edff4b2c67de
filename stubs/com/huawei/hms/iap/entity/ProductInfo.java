// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity).
package com.huawei.hms.iap.entity;

public final class ProductInfo {
    private final String id;

    public ProductInfo(String id) { this.id = id; }

    public String getProductId() { return id; }

    public String getPrice() { return "$1.99"; }

    public long getMicrosPrice() { return 1990000L; }

    public String getCurrency() { return "USD"; }
}
