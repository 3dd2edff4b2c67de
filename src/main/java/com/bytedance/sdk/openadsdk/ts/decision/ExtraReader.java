/*
 * Reads the optional extra object from an ad's bundle, and getExtraJson narrows it to a
 * JSONObject.
 */
package com.bytedance.sdk.openadsdk.ts.decision;

import com.bytedance.sdk.openadsdk.core.model.AdBundle;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONObject;

public final class ExtraReader {

    public Object getExtra(AdModel adData) {
        if (adData == null) {
            return null;
        }
        AdBundle bundle = adData.getAdBundle();
        // Null for a missing bundle or when hasExtra reports none. getExtraJson also returns null
        // for any extra that is not a JSONObject.
        return (bundle == null || !bundle.hasExtra()) ? null : bundle.getExtra();
    }

    public JSONObject getExtraJson(AdModel adData) {
        Object extra = getExtra(adData);
        return (extra instanceof JSONObject) ? (JSONObject) extra : null;
    }
}
