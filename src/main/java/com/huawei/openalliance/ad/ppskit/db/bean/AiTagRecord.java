/*
 * Database record for one AI tag: its ID, name, type and score, the domain and subdomain it
 * belongs to, its score within the domain and the domain score sum, a label and sub-label, and an
 * update time. Plain setters and getters move each value in and out unchanged and with no checks.
 * Public string constants give field names for building database queries.
 */
package com.huawei.openalliance.ad.ppskit.db.bean;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

/**
 * 管理Ai标签相关的表记录
 */
@DataKeep
public class AiTagRecord extends BaseRecord {
    // 基本字段
    /**
     * 标签ID
     */
    private String tagId;
    /**
     * 标签名称
     */
    private String tagName;
    /**
     * 标签类型
     */
    private String tagType;
    /**
     * 标签分数值
     */
    private float score;
    /**
     * 标签所在域
     */
    private String domain;
    /**
     * 标签所在子域
     */
    private String subDomain;
    /**
     * 标签在其所属域内的分数值
     */
    private float domainScore;
    /**
     * 域分数总和
     */
    private float sumDomainScore;
    /**
     * 联合标签
     */
    private String label;
    /**
     * 子标签
     */
    private String subLabel;
    /**
     * 标签更新时间
     */
    private long updateTime;

    // 使用下列字段用于数据库查询
    public static final String SUB_DOMAIN_SCORE = "sumDomainScore";
    /**
     * Each query constant holds the exact name of a field; SUB_DOMAIN_SCORE, despite its name,
     * holds "sumDomainScore" and so refers to the sum field, not subDomain.
     */
    public static final String UPDATE_TIMESTAMP = "updateTime";
    public static final String LABEL = "label";
    public static final String SUB_LABEL = "subLabel";

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setSubDomain(String subDomain) {
        this.subDomain = subDomain;
    }

    public void setDomainScore(float domainScore) {
        this.domainScore = domainScore;
    }

    /**
     * The record never derives sumDomainScore from domainScore; each of the three float scores is
     * stored exactly as set, with no range check.
     */
    public void setSumDomainScore(float sumDomainScore) {
        this.sumDomainScore = sumDomainScore;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    /**
     * Stored as given with no unit fixed here; UPDATE_TIMESTAMP names this field for queries.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagType() {
        return tagType;
    }

    public float getScore() {
        return score;
    }

    public String getDomain() {
        return domain;
    }

    public String getSubDomain() {
        return subDomain;
    }

    public float getDomainScore() {
        return domainScore;
    }

    public float getSumDomainScore() {
        return sumDomainScore;
    }

    public String getLabel() {
        return label;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
