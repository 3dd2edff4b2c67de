/*
 * Builds a VisibilityState from a hidden flag and a text label.
 */
package com.bytedance.sdk.openadsdk.flow.prerender;

import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.NamedPayload;

/**
 * 优先使用路由中的名称作为可见性文本，否则按是否隐藏回退为 hidden/visible。
 */
public final class VisibilityFactory {
    /**
     * A null route, a null payload, or a null or empty name all take the fallback. The hidden flag
     * itself passes to VisibilityState unchanged.
     */
    private String resolveVisibilityText(AdContainer currentRoute, boolean hidden) {
        NamedPayload richData = currentRoute == null ? null : currentRoute.getNamedPayload();
        if (richData != null) {
            String name = richData.getName();
            if (name != null && name.length() > 0) {
                return name;
            }
        }
        return hidden ? "hidden" : "visible";
    }

    public VisibilityState create(AdContainer currentRoute, boolean hidden) {
        return new VisibilityState(hidden, resolveVisibilityText(currentRoute, hidden));
    }
}
