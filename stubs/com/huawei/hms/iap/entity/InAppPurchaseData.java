// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): reads productId and purchaseState from the purchase JSON.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String data) throws JSONException { json = new JSONObject(data); }

    public String getProductId() { return json.optString("productId"); }

    public int getPurchaseState() { return json.optInt("purchaseState", -1); }
}
