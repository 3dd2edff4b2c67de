// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity).
package com.huawei.hms.iap.entity;

import java.util.List;

public final class OwnedPurchasesResult {
    private final List<String> data;

    public OwnedPurchasesResult(List<String> data) { this.data = data; }

    public List<String> getInAppPurchaseDataList() { return data; }
}
