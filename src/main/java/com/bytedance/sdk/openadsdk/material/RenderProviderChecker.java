/*
 * Reports each non-endcard render in the container that the ProviderRouter has no provider for, as
 * one FATAL material_capability_mismatch issue per page.
 */
package com.bytedance.sdk.openadsdk.material;

import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.playback.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public final class RenderProviderChecker {
    /**
     * Endcard and agg_endcard pages are left out of the provider check.
     */
    private boolean isEndcardType(MaterialRequest page) {
        return page != null && ("endcard".equals(page.getTemplateType()) || "agg_endcard".equals(page.getTemplateType()));
    }

    public List<PreflightIssue> checkRenderProviders(AdContainer event, ProviderRouter router) {
        ArrayList<PreflightIssue> issues = new ArrayList<>();
        // A null container or router gives an empty list rather than an error.
        if (event != null && router != null) {
            List<MaterialRequest> pages = event.getRenders();
            for (int i = 0; i < pages.size(); i++) {
                MaterialRequest page = pages.get(i);
                if (page != null && !isEndcardType(page) && !router.hasProvider(page)) {
                    issues.add(new PreflightIssue(IssueSeverity.FATAL, "material_capability_mismatch", "Dynamic Link Page type has no assembled render provider.", page.getUrl(), page.getExtras()));
                }
            }
        }
        return issues;
    }
}
