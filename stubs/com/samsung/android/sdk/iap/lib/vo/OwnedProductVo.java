// Stand-in for Samsung IAP (com.samsung.android.sdk.iap.lib.vo).
package com.samsung.android.sdk.iap.lib.vo;

public final class OwnedProductVo {
    private final String itemId;

    public OwnedProductVo(String itemId) { this.itemId = itemId; }

    public String getItemId() { return itemId; }
}
