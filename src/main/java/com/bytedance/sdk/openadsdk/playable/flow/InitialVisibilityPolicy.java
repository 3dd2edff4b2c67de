/*
 * Decides a request's initial visibility from an optional initialHidden config entry, falling back
 * to the template type when that key is absent.
 */
package com.bytedance.sdk.openadsdk.playable.flow;

import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;

import org.json.JSONObject;

final class InitialVisibilityPolicy implements VisibilityPolicy {

    @Override
    public Result initialVisibility(MaterialRequest request) {
        JSONObject config = request == null ? null : request.getConfig();
        if (config == null || !config.has("initialHidden")) {
            // With no config or no key, only a non-null request whose template type is exactly
            // "ad" gives true, and the second argument is false, unlike the explicit branch below.
            boolean visible = request != null && "ad".equals(request.getTemplateType());
            return new Result(visible, false, !visible);
        }
        boolean hidden = config.optBoolean("initialHidden", false);
        return new Result(hidden, true, !hidden);
    }
}
