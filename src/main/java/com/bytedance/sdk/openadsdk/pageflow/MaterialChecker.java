/*
 * Checks the cached page config of an ad bundle and reports one failure case as a CheckResult.
 * checkMaterials looks up the config for the bundle's ad model in WeakAdCache. It fails with code
 * 40007 and the matching ErrorMessages text only when the policy is SINGLE_AD and some item
 * carries the single_ad_material_count_mismatch code. Every other case returns the shared empty
 * result.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.core.ErrorMessages;
import com.bytedance.sdk.openadsdk.core.model.AdBundle;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.material.PreflightIssue;

import java.util.List;

public final class MaterialChecker {

    /**
     * An immutable outcome; the shared empty instance reports not failed, a null ad and material,
     * code 0 and an empty message.
     */
    public static final class CheckResult {

        private static final CheckResult EMPTY = new CheckResult(false, null, null, 0, "");

        private final boolean failed;
        private final AdModel ad;
        private final PlayablePageConfig material;
        private final int errorCode;
        private final String errorMessage;

        public static CheckResult empty() {
            return EMPTY;
        }

        private CheckResult(boolean failed, AdModel ad, PlayablePageConfig material, int errorCode, String errorMessage) {
            this.failed = failed;
            this.ad = ad;
            this.material = material;
            this.errorCode = errorCode;
            // A null message becomes empty, so getErrorMessage never returns null.
            this.errorMessage = errorMessage == null ? "" : errorMessage;
        }

        public static CheckResult failure(AdModel ad, PlayablePageConfig material, int errorCode, String errorMessage) {
            return new CheckResult(true, ad, material, errorCode, errorMessage);
        }

        public boolean isFailed() {
            return failed;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public AdModel getAd() {
            return ad;
        }

        public PlayablePageConfig getMaterial() {
            return material;
        }
    }

    public CheckResult checkMaterials(AdBundle bundle) {
        AdModel ad = bundle == null ? null : bundle.getAdModel();
        PlayablePageConfig material = WeakAdCache.getPageConfig(ad);
        if (material != null
                && material.getPolicy() == AdMode.SINGLE_AD
                && hasMaterial(material.getItems(), "single_ad_material_count_mismatch")) {
            return CheckResult.failure(ad, material, 40007, ErrorMessages.getMessage(40007));
        }
        return CheckResult.empty();
    }

    /**
     * Looks for an issue whose code equals item, skipping null entries; a null list or null item
     * gives false.
     */
    private boolean hasMaterial(List<PreflightIssue> checks, String item) {
        if (checks == null || item == null) return false;
        for (int i = 0; i < checks.size(); i++) {
            PreflightIssue check = checks.get(i);
            if (check != null && item.equals(check.getCode())) return true;
        }
        return false;
    }
}
