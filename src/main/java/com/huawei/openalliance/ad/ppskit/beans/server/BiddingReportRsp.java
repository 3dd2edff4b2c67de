/*
 * Response bean that extends RspBean with one HTTP status code, which reads 0 until setHttpCode is
 * called.
 */
package com.huawei.openalliance.ad.ppskit.beans.server;

import com.huawei.openalliance.ad.ppskit.beans.base.RspBean;

public class BiddingReportRsp extends RspBean {
    private int httpCode;

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
