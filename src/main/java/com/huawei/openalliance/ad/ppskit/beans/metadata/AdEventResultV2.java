/*
 * Response bean, extending RspBean, that carries an ad event result as a numeric code and a
 * message.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;
import com.huawei.openalliance.ad.ppskit.beans.base.RspBean;

@DataKeep
public class AdEventResultV2 extends RspBean {
    /**
     * Result Code
     */
    private int c;

    /**
     * Result Message
     */
    private String s;

    /**
     * Stores into the short fields c and s; the descriptive names appear only on the accessors.
     */
    public void setResultCode(int resultCode) {
        this.c = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.s = resultMessage;
    }

    public String getResultMessage() {
        return s;
    }

    public int getResultCode() {
        return c;
    }
}
