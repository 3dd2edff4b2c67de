/*
 * Picks the PlayablePageConfig for an ad and stops at the first case that applies. An excluded ad
 * gets the not-dynamic-link config; otherwise a cached config from WeakAdCache is used when
 * present. A playable ad with extra JSON then gets a simple dynamic-link config, which is cached;
 * an ad whose bundle is dynamic gets whatever DynamicLinkResolver returns. Every other case falls
 * back to the not-dynamic-link config. Only the playable branch writes to the cache.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.component.reward.filter.RewardAdFilter;
import com.bytedance.sdk.openadsdk.core.model.AdBundle;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.ts.decision.ExtraReader;

/**
 * 可玩页面启动时提取配置。
 */
public final class PlayableConfigResolver {

    /**
     * 根据 AdModel 构建 PlayablePageConfig。
     * 优先读缓存；否则按广告与 bundle 状态生成配置。
     */
    public static PlayablePageConfig resolve(AdModel adModel) {
        // The exclusion check runs before the cache lookup, so an excluded ad never receives a
        // cached config.
        if (RewardAdFilter.isExcluded(adModel)) {
            return PlayablePageConfig.createNotDynamicLink();
        }
        PlayablePageConfig durationCorrected = WeakAdCache.get2(adModel);
        if (durationCorrected != null) {
            return durationCorrected;
        }
        if (adModel != null && adModel.isPlayableAd() && new ExtraReader().getExtraJson(adModel) != null) {
            // createSimple yields a dynamic-link config with no preflight issues and a backend
            // group id of 0.
            PlayablePageConfig locConfig = PlayablePageConfig.createSimple(null, 0);
            WeakAdCache.put(adModel, locConfig);
            return locConfig;
        }
        AdBundle adBundle = adModel != null ? adModel.getBundle() : null;

        // The result of this branch is not cached, and a null from the resolver falls back to the
        // non-dynamic config.
        if (adBundle != null && adBundle.isDynamicLink()) {
            PlayablePageConfig dynamicLinkConfig = DynamicLinkResolver.resolveDefault(adBundle);
            return dynamicLinkConfig != null
                    ? dynamicLinkConfig
                    : PlayablePageConfig.createNotDynamicLink();
        }

        return PlayablePageConfig.createNotDynamicLink();
    }
}
