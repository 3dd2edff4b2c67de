/*
 * Records three version strings for UI rendering: the cached style package, the cached template
 * engine and the H5 engine. Values come from the three-argument constructor, the static assign
 * helpers or the nested Builder. The Builder's build creates an empty instance and fills every
 * field through those helpers, while the static ...Of readers let the Builder's copy constructor
 * read an existing instance. There are no instance setters, so after construction only the static
 * assign helpers change an instance.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

@DataKeep
public class UiEngineInfo {
    private String cachedStylePkgVer;
    private String cachedTptEgnVer;
    private String h5EngineVer;

    /**
     * These static readers take the instance as an argument, so passing null throws
     * NullPointerException.
     */
    public static String cachedStylePkgVerOf(UiEngineInfo info) {
        return info.cachedStylePkgVer;
    }

    public static String cachedTptEgnVerOf(UiEngineInfo info) {
        return info.cachedTptEgnVer;
    }

    public static String h5EngineVerOf(UiEngineInfo info) {
        return info.h5EngineVer;
    }

    /**
     * Writes the field and returns the value just stored, so a call can sit inside an expression.
     */
    public static String assignCachedStylePkgVer(UiEngineInfo info, String cachedStylePkgVer) {
        info.cachedStylePkgVer = cachedStylePkgVer;
        return cachedStylePkgVer;
    }

    public static String assignCachedTptEgnVer(UiEngineInfo info, String cachedTptEgnVer) {
        info.cachedTptEgnVer = cachedTptEgnVer;
        return cachedTptEgnVer;
    }

    public static String assignH5EngineVer(UiEngineInfo info, String h5EngineVer) {
        info.h5EngineVer = h5EngineVer;
        return h5EngineVer;
    }

    public UiEngineInfo() {}

    public UiEngineInfo(String cachedStylePkgVer, String cachedTptEgnVer, String h5EngineVer) {
        this.cachedStylePkgVer = cachedStylePkgVer;
        this.cachedTptEgnVer = cachedTptEgnVer;
        this.h5EngineVer = h5EngineVer;
    }

    /**
     * 当前用户使用的广告包版本
     */
    public String getCachedStylePkgVer() {
        return cachedStylePkgVer;
    }

    /**
     * 当前用户使用的原生样式渲染引擎版本
     */
    public String getCachedTptEgnVer() {
        return cachedTptEgnVer;
    }

    /**
     * 当前使用的h5渲染引擎版本
     */
    public String getH5EngineVer() {
        return h5EngineVer;
    }


    /**
     * Each Builder setter returns this for chaining, and any field left unset stays null in the
     * built object.
     */
    public static final class Builder {
        private String cachedStylePkgVer;
        private String cachedTptEgnVer;
        private String h5EngineVer;

        public Builder setCachedStylePkgVer(String newCachedStylePkgVer) {
            this.cachedStylePkgVer = newCachedStylePkgVer;
            return this;
        }

        public Builder setCachedTptEgnVer(String newCachedTptEgnVer) {
            this.cachedTptEgnVer = newCachedTptEgnVer;
            return this;
        }

        public Builder() {}

        /**
         * Copies all three fields from an existing instance, so a caller can change one value and
         * rebuild; info must not be null.
         */
        public Builder(UiEngineInfo info) {
            cachedStylePkgVer = UiEngineInfo.cachedStylePkgVerOf(info);
            cachedTptEgnVer = UiEngineInfo.cachedTptEgnVerOf(info);
            h5EngineVer = UiEngineInfo.h5EngineVerOf(info);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Every call returns a new instance, so one Builder can produce several independent
         * objects.
         */
        public UiEngineInfo build() {
            UiEngineInfo info = new UiEngineInfo();
            UiEngineInfo.assignCachedStylePkgVer(info, cachedStylePkgVer);
            UiEngineInfo.assignCachedTptEgnVer(info, cachedTptEgnVer);
            UiEngineInfo.assignH5EngineVer(info, h5EngineVer);
            return info;
        }

        public Builder setH5EngineVer(String newH5EngineVer) {
            this.h5EngineVer = newH5EngineVer;
            return this;
        }
    }
}
