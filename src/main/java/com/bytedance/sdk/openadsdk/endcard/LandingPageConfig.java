/*
 * Immutable landing-page settings derived from a material request and its render state. create
 * reads the request extras and their materialBinding object and computes topAreaLeaveBlank, then
 * passes every value through the Builder, whose defaults cover missing inputs. The private
 * constructor reads each field from the builder through its static accessors, so instances come
 * only from build. loadingHiddenTag is always set to the same constant.
 */
package com.bytedance.sdk.openadsdk.endcard;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.landing.AdRenderInfo;
import com.bytedance.sdk.openadsdk.landing.FlagUtils;

import org.json.JSONObject;

/**
 * 落地页配置。
 */
public final class LandingPageConfig {

    private final String source;
    private final AdRenderInfo.RenderType materialType;
    private final int sortOrder;
    /**
     * Holds -1 when the request has no materialBinding or no readable index.
     */
    private final int materialIndex;
    private final boolean hasLoadingPage;
    private final boolean closeVisible;
    private final boolean topAreaLeaveBlank;
    private final JSONObject popupConfig;
    private final String loadingHiddenTag;

    /**
     * Values are read from the builder once, so later setter calls on that builder do not change
     * this instance's primitive and enum fields.
     */
    private LandingPageConfig(Builder builder) {
        this.source = Builder.getSource(builder);
        this.materialType = Builder.getMaterialType(builder);
        this.sortOrder = Builder.getSortOrder(builder);
        this.materialIndex = Builder.getMaterialIndex(builder);
        this.closeVisible = Builder.isCloseVisible(builder);
        this.popupConfig = Builder.getPopupConfig(builder);
        this.topAreaLeaveBlank = Builder.isTopAreaLeaveBlank(builder);
        this.hasLoadingPage = Builder.getHasLoadingPage(builder);
        this.loadingHiddenTag = "loading_hidden";
    }

    /**
     * Every input may be null; each null case falls back to a default, such as UNKNOWN type, index
     * -1 or visible close.
     */
    public static LandingPageConfig create(MaterialRequest request, RenderState renderState, String source, int sortOrder, boolean loadingVisible) {
        JSONObject extras = request == null ? null : request.getExtras();
        JSONObject binding = extras == null ? null : extras.optJSONObject("materialBinding");
        AdModel ad = request == null ? null : request.getAdData();
        // When loadingVisible is true, the flag comes from FlagUtils.combineFlags over the ad's
        // video and interaction checks and must be positive. Otherwise it comes from the extras
        // key, defaulting to false.
        boolean topAreaLeaveBlank = loadingVisible
                ? FlagUtils.combineFlags(AdTypeChecker.isVideoAd(ad), AdTypeChecker.isInteractionAd(ad)) > 0
                : extras != null && extras.optBoolean("topAreaLeaveBlank", false);
        return new Builder()
                .setSource(source)
                .setMaterialType(request == null ? AdRenderInfo.RenderType.UNKNOWN : request.getRenderType())
                .setSortOrder(sortOrder)
                .setMaterialIndex(binding == null ? -1 : binding.optInt("index", -1))
                .setCloseVisible(renderState == null ? true : renderState.getClickUrl())
                .setPopupConfig(extras == null ? null : extras.optJSONObject("popupConfig"))
                .setTopAreaLeaveBlank(topAreaLeaveBlank)
                .setHasLoadingPage(loadingVisible)
                .build();
    }

    public AdRenderInfo.RenderType getMaterialType() {
        return materialType;
    }

    /**
     * Defaults: UNKNOWN type, sortOrder 0, materialIndex -1, closeVisible true, and false or null
     * for the rest.
     */
    public static final class Builder {
        private String source;
        private boolean hasLoadingPage;
        private AdRenderInfo.RenderType materialType = AdRenderInfo.RenderType.UNKNOWN;
        private int sortOrder = 0;
        private int materialIndex = -1;
        private boolean closeVisible = true;
        private boolean topAreaLeaveBlank;
        private JSONObject popupConfig;

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setHasLoadingPage(boolean hasLoadingPage) {
            this.hasLoadingPage = hasLoadingPage;
            return this;
        }

        public Builder setMaterialType(AdRenderInfo.RenderType materialType) {
            // Because null is mapped to UNKNOWN here and the field starts as UNKNOWN,
            // getMaterialType never returns null.
            this.materialType = materialType == null ? AdRenderInfo.RenderType.UNKNOWN : materialType;
            return this;
        }

        public Builder setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder setMaterialIndex(int materialIndex) {
            this.materialIndex = materialIndex;
            return this;
        }

        public Builder setCloseVisible(boolean closeVisible) {
            this.closeVisible = closeVisible;
            return this;
        }

        public Builder setTopAreaLeaveBlank(boolean topAreaLeaveBlank) {
            this.topAreaLeaveBlank = topAreaLeaveBlank;
            return this;
        }

        public Builder setPopupConfig(JSONObject popupConfig) {
            this.popupConfig = popupConfig;
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can produce several configs.
         */
        public LandingPageConfig build() {
            return new LandingPageConfig(this);
        }

        /**
         * These static accessors expose the builder's fields for the private constructor.
         */
        public static String getSource(Builder builder) {
            return builder.source;
        }

        public static AdRenderInfo.RenderType getMaterialType(Builder builder) {
            return builder.materialType;
        }

        public static int getSortOrder(Builder builder) {
            return builder.sortOrder;
        }

        public static int getMaterialIndex(Builder builder) {
            return builder.materialIndex;
        }

        public static boolean isCloseVisible(Builder builder) {
            return builder.closeVisible;
        }

        public static boolean isTopAreaLeaveBlank(Builder builder) {
            return builder.topAreaLeaveBlank;
        }

        public static JSONObject getPopupConfig(Builder builder) {
            return builder.popupConfig;
        }

        public static boolean getHasLoadingPage(Builder builder) {
            return builder.hasLoadingPage;
        }
    }

    public String getSource() {
        return source;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getMaterialIndex() {
        return materialIndex;
    }

    public boolean getHasLoadingPage() {
        return hasLoadingPage;
    }

    public boolean isCloseVisible() {
        return closeVisible;
    }

    public JSONObject getPopupConfig() {
        return popupConfig;
    }

    public boolean isTopAreaLeaveBlank() {
        return topAreaLeaveBlank;
    }
}
