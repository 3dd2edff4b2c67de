// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity).
package com.huawei.hms.iap.entity;

public final class OwnedPurchasesReq {
    public int priceType;

    public void setPriceType(int type) { priceType = type; }
}
