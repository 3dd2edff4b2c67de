/*
 * Extra request fields: a fence object and a history map from strings to string lists, each marked
 * with BaseRecord and a JsonKey that names its serialized key.
 */
package com.huawei.openalliance.ad.ppskit.beans.metadata;

import com.huawei.android.hms.ppskit.FenceData;
import com.huawei.openalliance.ad.ppskit.annotations.BaseRecord;
import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;
import com.huawei.openalliance.ad.ppskit.annotations.JsonKey;

import java.util.List;
import java.util.Map;

@DataKeep
public class ExtraReqField {

    /**
     * Serialized under the key feBrand rather than the field name fence.
     */
    @BaseRecord
    @JsonKey(value = "feBrand")
    private FenceData fence;

    @BaseRecord
    @JsonKey(value = "historyFeBrand")
    private Map<String, List<String>> historyFeBrand;

    public void setFence(FenceData fence) {
        this.fence = fence;
    }

    public void setHistoryFeBrand(Map<String, List<String>> historyFeBrand) {
        this.historyFeBrand = historyFeBrand;
    }

    public FenceData getFence() {
        return fence;
    }
}
