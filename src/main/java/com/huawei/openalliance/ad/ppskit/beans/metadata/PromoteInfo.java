/*
 * Holds a promotion action type and a landing-page name.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;
import com.huawei.openalliance.ad.ppskit.utils.TextUtil;

@DataKeep
public class PromoteInfo{

    /**
     * 动作
     */
    private int type;

    /**
     * 落地页名称
     */
    private String name;

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the name after passing it through TextUtil.convert rather than the raw field, so the
     * result can differ from what setName stored.
     */
    public String getName() {
        return TextUtil.convert(name);
    }
}
