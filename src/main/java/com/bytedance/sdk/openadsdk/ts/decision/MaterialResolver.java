/*
 * Picks one material from an ad's bundle list, using the index under materialBinding in the
 * request's extras. A null request returns the ad model itself. A request without a usable binding
 * yields null rather than the model.
 */
package com.bytedance.sdk.openadsdk.ts.decision;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;

import java.util.List;

import org.json.JSONObject;

public final class MaterialResolver {

    public AdModel resolveMaterial(MaterialRequest request, AdModel adData) {
        if (adData == null) {
            return null;
        }
        if (request == null) {
            return adData;
        }
        JSONObject extras = request.getExtras();
        return findBoundMaterial(extras, adData);
    }

    public List<AdModel> getMaterialList(AdModel adData) {
        if (adData == null || adData.getAdBundle() == null) {
            return null;
        }
        return adData.getAdBundle().getMaterials();
    }

    private AdModel findBoundMaterial(JSONObject extras, AdModel adData) {
        JSONObject binding = extras == null ? null : extras.optJSONObject("materialBinding");
        if (binding == null || !binding.has("index")) {
            return null;
        }
        // A non-numeric index becomes -1 and fails the bounds check. An index of 2 against a
        // two-item list also returns null.
        int index = binding.optInt("index", -1);
        List<AdModel> list = getMaterialList(adData);
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
