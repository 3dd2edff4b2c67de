/*
 * Holds a flow-control ratio and an end time, both 0 until set.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

@DataKeep
public class FlowControl {
    /**
     * 流控比例
     */
    int fcRatio = 0;
    /**
     * 流控结束时间
     */
    long fcEndTime = 0;

    /**
     * The fields are package-private, so classes in the same package can read them without these
     * accessors.
     */
    public void setFcRatio(int fcRatio) {
        this.fcRatio = fcRatio;
    }

    public void setFcEndTime(long fcEndTime) {
        this.fcEndTime = fcEndTime;
    }

    public int getFcRatio() {
        return fcRatio;
    }

    public long getFcEndTime() {
        return fcEndTime;
    }
}
