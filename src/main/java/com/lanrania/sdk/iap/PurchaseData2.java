/*
 * Immutable purchase record pairing the raw purchase JSON with its signature. The JSON is parsed
 * eagerly in the constructor, so a malformed string fails with JSONException and every instance
 * holds a parsed jsonObject that callers such as consumePurchase can read fields from.
 */
package com.lanrania.sdk.iap;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseData2 {
    public final JSONObject jsonObject;
    public final String json;
    public final String signature;

    public PurchaseData2(String jsonPurchaseInfo,
                         String signature) throws JSONException {
        json = jsonPurchaseInfo;
        this.signature = signature;
        // The raw string is kept alongside the parsed object because equality and hashing use the
        // exact text, not the parsed form.
        jsonObject = new JSONObject(this.json);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof PurchaseData2)) {
            return false;
        } else {
            PurchaseData2 other = (PurchaseData2) obj;
            // Two records are equal only when both the JSON text and the signature match exactly;
            // TextUtils.equals treats two nulls as equal.
            return TextUtils.equals(this.json, other.json) && TextUtils.equals(this.signature, other.signature);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes only the JSON, which stays consistent with equals because equal records always
        // share the same JSON.
        return this.json.hashCode();
    }

    @Override
    public final String toString() {
        // Only the JSON is printed; the signature is left out of the string form.
        StringBuilder sb = new StringBuilder();
        sb.append("PurchaseData. Json: ");
        sb.append(this.json);
        return sb.toString();
    }
}
