/*
 * Checks whether an ad's flags and its numeric button and render types match a playable page or a
 * show page. It returns the first mismatch as a reason string, or null when every check passes.
 */
package com.bytedance.sdk.openadsdk.material;

final class MaterialTypeValidator {

    /**
     * @return null if valid, or the error-reason code string if invalid
     */
    public static String getPlayableMismatchReason(
            boolean playableTypeFlag,
            boolean maybeNewPlayable,
            boolean isPlayableAd,
            boolean hasPlayableUrl,
            int btnType,
            int rendType) {
        // Checks run in order and stop at the first failure. For example, a playable ad with a URL
        // and playableTypeFlag true but btnType 1 yields the playable_type reason.
        if (!isPlayableAd) {
            return "page_material_type_mismatch_is_playable";
        } else if (!hasPlayableUrl) {
            return "page_material_type_mismatch_playable_url";
        } else if (btnType != (playableTypeFlag ? 0 : 1)) {
            return "page_material_type_mismatch_playable_type";
        } else if (rendType != (maybeNewPlayable ? 1 : 0)) {
            return "page_material_type_mismatch_new_style";
        }
        return null;
    }

    /**
     * @return null if valid, or the error-reason code string if invalid
     */
    public static String getShowMismatchReason(
            boolean isLandingPage,
            int btnType,
            int rendType,
            boolean hasLandingPageUrl) {
        // Landing pages need only a URL. Other show pages must have btnType 5 and then rendType 3,
        // checked in that order, and the type arguments are ignored for landing pages.
        if (isLandingPage) {
            if (!hasLandingPageUrl) {
                return "page_material_type_mismatch_show_landingpage";
            }
        } else {
            if (btnType != 5) {
                return "page_material_type_mismatch_interaction_method";
            } else if (rendType != 3) {
                return "page_material_type_mismatch_interaction_type";
            }
        }
        return null;
    }
}
