/*
 * Decides whether a material's page starts hidden, preferring the material's own config and
 * falling back to the container flags.
 */
package com.bytedance.sdk.openadsdk.playable.flow;

import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;

import org.json.JSONObject;

/**
 * {@link VisibilityPolicy} 默认实现：决定页面初始是否隐藏。
 *
 * <p>决策来源按优先级：
 * <ol>
 *   <li>{@link MaterialRequest#getConfig()} 中的 initialHidden</li>
 *   <li>{@link AdContainer#getFlags()} 中的标志</li>
 *   <li>默认可见</li>
 * </ol>
 */
final class DefaultVisibilityPolicy implements VisibilityPolicy {
    private final AdContainer config;

    public DefaultVisibilityPolicy(AdContainer config) {
        this.config = config;
    }

    @Override
    public Visibility resolveVisibility(MaterialRequest multiMeta) {
        JSONObject metaCfg = multiMeta == null ? null : multiMeta.getConfig();
        // The key's presence wins even when its value is false, and a value optBoolean cannot read
        // also gives false. The second Visibility argument is true only on this path.
        if (metaCfg != null && metaCfg.has("initialHidden")) {
            boolean hidden = metaCfg.optBoolean("initialHidden", false);
            return new Visibility(hidden, true);
        }

        boolean fallbackHidden = config != null
                && config.getFlags() != null
                && config.getFlags().isInitialHidden();
        return new Visibility(fallbackHidden, false);
    }
}
