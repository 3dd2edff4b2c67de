// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity).
package com.huawei.hms.iap.entity;

public final class PurchaseResultInfo {
    private final int code;

    public PurchaseResultInfo(int code) { this.code = code; }

    public int getReturnCode() { return code; }
}
