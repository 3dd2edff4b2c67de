/*
 * Frequency-control counter state: a local count, a local total count, the date of the local count
 * as a nullable Long, and an optional nested CycleFcCount for counting per cycle.
 */
package com.huawei.openalliance.ad.ppskit.beans.tv;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

/**
 * 频次控制计数
 */
@DataKeep
public class TvSplashFcCount {
    private int localFc;

    private int localTotalFc;

    private Long localFcDate;

    private CycleFcCount cycleFcCount;

    public void setLocalFc(int localFc) {
        this.localFc = localFc;
    }

    public void setLocalTotalFc(int localTotalFc) {
        this.localTotalFc = localTotalFc;
    }

    public void setCycleFcCount(CycleFcCount cycleFcCount) {
        this.cycleFcCount = cycleFcCount;
    }

    /**
     * The date is a boxed Long, so it stays null until set; unboxing it without a null check
     * throws.
     */
    public void setLocalFcDate(Long localFcDate) {
        this.localFcDate = localFcDate;
    }

    public int getLocalFc() {
        return localFc;
    }

    public int getLocalTotalFc() {
        return localTotalFc;
    }

    public Long getLocalFcDate() {
        return localFcDate;
    }

    public CycleFcCount getCycleFcCount() {
        return cycleFcCount;
    }
}
