/*
 * Describes one render target: URL, template type, render type, JSON extras and config, the ad
 * model and an optional LandingPageConfig result. Render type and clickability are resolved at
 * call time. An explicitly set value wins; otherwise they are derived from the ad model or the
 * template type. AdRenderInfo.fromRequest and MaterialResolver read these fields.
 */
package com.bytedance.sdk.openadsdk.adsource;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.endcard.LandingPageConfig;
import com.bytedance.sdk.openadsdk.landing.LandingPageUtils;

import org.json.JSONObject;

/**
 * Description of a landing-page or creative render target.
 */
public final class MaterialRequest {
    private String url;
    private String templateType;
    private com.bytedance.sdk.openadsdk.landing.AdRenderInfo.RenderType renderType;
    private JSONObject extras;
    private JSONObject config;
    private AdModel adData;
    private LandingPageConfig renderResult;
    /**
     * Boxed so that null means not set; getClosable returns it unchanged.
     */
    private Boolean closable;
    /**
     * Null until setClickable is called. Once set, isClickable returns it without looking at the
     * template.
     */
    private Boolean clickable;

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public String getUrl() {
        return this.url;
    }

    public void setAdData(AdModel adData) {
        this.adData = adData;
    }

    public void setRenderResult(LandingPageConfig renderResult) {
        this.renderResult = renderResult;
    }

    public void setRenderType(com.bytedance.sdk.openadsdk.landing.AdRenderInfo.RenderType renderType) {
        this.renderType = renderType;
    }

    public void setClosable(Boolean closable) {
        this.closable = closable;
    }

    public com.bytedance.sdk.openadsdk.landing.AdRenderInfo.RenderType getRenderType() {
        // Recomputed from the ad model on every call while unset; setting a type later overrides
        // it.
        if (renderType == null) {
            return LandingPageUtils.resolveLandingType(adData);
        }
        return renderType;
    }

    public String getTemplateType() {
        return this.templateType;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        if (clickable != null) {
            return clickable;
        }
        // Interactive template types default to clickable, and landingpage counts only with render
        // type ENDCARD_DIRECT. For example, landingpage with NO_CREATIVE_DIRECT gives false, and a
        // null template type gives false.
        return "playable".equals(templateType)
            || "pure_playable".equals(templateType)
            || "endcard".equals(templateType)
            || "agg_endcard".equals(templateType)
            || ("landingpage".equals(templateType)
                && getRenderType() == com.bytedance.sdk.openadsdk.landing.AdRenderInfo.RenderType.ENDCARD_DIRECT);
    }

    public AdModel getAdData() {
        return this.adData;
    }

    public JSONObject getExtras() {
        return this.extras;
    }

    public JSONObject getConfig() {
        return this.config;
    }

    public LandingPageConfig getRenderResult() {
        return this.renderResult;
    }

    public Boolean getClosable() {
        return this.closable;
    }
}
