// Stand-in for Samsung IAP (com.samsung.android.sdk.iap.lib.vo).
package com.samsung.android.sdk.iap.lib.vo;

public final class PurchaseVo {
    private final String itemId;

    public PurchaseVo(String itemId) { this.itemId = itemId; }

    public String getItemId() { return itemId; }
}
