/*
 * Copies ad and binding settings for a dynamic-link page into final fields when it is built.
 * create first parses binding values from the request extras and the render state, then the
 * constructor derives every field so that nothing throws. A null request or ad gives defaults of
 * 0, -1, null or false instead of an exception, and the page type is always "playable".
 */
package com.bytedance.sdk.openadsdk.endcard;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.playable.flow.EventParams;

import org.json.JSONObject;

/**
 * 动态拉链广告的配置参数类
 */
public final class DynamicLinkConfig {

    private final String materialId;
    private final String pageType;
    private final AdModel ad;
    private final boolean isTemplateAd;
    private final boolean isInteractiveAd;
    private final String adTitle;
    private final String adDescription;
    private final String landingUrl;
    private final String landingPage;
    private final int adType;
    private final int adStyle;
    private final int adWidth;
    private final int adHeight;
    private final int adOrientation;
    private final boolean isLandscape;
    private final int materialIndex;
    private final boolean isAutoPlay;
    private final boolean isFirstMaterial;
    private final boolean hasBidAdm;
    private final boolean isMaterialBound;

    private DynamicLinkConfig(MaterialRequest materialRequest, BindingParams bindingParams,
                              EventParams.Config playableConfig) {
        this.materialId = materialRequest == null ? null : materialRequest.getUrl();
        this.pageType = "playable";
        this.ad = materialRequest == null ? null : materialRequest.getAdData();
        this.isTemplateAd = ad != null && AdPlayTimeUtils.isTemplateAd(ad);
        this.isInteractiveAd = ad != null && AdPlayTimeUtils.isInteractiveAd(ad);
        this.adTitle = ad == null ? null : AdPlayTimeUtils.getTitle(ad);
        this.adDescription = ad == null ? null : AdPlayTimeUtils.getDescription(ad);
        // Null when either the ad or its landing info is missing.
        this.landingUrl = ad != null && ad.getLandingInfo() != null ? ad.getLandingInfo().url : null;
        this.landingPage = ad != null ? ad.getLandingPage() : null;
        this.adType = ad == null ? 0 : ad.getAdType();
        this.adStyle = ad == null ? 0 : AdPlayTimeUtils.getAdStyle(ad);
        this.adWidth = ad == null ? 0 : ad.getWidth();
        this.adHeight = ad == null ? 0 : ad.getHeight();
        // With no ad this becomes -1, unlike the other ad integers, which default to 0.
        this.adOrientation = ad == null ? -1 : ad.getOrientation();
        this.isLandscape = playableConfig != null && playableConfig.isLandscape();
        // -1 when there are no binding params or the extras carry no index.
        this.materialIndex = bindingParams != null ? bindingParams.materialIndex : -1;
        // Autoplay defaults to true and otherwise follows the render state's shouldPlayAudio.
        this.isAutoPlay = bindingParams == null || bindingParams.shouldPlayAudio;
        // Only an explicit index of 0 counts; the -1 default gives false.
        this.isFirstMaterial = bindingParams != null && bindingParams.materialIndex == 0;
        // Needs bid info with a non-empty adm string; TextUtils.isEmpty treats null and "" alike.
        this.hasBidAdm = ad != null && ad.getBidInfo() != null
                && !TextUtils.isEmpty(ad.getBidInfo().getBidAdm());
        // Copies the render state's cache setting, and is false when there is no render state.
        this.isMaterialBound = bindingParams != null && bindingParams.isCacheEnabled;
    }

    /**
     * The only way to build a config; binding params are parsed before the constructor runs.
     */
    public static DynamicLinkConfig create(MaterialRequest materialRequest, RenderState renderState,
                                           EventParams.Config eventParams) {
        return new DynamicLinkConfig(
                materialRequest, BindingParams.create(materialRequest, renderState), eventParams);
    }

    public boolean isAutoPlayEnabled() {
        return this.isAutoPlay;
    }

    public boolean isTemplate() {
        return isTemplateAd;
    }

    public String getLandingPageUrl() {
        return landingPage;
    }

    public int getAdType() {
        return adType;
    }

    public boolean isFirstMaterial() {
        return this.isFirstMaterial;
    }

    public boolean hasBidAdmContent() {
        return hasBidAdm;
    }

    public int getMaterialIndex() {
        return this.materialIndex;
    }

    public boolean isMaterialBoundFlag() {
        return this.isMaterialBound;
    }

    public AdModel getAd() {
        return this.ad;
    }

    /**
     * Temporary holder for values read from the render state and the request extras, each with a
     * default for when its source is null.
     */
    private static final class BindingParams {

        private int materialIndex = -1;
        private boolean isCacheEnabled;
        private boolean shouldPlayAudio = true;

        private static BindingParams parse(MaterialRequest materialRequest, RenderState renderState) {
            BindingParams params = new BindingParams();
            params.isCacheEnabled = renderState != null && renderState.isCacheEnabled();
            // Audio stays enabled when there is no render state.
            params.shouldPlayAudio = renderState == null || renderState.shouldPlayAudio();

            JSONObject extras = materialRequest == null ? null : materialRequest.getExtras();
            JSONObject materialBinding = extras == null ? null : extras.optJSONObject("materialBinding");
            // The index is read only when materialBinding has an "index" key, e.g.
            // {"materialBinding":{"index":2}} gives 2; a value optInt cannot read as a number
            // falls back to -1.
            if (materialBinding != null && materialBinding.has("index")) {
                params.materialIndex = materialBinding.optInt("index", -1);
            }
            return params;
        }

        public static BindingParams create(MaterialRequest materialRequest, RenderState renderState) {
            return parse(materialRequest, renderState);
        }
    }
}
