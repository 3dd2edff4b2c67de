/*
 * Response bean for the style configuration call. It carries a return code, full and patch style
 * package URLs marked with UrlField, and request timing values that are kept as unparsed strings.
 */
package com.huawei.openalliance.ad.ppskit.beans.server;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;
import com.huawei.openalliance.ad.ppskit.annotations.UrlField;
import com.huawei.openalliance.ad.ppskit.beans.base.RspBean;

@DataKeep
public class StyleConfigRsp extends RspBean {

    /**
     * Starts at -1, so a response whose return code was never set reads as -1 rather than 0.
     */
    private int retcode = -1;

    @UrlField
    private String patchStylesUrl;

    @UrlField
    private String fullStylesUrl;

    private String reqInterval;

    private String reqDuration;

    private String nextReqTime;

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public void setPatchStylesUrl(String patchStylesUrl) {
        this.patchStylesUrl = patchStylesUrl;
    }

    /**
     * Interval, duration and next request time are all stored as raw strings with no parsing or
     * checks, so any conversion to numbers is left to whoever reads them.
     */
    public void setReqInterval(String reqInterval) {
        this.reqInterval = reqInterval;
    }

    public void setReqDuration(String reqDuration) {
        this.reqDuration = reqDuration;
    }

    public void setNextReqTime(String nextReqTime) {
        this.nextReqTime = nextReqTime;
    }

    public void setFullStylesUrl(String fullStylesUrl) {
        this.fullStylesUrl = fullStylesUrl;
    }

    public int getRetcode() {
        return retcode;
    }

    public String getFullStylesUrl() {
        return fullStylesUrl;
    }

    public String getPatchStylesUrl() {
        return patchStylesUrl;
    }

    public String getReqInterval() {
        return reqInterval;
    }

    public String getReqDuration() {
        return reqDuration;
    }

    public String getNextReqTime() {
        return nextReqTime;
    }
}
