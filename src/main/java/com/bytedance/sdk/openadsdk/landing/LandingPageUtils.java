/*
 * Decides from an ad model whether and how its landing page is shown, mostly by scanning the query
 * string of the URL that EndcardUrlHelper returns for the model for a show_landingpage key. There
 * are two scanners: one requires the value 1 and backs isLandingPageAd, while the other accepts
 * the key with any value and backs the last fallback in resolveLandingType.
 */
package com.bytedance.sdk.openadsdk.landing;

import com.bytedance.sdk.openadsdk.core.model.AdMaterialInfo2;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.endcard.EndcardUrlHelper;

/**
 * 静态工具方法集合，提供落地页判断、物料类型查询等无状态工具函数
 */
public final class LandingPageUtils {

    /**
     * 检查字符串是否为 landingpage
     *
     * @param deeplinkType 待检查的字符串
     * @return true表示是落地页类型
     */
    public static boolean isLandingPageType(String deeplinkType) {
        // The match is exact and case-sensitive; null gives false.
        return "landingpage".equals(deeplinkType);
    }

    /**
     * 判断广告 URL 是否带有 show_landingpage=1 参数
     */
    public static boolean isLandingPageAd(AdModel adModel) {
        return adModel != null && hasShowLandingPageParam(EndcardUrlHelper.getUrl(adModel));
    }

    /**
     * Returns 0 when the model or its material info is null, otherwise the material's own type.
     */
    public static int getMaterialType(AdModel adModel) {
        if (adModel == null) {
            return 0;
        } else {
            AdMaterialInfo2 adMaterialInfo2 = adModel.getMaterialInfo();
            return adMaterialInfo2 == null ? 0 : adMaterialInfo2.getType();
        }
    }

    /**
     * 字符分割判定 URL 是否有 show_landingpage=1 参数
     *
     * @param url URL 字符串
     * @return true 表示有 show_landingpage=1 参数
     */
    public static boolean hasShowLandingPageParam(String url) {
        if (url != null && url.length() != 0) {
            int queryStart = url.indexOf('?');
            int fragmentStart = url.indexOf('#');
            // Without a fragment, the query runs to the end of the string.
            if (fragmentStart < 0) {
                fragmentStart = url.length();
            }

            // Rejects URLs with no '?', a '#' before the '?', or an empty query, as in "p?" or
            // "p?#f".
            if (queryStart < 0 || queryStart >= fragmentStart - 1) {
                return false;
            }

            String query = url.substring(queryStart + 1, fragmentStart);
            // Example: "p?x=2&show_landingpage=1#top" gives the pairs "x=2" and
            // "show_landingpage=1", and the second one matches.
            String[] pairs = query.split("&");
            int count = pairs.length;

            for (int i = 0; i < count; ++i) {
                String pair = pairs[i];
                int equalsIndex = pair.indexOf('=');
                String key;
                String value;
                if (equalsIndex >= 0) {
                    key = pair.substring(0, equalsIndex);
                    value = pair.substring(equalsIndex + 1);
                } else {
                    // A bare key gets an empty value, so "?show_landingpage" alone does not match;
                    // values are not URL-decoded, so only the literal "1" counts.
                    key = pair;
                    value = "";
                }

                if ("show_landingpage".equals(key) && "1".equals(value)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 根据广告模型确定落地页的 RenderType 类型
     *
     * @param adModel 广告数据模型
     * @return RenderType 类型
     */
    public static AdRenderInfo.RenderType resolveLandingType(AdModel adModel) {
        // Checks run in this order and the first match wins, so a model passing both direct checks
        // is NO_CREATIVE_DIRECT.
        if (AdTypeChecker.isNoCreativeDirect(adModel)) {
            return AdRenderInfo.RenderType.NO_CREATIVE_DIRECT;
        }
        if (AdTypeChecker.isEndcardDirect(adModel)) {
            return AdRenderInfo.RenderType.ENDCARD_DIRECT;
        }
        // A direct-landing model without material info is treated as no-creative.
        if (adModel != null && adModel.getMaterialInfo() == null && AdTypeChecker.isDirectLanding(adModel)) {
            return AdRenderInfo.RenderType.NO_CREATIVE_DIRECT;
        }
        // Any show_landingpage key counts here; for example, show_landingpage=0 still gives
        // ENDCARD_DIRECT.
        if (hasLandingPageUrlParam(adModel)) {
            return AdRenderInfo.RenderType.ENDCARD_DIRECT;
        }
        return AdRenderInfo.RenderType.UNKNOWN;
    }

    /**
     * 字符分割判定 URL 查询参数中是否存在 show_landingpage 键（不看取值）
     *
     * @param url URL 字符串
     * @return true 表示存在 show_landingpage 参数
     */
    private static boolean hasLandingPageParam(String url) {
        if (url != null && url.length() != 0) {
            int index = url.indexOf('?');
            // The '?' must not be the last character; unlike hasShowLandingPageParam, this scanner
            // looks for '#' only after the '?', so in "p#a?show_landingpage" the key is still
            // found.
            if (index >= 0 && index < url.length() - 1) {
                url = url.substring(index + 1);
                index = url.indexOf('#');
                if (index >= 0) {
                    url = url.substring(0, index);
                }

                String[] pairs = url.split("&");
                int count = pairs.length;

                for (int i = 0; i < count; ++i) {
                    // The url variable is reused for each pair and cut down to the key before the
                    // '='.
                    url = pairs[i];
                    index = url.indexOf('=');
                    if (index >= 0) {
                        url = url.substring(0, index);
                    }

                    if ("show_landingpage".equals(url)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 判定广告 URL 中是否存在 show_landingpage 参数
     *
     * @param adModel 广告数据
     * @return true 表示存在 show_landingpage 参数
     */
    private static boolean hasLandingPageUrlParam(AdModel adModel) {
        if (adModel == null) {
            return false;
        } else {
            String url = EndcardUrlHelper.getUrl(adModel);
            return hasLandingPageParam(url);
        }
    }

}
