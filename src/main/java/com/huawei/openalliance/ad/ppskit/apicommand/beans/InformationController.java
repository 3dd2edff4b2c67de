/*
 * Holds four nullable Boolean flags, one each for wifi, bluetooth, Android ID and memory size, set
 * and read through plain accessors with no logic between them.
 */
package com.huawei.openalliance.ad.ppskit.apicommand.beans;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

@DataKeep
public class InformationController {
    /**
     * The flags are boxed Booleans, so each stays null until its setter runs, and a caller that
     * unboxes a getter result must handle null.
     */
    private Boolean isUseWifi;
    private Boolean isUseBluetooth;
    private Boolean isUseAndroidId;
    private Boolean isUseMemorySize;

    public void setIsUseWifi(Boolean isUseWifi) {
        this.isUseWifi = isUseWifi;
    }

    public void setIsUseBluetooth(Boolean isUseBluetooth) {
        this.isUseBluetooth = isUseBluetooth;
    }

    public void setIsUseAndroidId(Boolean isUseAndroidId) {
        this.isUseAndroidId = isUseAndroidId;
    }

    public void setIsUseMemorySize(Boolean isUseMemorySize) {
        this.isUseMemorySize = isUseMemorySize;
    }

    public Boolean getIsUseWifi() {
        return isUseWifi;
    }

    public Boolean getIsUseBluetooth() {
        return isUseBluetooth;
    }

    public Boolean getIsUseAndroidId() {
        return isUseAndroidId;
    }

    public Boolean getIsUseMemorySize() {
        return isUseMemorySize;
    }
}
