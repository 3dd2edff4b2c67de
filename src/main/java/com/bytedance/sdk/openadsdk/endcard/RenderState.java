/*
 * Holds a mutable snapshot of the values a page render needs. The static factory fills most of it
 * from a material request plus the prerender options, and a few setters allow later overrides.
 * Getters return the stored references exactly as they were assigned.
 */
package com.bytedance.sdk.openadsdk.endcard;

import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.pageflow.PrerenderState;

import org.json.JSONObject;

/**
 * Page render state snapshot.
 */
public final class RenderState {

    private String clickUrl;
    private boolean endcardEnabled;
    private boolean skipEnabled;
    private String materialKey;
    /**
     * Defaults to true, so a state built from a null request, or from a request with no closable
     * value, keeps autoplay on.
     */
    private boolean autoPlay = true;
    private LandingPageConfig slotType;
    private boolean muted;
    private AdModel material;
    private String adType;
    private JSONObject payload;
    private JSONObject extraJson;

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public String getMaterialKey() {
        return materialKey;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setSlotType(LandingPageConfig slotType) {
        this.slotType = slotType;
    }

    /**
     * Builds a render state from the material request and the prerender options.
     * Autoplay stays enabled unless the request declares a value.
     */
    public static RenderState create(MaterialRequest request, PrerenderState options) {
        // A null request leaves every request-derived field at its default (null, false, or true
        // for autoplay); only the endcard flag is still computed, from the options.
        RenderState state = new RenderState();
        if (request != null) {
            state.materialKey = request.getUrl();
            state.adType = request.getTemplateType();
            state.payload = request.getExtras();
            state.extraJson = request.getConfig();
            state.skipEnabled = request.isClickable();
            state.material = request.getAdData();
            state.slotType = request.getRenderResult();
            // The boxed value is checked for null before unboxing, which avoids a
            // NullPointerException and keeps the true default when the request declares nothing.
            if (request.getClosable() != null) {
                state.autoPlay = request.getClosable();
            }
        }
        // Endcard is enabled only when options exist and report prerendered; null options yield
        // false.
        state.endcardEnabled = options != null && options.isPrerendered();
        return state;
    }

    /**
     * Whether autoplay is enabled.
     */
    public boolean getClickUrl() {
        return autoPlay;
    }

    public String getAdType() {
        return adType;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public boolean isEndcardEnabled() {
        return endcardEnabled;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public AdModel getMaterial() {
        return material;
    }

    public LandingPageConfig getSlotType() {
        return slotType;
    }
}
