/*
 * Carries the inputs of a content filter: a filter id, the requested ad type, a Content object,
 * the app package name and the ad slot id. Each value is stored by a setter and returned unchanged
 * by its getter.
 */
package com.huawei.openalliance.ad.ppskit.beans.inner;

import com.huawei.openalliance.ad.ppskit.beans.metadata.Content;

public class ContentFilterParam {
    /**
     * Primitive int, so filterId and adType read as 0 until their setters are called, while the
     * reference fields start as null.
     */
    private int filterId;
    /**
     * 请求广告类型
     *
     */
    private int adType;

    /**
     * 内容信息
     */
    private Content content;
    /**
     * 应用包名
     */
    private String appPkgName;

    /**
     * 广告位id
     */
    private String slotId;

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public Content getContent() {
        return content;
    }
    public int getFilterId() {
        return filterId;
    }

    public int getAdType() {
        return adType;
    }
}
