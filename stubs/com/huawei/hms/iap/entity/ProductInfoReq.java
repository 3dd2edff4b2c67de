// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity).
package com.huawei.hms.iap.entity;

import java.util.List;

public final class ProductInfoReq {
    public int priceType;
    public List<String> productIds;

    public void setPriceType(int type) { priceType = type; }

    public void setProductIds(List<String> ids) { productIds = ids; }
}
