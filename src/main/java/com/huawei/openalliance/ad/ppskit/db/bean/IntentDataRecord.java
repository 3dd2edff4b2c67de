/*
 * Database record for one intent event: a string primary key marked AutoIncrement, a type, a time,
 * a list of promotion targets, source and destination package names, a duration, an integer source
 * and four extension strings. Values pass through setters and getters unchanged. toString renders
 * every field except the key, and string constants name the fields used in table queries.
 */
package com.huawei.openalliance.ad.ppskit.db.bean;

import com.huawei.openalliance.ad.ppskit.annotations.AutoIncrement;
import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;
import com.huawei.openalliance.ad.ppskit.annotations.PrimaryKey;

import java.util.List;

/**
 * 管理Intent相关的表记录
 */
@DataKeep
public class IntentDataRecord extends BaseRecord {
    /**
     * 唯一键ID
     */
    @PrimaryKey
    @AutoIncrement
    private String _id;
    /**
     * intent实例类型
     */
    private String type;
    /**
     * intent实例生成时间
     */
    private long time;
    /**
     * 推广目标
     */
    private List<String> promotionTarget;
    /**
     * 源应用包名
     */
    private String srcPkgName;
    /**
     * 目标应用包名
     */
    private String dstPkgName;
    /**
     * 时长
     */
    private long duration;
    /**
     * intent来源
     */
    private int source;
    /**
     * 预留字段1
     */
    private String ext1;
    /**
     * 预留字段2
     */
    private String ext2;
    /**
     * 预留字段3
     */
    private String ext3;
    /**
     * 预留字段4
     */
    private String ext4;


    public void setSource(int source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Writes the _id primary key; the field keeps its leading underscore while the accessors drop
     * it.
     */
    public void setId(String id) {
        this._id = id;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list also
     * change this record.
     */
    public void setPromotionTarget(List<String> promotionTarget) {
        this.promotionTarget = promotionTarget;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public void setExt4(String ext4) {
        this.ext4 = ext4;
    }

    public void setDstPkgName(String dstPkgName) {
        this.dstPkgName = dstPkgName;
    }

    public void setSrcPkgName(String srcPkgName) {
        this.srcPkgName = srcPkgName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return _id;
    }

    public long getTime() {
        return time;
    }

    public List<String> getPromotionTarget() {
        return promotionTarget;
    }

    public String getSrcPkgName() {
        return srcPkgName;
    }

    public String getDstPkgName() {
        return dstPkgName;
    }

    public long getDuration() {
        return duration;
    }

    public int getSource() {
        return source;
    }

    public String getExt1() {
        return ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public String getExt4() {
        return ext4;
    }

    @Override
    public String toString() {
        // Leaves out _id; promotionTarget goes through the list's own toString wrapped in quotes,
        // so a list of a and b prints as promotionTarget='[a, b]', and null fields print as null.
        return "IntentDataRecord{" +
            "type='" + type + '\'' +
            ", time=" + time +
            ", promotionTarget='" + promotionTarget + '\'' +
            ", srcPkgName='" + srcPkgName + '\'' +
            ", dstPkgName='" + dstPkgName + '\'' +
            ", duration=" + duration +
            ", source=" + source +
            ", ext1='" + ext1 + '\'' +
            ", ext2='" + ext2 + '\'' +
            ", ext3='" + ext3 + '\'' +
            ", ext4='" + ext4 + '\'' +
            '}';
    }

    // 以下table数据库相关
    public static final String TYPE = "type";
    /**
     * Each constant's value matches a field name, but only type, time, promotionTarget, the two
     * package names and duration have one, so source, the extension fields and _id get no named
     * constant here.
     */
    public static final String TIME = "time";
    public static final String PROMOTION_TARGET = "promotionTarget";
    public static final String SRC_PKG_NAME = "srcPkgName";
    public static final String DST_PKG_NAME = "dstPkgName";
    public static final String DURATION = "duration";
}
