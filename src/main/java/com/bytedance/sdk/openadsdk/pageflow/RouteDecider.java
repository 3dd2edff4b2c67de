/*
 * Decides whether a dynamic-link page config may be routed through a given ad container, returning
 * an allow or reject decision with a fixed reason string. Checks run in a fixed order and the
 * first failing one names the reason.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.adsource.AdContainer;

public final class RouteDecider {
    public RouteDecision decideRoute(PlayablePageConfig pageConfig, AdContainer container) {
        if (pageConfig == null || !pageConfig.isDynamicLink()) {
            return RouteDecision.rejected("route_decision_not_dynamic_link");
        }
        // A missing container and one that already has active tracking are both treated as fatal.
        if (container == null || container.hasActiveTracking()) {
            return RouteDecision.rejected("fatal_preflight");
        }
        // One-to-N configs are accepted without comparing slot types.
        if (pageConfig.getPolicy() == AdMode.ONE_TO_N) {
            return RouteDecision.accepted("preserve_one_to_n");
        }
        if (pageConfig.getPolicy() != AdMode.SINGLE_AD) {
            return RouteDecision.rejected("missing_or_unsupported_flow_mode");
        }
        // Single-ad routing needs the container's slot types to equal the config's flags exactly.
        boolean compatible = SingleAdTypes.collectSlotTypes(container).equals(pageConfig.getFlags());
        if (!compatible) {
            return RouteDecision.rejected("frozen_capability_mismatch");
        }
        return RouteDecision.accepted("single_ad_ready");
    }

    public static final class RouteDecision {
        private final boolean allowed;
        private final String reason;

        private RouteDecision(boolean allowed, String reason) {
            this.allowed = allowed;
            this.reason = reason;
        }

        public static RouteDecision accepted(String reason) {
            return new RouteDecision(true, reason);
        }

        public static RouteDecision rejected(String reason) {
            return new RouteDecision(false, reason);
        }

        public boolean isAllowed() {
            return this.allowed;
        }

        public String getReason() {
            return this.reason;
        }
    }
}
