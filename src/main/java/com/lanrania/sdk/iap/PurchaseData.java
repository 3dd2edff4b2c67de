/*
 * Immutable holder of a purchase's raw JSON text and its parsed JSONObject, with equality defined
 * by the raw text.
 */
package com.lanrania.sdk.iap;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseData {

    public final String json;

    public final JSONObject parsedJson;

    /**
     * Invalid JSON throws JSONException, so no instance ever holds unparsable text.
     */
    public PurchaseData(String json) throws JSONException {
        this.json = json;
        this.parsedJson = new JSONObject(json);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PurchaseData.class != obj.getClass()) {
            return false;
        }

        PurchaseData item = (PurchaseData) obj;

        // Compares raw strings, so {"a":1} and { "a": 1 } parse alike but are not equal.
        return TextUtils.equals(this.json, item.json);
    }

    @Override
    public final String toString() {
        return this.json;
    }
}
