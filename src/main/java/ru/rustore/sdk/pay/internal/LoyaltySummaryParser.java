/*
 * Builds a LoyaltySummary from a JSON response with an optional coupons object, an optional
 * bonuses object and a required summary object. Coupons become available coupons, selected coupon
 * ids and a state string. Bonuses become counters, a state and a lock reason, and the summary
 * becomes prices plus a list of typed discounts. The first missing or mistyped required key throws
 * JSONException and aborts the whole parse, so callers never get a partly filled summary. An
 * absent or non-object coupons or bonuses section just becomes a null part.
 */
package ru.rustore.sdk.pay.internal;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoyaltySummaryParser {
    @NotNull public final CouponsProvider couponConfig;
    @NotNull public final BonusProvider bonusConfig;

    /**
     * All three arguments are null-checked; only the two providers are kept.
     */
    public LoyaltySummaryParser(@NotNull CouponsProvider couponsProvider, @NotNull BonusProvider bonusProvider, @NotNull LoyaltyContext loyaltyContext) {
        couponsProvider.getClass();
        bonusProvider.getClass();
        loyaltyContext.getClass();
        this.couponConfig = couponsProvider;
        this.bonusConfig = bonusProvider;
    }

    @NotNull public final LoyaltySummary parseSummary(@NotNull JSONObject jSONObject) throws JSONException {
        CouponsState couponsState;
        BonusState bonusState;
        jSONObject.getClass();
        JSONObject optJSONObject = jSONObject.optJSONObject("coupons");
        JSONObject optJSONObject2 = jSONObject.optJSONObject("bonuses");
        // Unlike coupons and bonuses, summary is mandatory: getJSONObject throws if it is missing,
        // even when the other sections are valid.
        JSONObject jSONObject2 = jSONObject.getJSONObject("summary");
        if (optJSONObject != null) {
            CouponsProvider couponsProvider = this.couponConfig;
            couponsProvider.getClass();
            // Once coupons is present, the available array, the selected array and the state
            // string all become required.
            JSONArray jSONArray = optJSONObject.getJSONArray("available");
            jSONArray.getClass();
            CouponStore couponStore = couponsProvider.store;
            couponStore.getClass();
            kotlin.collections.builders.b_2 availableCoupons = android.support.v4.media.b_2.m();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject3 = jSONArray.getJSONObject(i);
                JSONObject jSONObject4 = jSONObject3.getJSONObject("couponInterval");
                String string = jSONObject3.getString("id");
                string.getClass();
                long j = jSONObject3.getLong("nominal");
                String string2 = jSONObject3.getString("shortDescription");
                string2.getClass();
                // Each coupon's interval object must hold startDate. The end date is obtained
                // through JsonChecks.requireThenGetString, which also receives the start date and
                // message text naming both keys.
                String string3 = jSONObject4.getString("startDate");
                String string4 = JsonChecks.requireThenGetString(string3, "couponInterval.getString(COUPON_START_DATE_KEY)", jSONObject4, "endDate",
                        "couponInterval.getString(COUPON_END_DATE_KEY)");
                CouponInterval couponInterval = new CouponInterval(string3, string4);
                String string5 = jSONObject3.getString("status");
                string5.getClass();
                // resolution and useConditionType go through JsonStrings.getNullableString rather
                // than getString, which would throw when the key is absent. They are the only
                // coupon fields read that way.
                String resolution = JsonStrings.getNullableString(jSONObject3, "resolution");
                String string6 = jSONObject3.getString("segment");
                string6.getClass();
                String useConditionType = JsonStrings.getNullableString(jSONObject3, "useConditionType");
                availableCoupons.add(new AvailableCoupon(string, j, string2, couponInterval, string5, resolution, string6, useConditionType));
            }
            kotlin.collections.builders.b_2 availableCouponList = android.support.v4.media.b_2.h(availableCoupons);
            JSONArray jSONArray2 = optJSONObject.getJSONArray("selected");
            jSONArray2.getClass();
            kotlin.collections.builders.b_2 selectedIds = android.support.v4.media.b_2.m();
            for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                // Each selected entry is an object and only its id is kept. For example,
                // [{"id":"c1"}] yields one SelectedCouponId for c1.
                String string7 = jSONArray2.getJSONObject(i2).getString("id");
                string7.getClass();
                selectedIds.add(new SelectedCouponId(Objects.requireNonNull(string7)));
            }
            kotlin.collections.builders.b_2 selectedIdList = android.support.v4.media.b_2.h(selectedIds);
            String string8 = optJSONObject.getString("state");
            string8.getClass();
            couponsState = new CouponsState(availableCouponList, selectedIdList, string8);
        } else {
            couponsState = null;
        }
        if (optJSONObject2 != null) {
            this.bonusConfig.getClass();
            // Bonus figures are read with getInt, which truncates a fractional number such as 12.9
            // to 12. The summary amounts below are read as longs instead.
            int i3 = optJSONObject2.getInt("availableBonuses");
            String string9 = optJSONObject2.getString("state");
            string9.getClass();
            String lockReason = JsonStrings.getNullableString(optJSONObject2, "lockReason");
            bonusState = new BonusState(i3, string9, lockReason, optJSONObject2.getInt("accrualAmount"), optJSONObject2.getInt("withdrawAmount"), optJSONObject2.getInt("availableForWithdrawal"));
        } else {
            bonusState = null;
        }
        jSONObject2.getClass();
        long basePrice = jSONObject2.getLong("basePrice");
        long totalDiscount = jSONObject2.getLong("totalDiscount");
        long amountToPay = jSONObject2.getLong("amountToPay");
        JSONArray discounts = jSONObject2.getJSONArray("discounts");
        discounts.getClass();
        kotlin.collections.builders.b_2 discountItems = android.support.v4.media.b_2.m();
        // Each array entry adds one DiscountItem, so two discount objects give a two-item list and
        // an empty array gives an empty list.
        for (int i4 = 0; i4 < discounts.length(); i4++) {
            JSONObject json = discounts.getJSONObject(i4);
            String string10 = json.getString("type");
            string10.getClass();
            discountItems.add(new DiscountItem(string10, json.getLong("discountValue")));
        }
        DiscountInfoDto discountInfoDto = new DiscountInfoDto(basePrice, totalDiscount, amountToPay, android.support.v4.media.b_2.h(discountItems));
        LoyaltySummary loyaltySummary = new LoyaltySummary(couponsState, bonusState, discountInfoDto);
        return loyaltySummary;
    }
}
