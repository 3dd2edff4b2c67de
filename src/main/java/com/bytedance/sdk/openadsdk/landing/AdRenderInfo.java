/*
 * Captures how one ad is rendered as an immutable snapshot built through Builder. fromRequest is
 * the main entry point. It reads a MaterialRequest and, when present, the request's
 * LandingPageConfig render result, preferring the config's values and falling back to the
 * request's own template and render type or to builder defaults. The render type decides which URL
 * resolveMaterial pulls from the AdModel. isNoCreative and isEndcard combine render type with
 * status, so an UNKNOWN type can still be classified.
 */
package com.bytedance.sdk.openadsdk.landing;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.endcard.EndcardUrlHelper;
import com.bytedance.sdk.openadsdk.endcard.LandingPageConfig;

import org.json.JSONObject;

/**
 * Immutable render state of an ad.
 */
public final class AdRenderInfo {
    private final boolean closable;
    private final boolean skippable;
    private final String sourceUrl;
    private final String templateType;
    private final JSONObject extras;
    /**
     * Sort order from the render config, or 0 without one; it also classifies an UNKNOWN render
     * type in isNoCreative and isEndcard.
     */
    private final int status;
    /**
     * Material index from the render config, or -1 when there is no config.
     */
    private final int count;
    private final RenderType renderType;
    private final AdModel material;
    /**
     * When built through fromRequest, this holds the URL string that resolveMaterial chose for the
     * render type.
     */
    private final String adTitle;
    /**
     * Taken from the config's close-visible flag, and true when there is no config.
     */
    private final boolean clickable;

    /**
     * Rendering flow of the ad.
     */
    public enum RenderType {
        UNKNOWN,
        NO_CREATIVE_DIRECT,
        ENDCARD_DIRECT
    }

    /**
     * Returns null for a null model and for UNKNOWN. Only the two direct types read a URL from the
     * model, and the end card type goes through EndcardUrlHelper.
     */
    private static String resolveMaterial(RenderType type, AdModel data) {
        if (data == null) {
            return null;
        }
        if (type == RenderType.ENDCARD_DIRECT) {
            return EndcardUrlHelper.getUrl(data);
        }
        if (type == RenderType.NO_CREATIVE_DIRECT) {
            return data.getDirectUrl();
        }
        return null;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    /**
     * Copies each builder field once, so later builder calls do not change an instance already
     * built. extras and material are shared references, not copies.
     */
    private AdRenderInfo(Builder builder) {
        this.sourceUrl = builder.sourceUrl;
        this.templateType = builder.templateType;
        this.extras = builder.extras;
        this.status = builder.status;
        this.count = builder.count;
        this.renderType = builder.renderType;
        this.closable = builder.closable;
        this.skippable = builder.skippable;
        this.material = builder.material;
        this.adTitle = builder.adTitle;
        this.clickable = builder.clickable;
    }

    /**
     * Builds render metadata from the request and its render result, if any.
     */
    public static AdRenderInfo fromRequest(MaterialRequest request) {
        // Both stay null for a null request, so every derived value below falls back to its
        // default.
        LandingPageConfig config = null;
        AdModel data = null;
        if (request != null) {
            config = request.getRenderResult();
            data = request.getAdData();
        }
        // Template type prefers the config's source over the request's template type, and is null
        // when both request and config are missing.
        String style = null;
        if (config != null) {
            style = config.getSource();
        } else if (request != null) {
            style = request.getTemplateType();
        }
        // A config's material type wins even when it is null, because withRenderType turns null
        // into UNKNOWN. Without a config the request supplies the type, which it may derive from
        // the ad data.
        RenderType renderType = config != null ? config.getMaterialType() : (request == null ? RenderType.UNKNOWN : request.getRenderType());
        // With no config the chain yields status 0, count -1, clickable true, skippable and
        // closable false, and extras null. For example, a request holding only a URL and a
        // template type keeps those two plus the request's render type. The adTitle slot receives
        // the URL chosen by resolveMaterial.
        Builder builder = new Builder()
            .withSourceUrl(request == null ? null : request.getUrl())
            .withTemplateType(style)
            .withRenderType(renderType)
            .withAdTitle(resolveMaterial(renderType, data))
            .withStatus(config == null ? 0 : config.getSortOrder())
            .withCount(config == null ? -1 : config.getMaterialIndex())
            .withClickable(config == null || config.isCloseVisible())
            .withSkippable(config != null && config.isTopAreaLeaveBlank())
            .withClosable(config != null && config.getHasLoadingPage())
            .withExtras(config == null ? null : config.getPopupConfig())
            .withMaterial(data);
        return builder.build();
    }

    public boolean getSkippable() {
        return this.skippable;
    }

    public String getTemplateType() {
        return this.templateType;
    }

    public AdModel getMaterial() {
        return this.material;
    }

    public int getStatus() {
        return this.status;
    }

    public int getCount() {
        return this.count;
    }

    public RenderType getRenderType() {
        return this.renderType;
    }

    /**
     * UNKNOWN falls back to status, which fromRequest takes from the config's sort order: UNKNOWN
     * with status 1 counts as no-creative, while status 0 or 2 does not.
     */
    public boolean isNoCreative() {
        return this.renderType == RenderType.NO_CREATIVE_DIRECT || (this.renderType == RenderType.UNKNOWN && this.status == 1);
    }

    public String getAdTitle() {
        return this.adTitle;
    }

    public boolean getClickable() {
        return this.clickable;
    }

    /**
     * Mirrors isNoCreative with status 2. Since renderType is never null and the two checks need
     * different types or statuses, both can never be true at once.
     */
    public boolean isEndcard() {
        return this.renderType == RenderType.ENDCARD_DIRECT || (this.renderType == RenderType.UNKNOWN && this.status == 2);
    }

    public boolean getClosable() {
        return this.closable;
    }

    /**
     * Builder for {@link AdRenderInfo}.
     */
    public static final class Builder {
        private String sourceUrl;
        private String templateType;
        private JSONObject extras;
        private AdModel material;
        private String adTitle;
        /**
         * These defaults match what fromRequest passes when there is no render result, so new
         * Builder().build() holds the same field values as fromRequest(null).
         */
        private int status = 0;
        private int count = -1;
        private RenderType renderType = RenderType.UNKNOWN;
        private boolean closable;
        private boolean skippable;
        private boolean clickable = true;

        public Builder withTemplateType(String templateType) {
            this.templateType = templateType;
            return this;
        }

        public Builder withAdTitle(String adTitle) {
            this.adTitle = adTitle;
            return this;
        }

        public Builder withCount(int count) {
            this.count = count;
            return this;
        }

        public Builder withClosable(boolean closable) {
            this.closable = closable;
            return this;
        }

        public Builder withSkippable(boolean skippable) {
            this.skippable = skippable;
            return this;
        }

        public Builder withSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
            return this;
        }

        public Builder withStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder withClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public Builder withExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }

        public Builder withRenderType(RenderType renderType) {
            // Null maps to UNKNOWN, so renderType is never null and the is-checks never compare
            // against null.
            this.renderType = renderType == null ? RenderType.UNKNOWN : renderType;
            return this;
        }

        public Builder withMaterial(AdModel material) {
            this.material = material;
            return this;
        }

        public AdRenderInfo build() {
            return new AdRenderInfo(this);
        }
    }
}
