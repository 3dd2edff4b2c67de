/*
 * Database record, extending DbRecord, of one ad exposure. It holds the app id, the creative id
 * and creative unique id, the slot id, the caller package and the impression time, each with a
 * plain setter and getter.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;
import com.huawei.openalliance.ad.ppskit.db.bean.DbRecord;

@DataKeep
public class SdkExposureHistoryRecord extends DbRecord{

    /**
     * Strings equal to the impTime and callerPkg field names, so other code can refer to those two
     * fields through a constant instead of a literal.
     */
    public static final String IMPTIME = "impTime";

    public static final String CALLERPKG = "callerPkg";

    /**
     * 应用ID
     */
    private String appId;

    /*
      创意ID
     */
    private String creativeId;
    /**
     * 创意唯一ID
     */
    private String creativeUniqueId;

    /**
     * 广告位ID
     */
    private String slotId;

    /**
     * 广告调用方包名
     */
    private String callerPkg;

    /**
     * 广告展示时间
     */
    private long impTime;


    /**
     * impTime is a primitive long and reads as 0 when never set, while every string field reads as
     * null until its setter runs.
     */
    public void setImpTime(long impTime) {
        this.impTime = impTime;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setCreativeUniqueId(String creativeUniqueId) {
        this.creativeUniqueId = creativeUniqueId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setCallerPkg(String callerPkg) {
        this.callerPkg = callerPkg;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getImpTime() {
        return impTime;
    }

    public String getAppId() {
        return appId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getCreativeUniqueId() {
        return creativeUniqueId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getCallerPkg() {
        return callerPkg;
    }

}
