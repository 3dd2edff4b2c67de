/*
 * Mutable counter of local frequency-control hits within one cycle, holding the cycle value, the
 * count and the cycle's start time.
 */
package com.huawei.openalliance.ad.ppskit.beans.tv;

/**
 * 周期频次控制计数
 */
public class CycleFcCount {
    private int cycle;

    private int cycleLocalFc;

    private long startTime;

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setCycleLocalFc(int cycleLocalFc) {
        this.cycleLocalFc = cycleLocalFc;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getCycle() {
        return cycle;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getCycleLocalFc() {
        return cycleLocalFc;
    }

    @Override
    public String toString() {
        // Prints only the cycle and the count joined by '^', so cycle 3 with count 5 gives "3^5";
        // startTime is left out.
        return cycle + "^" + cycleLocalFc;
    }
}
