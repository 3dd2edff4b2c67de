/*
 * Declares the strategy that maps a Material to a PolicyConfig, plus the immutable config it
 * returns. A config can only be built through two factories. legacy() gives the one-to-N flow with
 * prefetch, auto-advance and page ownership all off. singleAd() gives the typed single-ad flow
 * with flags chosen by the caller and derives the page mode from pageOwned.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import com.bytedance.sdk.openadsdk.endcard.model.Material;

/**
 * 根据资源策略决定 Flow 类型、状态模式与预加载行为。
 */
public interface FlowPolicy {

    PolicyConfig resolve(Material material);

    enum FlowType {
        LEGACY_ONE_TO_N,
        SINGLE_AD_TYPED
    }

    enum PageMode {
        LEGACY_FLOW,
        SINGLE_AD_PAGE_LOCAL,
        PAGE_OWNED
    }

    final class PolicyConfig {
        private final FlowType flowType;
        private final PageMode pageMode;
        private final boolean prefetchEnabled;
        private final boolean autoAdvance;
        private final boolean pageOwned;

        private PolicyConfig(
                FlowType flowType,
                PageMode pageMode,
                boolean prefetchEnabled,
                boolean autoAdvance,
                boolean pageOwned) {
            this.flowType = flowType;
            this.pageMode = pageMode;
            this.prefetchEnabled = prefetchEnabled;
            this.autoAdvance = autoAdvance;
            this.pageOwned = pageOwned;
        }

        public static PolicyConfig legacy() {
            return new PolicyConfig(FlowType.LEGACY_ONE_TO_N,
                    PageMode.LEGACY_FLOW, false, false, false);
        }

        /**
         * pageOwned selects PAGE_OWNED and otherwise SINGLE_AD_PAGE_LOCAL, so LEGACY_FLOW is
         * reachable only through legacy().
         */
        public static PolicyConfig singleAd(
                boolean prefetchEnabled, boolean autoAdvance, boolean pageOwned) {
            return new PolicyConfig(
                    FlowType.SINGLE_AD_TYPED,
                    pageOwned ? PageMode.PAGE_OWNED : PageMode.SINGLE_AD_PAGE_LOCAL,
                    prefetchEnabled,
                    autoAdvance,
                    pageOwned);
        }

        /**
         * These getters return the stored values unchanged; no other field combination can be
         * built beyond the two factories.
         */
        public FlowType getFlowType() {
            return flowType;
        }

        public boolean isPageOwned() {
            return pageOwned;
        }

        public boolean isPrefetchEnabled() {
            return prefetchEnabled;
        }

        public boolean isAutoAdvance() {
            return autoAdvance;
        }
    }
}
