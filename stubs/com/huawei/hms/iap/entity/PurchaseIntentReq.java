// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity).
package com.huawei.hms.iap.entity;

public final class PurchaseIntentReq {
    public String productId;
    public int priceType;

    public void setProductId(String id) { productId = id; }

    public void setPriceType(int type) { priceType = type; }
}
