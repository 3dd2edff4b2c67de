/*
 * Serializable holder that pairs a content ID with an API version and the template IDs linked to
 * it. It is filled either through the three-argument constructor or through the no-argument
 * constructor followed by the setters.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata.v3;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

import java.io.Serializable;
import java.util.List;

/**
 * PPSSDK缓存内容结构体
 */
@DataKeep
public class CachedContent implements Serializable {
    /**
     * Fixed stream identifier for Java serialization; changing it makes instances serialized
     * earlier fail to deserialize.
     */
    private static final long serialVersionUID = 3809421214062903233L;
    /**
     * 标识内容的唯一ID
     */
    private String contentId;

    /**
     * API版本号
     */
    private Integer apiVer;

    /**
     * 当前contentId所关联的templateId列表
     */
    private List<String> templateIds;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setApiVer(Integer apiVer) {
        this.apiVer = apiVer;
    }

    public void setTemplateIds(List<String> templateIds) {
        this.templateIds = templateIds;
    }

    public CachedContent() {
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getTemplateIds.
     */
    public CachedContent(final String contentId, final Integer apiVer, final List<String> templateIds) {
        this.contentId = contentId;
        this.apiVer = apiVer;
        this.templateIds = templateIds;
    }

    public String getContentId() {
        return contentId;
    }

    public Integer getApiVer() {
        return apiVer;
    }

    public List<String> getTemplateIds() {
        return templateIds;
    }
}
