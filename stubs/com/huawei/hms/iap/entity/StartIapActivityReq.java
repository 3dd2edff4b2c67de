// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity).
package com.huawei.hms.iap.entity;

public final class StartIapActivityReq {
    public int type;

    public void setType(int type) { this.type = type; }
}
