/*
 * Finds an ad model's end-card URL. If AdPlayTimeUtils reports end-card data, the URL comes from
 * that data; otherwise it comes from AdPlayTimeUtils.getEndcardUrl. resolveAndCache turns an empty
 * result into null and can store a non-empty URL back on the model, while getUrl never stores it.
 */
package com.bytedance.sdk.openadsdk.endcard;

import android.text.TextUtils;

import com.bykv.vk.openvk.core.base.model.endcard.EndcardData;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;

public final class EndcardUrlHelper {

    public static String getUrl(AdModel adModel) {
        return resolveAndCache(adModel, false);
    }

    public static String resolveUrl(AdModel adModel) {
        if (adModel == null) {
            return null;
        }
        if (AdPlayTimeUtils.hasEndcardData(adModel)) {
            EndcardData endcardData = adModel.getEndcardData();
            // Data reported as present can still be null; that case returns null and does not fall
            // back to getEndcardUrl.
            if (endcardData == null) {
                return null;
            }
            return endcardData.url;
        }
        return AdPlayTimeUtils.getEndcardUrl(adModel);
    }

    public static String resolveAndCache(AdModel adModel, boolean cacheToModel) {
        String url = resolveUrl(adModel);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (cacheToModel && adModel != null) {
            adModel.setEndcardUrl(url);
        }
        return url;
    }
}
