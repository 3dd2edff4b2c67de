/*
 * Serializable holder of a default template id and a nullable Integer control value, with a
 * validity check on the id.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import android.text.TextUtils;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

import java.io.Serializable;

/**
 * DefaultTemplate base struct
 */
@DataKeep
public class DefaultTemplate implements Serializable {
    /**
     * Fixed serialization id; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 3193003283515036853L;
    private static final String INVALID_ID = "-1";

    /**
     * tptFcCtl
     */
    private Integer tptFcCtl;

    /**
     * defTptId
     */
    private String defTptId;

    public void setTptFcCtl(Integer tptFcCtl) {
        this.tptFcCtl = tptFcCtl;
    }

    public void setDefTptId(String defTptId) {
        this.defTptId = defTptId;
    }

    public String getDefTptId() {
        return defTptId;
    }

    public Integer getTptFcCtl() {
        return  tptFcCtl;
    }

    /**
     * Valid only when the id is neither null, empty nor "-1": "-1" or "" give false, while "12"
     * gives true.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(defTptId) && !(INVALID_ID.equals(defTptId));
    }
}
