/*
 * Holds a fence record: its ID, city code, timestamp, the IDs of its brands and the BrandData
 * objects themselves, each field tagged with a short key through d_2. The brand ID list is filled
 * from a BrandData list only through d(), so brandIds and brandDataList match only when d() is
 * given the same list that f() stored. b() prunes the fence ID, brand IDs, city code and timestamp
 * against a key list looked up for a string. k() tests those same four fields together.
 */
package com.huawei.android.hms.ppskit;

import android.content.Context;

import com.huawei.openalliance.ad.ppskit.annotations.d_2;
import com.huawei.openalliance.ad.ppskit.handlers.at;
import com.huawei.openalliance.ad.ppskit.utils.ce;
import com.huawei.openalliance.ad.ppskit.utils.ec;

import java.util.ArrayList;
import java.util.List;

public class FenceData {

    /**
     * Fence ID
     */
    @d_2(a = "fe")
    private String fenceId;

    /**
     * ID list of brands related to the fence
     */
    @d_2(a = "bi")
    private List<String> brandIds;

    /**
     * City code
     */
    @d_2(a = "cc")
    private String cityCode;

    @d_2(a = "ts")
    private Long timestamp;

    /**
     * b() never touches this field, so it survives pruning even when its key "bd" is absent from
     * the list.
     */
    @d_2(a = "bd")
    private List<BrandData> brandDataList;

    public FenceData() {
    }

    /**
     * Both lists are stored as given, with no copy, so later changes the caller makes to them show
     * through e() and j().
     */
    public FenceData(String fenceId, ArrayList brandIds, String cityCode, Long timestamp,
            ArrayList brandDataList) {
        this.fenceId = fenceId;
        this.brandIds = brandIds;
        this.cityCode = cityCode;
        this.timestamp = timestamp;
        this.brandDataList = brandDataList;
    }

    /**
     * Returns the fence ID.
     */
    public final String a() {
        return fenceId;
    }

    /**
     * Clears every field whose key is missing from the key list that at returns for str.
     * Nothing is cleared when that list is empty.
     */
    public final void b(Context context, String str) {
        List<String> db = at.a(context).db(str);
        // When ce.a accepts the list nothing is cleared; otherwise, for example, a list of only
        // "fe" and "cc" keeps fenceId and cityCode and clears brandIds and timestamp.
        if (ce.a(db)) {
            return;
        }
        if (!db.contains("fe")) {
            this.fenceId = null;
        }
        if (!db.contains("bi")) {
            this.brandIds = null;
        }
        if (!db.contains("cc")) {
            this.cityCode = null;
        }
        if (!db.contains("ts")) {
            this.timestamp = null;
        }
    }

    /**
     * Sets the fence ID.
     */
    public final void c(String str) {
        this.fenceId = str;
    }

    /**
     * Sets brandIds from the IDs of the given {@link BrandData} list, keeping the IDs that pass ec.b.
     * An empty list clears brandIds; null leaves them unchanged.
     *
     * @param brandDataList list of {@link BrandData}
     */
    public final void d(List brandDataList) {
        if (brandDataList == null) {
            return;
        }
        if (brandDataList.isEmpty()) {
            this.brandIds = null;
            return;
        }
        // Builds a new list instead of editing the old one, so a list returned earlier by e() is
        // left as it was; IDs rejected by ec.b are dropped, so the result can be shorter than the
        // input or even empty.
        ArrayList<String> arrayList = new ArrayList<>();
        // Each element is cast to BrandData, so a list holding any other type fails here with
        // ClassCastException.
        for (BrandData brandData : (List<BrandData>) brandDataList) {
            String brandId = brandData.a();
            if (ec.b(brandId)) {
                arrayList.add(brandId);
            }
        }
        this.brandIds = arrayList;
    }

    /**
     * Returns the brand IDs.
     */
    public final List e() {
        return this.brandIds;
    }

    /**
     * Sets the brand data list.
     */
    public final void f(List brandDataList) {
        this.brandDataList = brandDataList;
    }

    /**
     * Returns the brand IDs as text, or an empty string when there are none.
     */
    public final String g() {
        if (this.brandIds == null) {
            return "";
        }
        return this.brandIds.toString();
    }

    /**
     * Returns the city code.
     */
    public final String h() {
        return this.cityCode;
    }

    /**
     * Returns the timestamp.
     */
    public final Long i() {
        return timestamp;
    }

    /**
     * Returns the brand data list.
     */
    public final List j() {
        return this.brandDataList;
    }

    /**
     * Checks fenceId, cityCode and brandIds against ec.a and ce.a and the timestamp for being
     * unset or not positive; brandDataList is not checked.
     *
     * @return true if all of these checks hold
     */
    public final boolean k() {
        // The timestamp test passes for null or any value up to zero, for example 0 or -5, and
        // fails for 1.
        return ec.a(fenceId) && (timestamp == null || timestamp <= 0) && ec.a(cityCode) && ce.a(brandIds);
    }
}
