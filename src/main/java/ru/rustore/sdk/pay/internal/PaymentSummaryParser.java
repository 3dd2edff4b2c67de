/*
 * Parses a payment summary JSON object into a DiscountDto made of optional coupons, optional
 * bonuses and a required price breakdown. Coupons and bonuses are read only when their objects are
 * present. The summary, and the fields read with get methods inside any block that is present, are
 * required, so a missing key raises JSONException. Each list is collected into a builder and
 * sealed once its loop ends.
 */
package ru.rustore.sdk.pay.internal;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentSummaryParser {
    public final CouponsParser couponParser;
    public final BonusesParser bonusParser;

    public PaymentSummaryParser(
            CouponsParser couponParser,
            BonusesParser bonusParser,

            ApiConfig apiConfig
    ) {
        if (couponParser == null) {
            throw null;
        }
        if (bonusParser == null) {
            throw null;
        }

        this.couponParser = couponParser;
        this.bonusParser = bonusParser;
    }

    public DiscountDto parse(JSONObject json) throws JSONException {
        // The opt lookups return null for absent coupons or bonuses. getJSONObject throws for a
        // missing summary, and since it runs here, before any coupon is parsed, that failure comes
        // before any coupon work.
        JSONObject couponsObject = json.optJSONObject("coupons");
        JSONObject bonusesObject = json.optJSONObject("bonuses");
        JSONObject summaryObject = json.getJSONObject("summary");
        CouponsDto coupons = null;
        if (couponsObject != null) {
            CouponsParser parser = this.couponParser;
            parser.getClass();
            CouponMapper couponMapper = parser.couponMapper;

            // When a coupons object exists, both the available and selected arrays and the state
            // are required. An empty array is allowed and gives an empty list.
            JSONArray availableCouponsArray = couponsObject.getJSONArray("available");
            availableCouponsArray.getClass();
            couponMapper.getClass();

            kotlin.collections.builders.b_2 builder = _COROUTINE.c.v();
            int i = 0;
            int available = availableCouponsArray.length();
            // The outer loop adds one AvailableCouponDto per element. When the index reaches the
            // length, it parses the selected list and the state, builds CouponsDto and leaves both
            // loops. For example, two available entries and one selected entry produce lists of
            // sizes 2 and 1.
            while (true) {
                if (i >= available) {

                    kotlin.collections.builders.b_2 availableCoupons = _COROUTINE.c.s(builder);
                    JSONArray selectedCouponsArray = couponsObject.getJSONArray("selected");
                    selectedCouponsArray.getClass();

                    kotlin.collections.builders.b_2 builder1 = _COROUTINE.c.v();
                    int i1 = 0;
                    int selected = selectedCouponsArray.length();
                    while (true) {
                        if (i1 >= selected) {

                            kotlin.collections.builders.b_2 selectedCoupons = _COROUTINE.c.s(builder1);
                            String state = couponsObject.getString("state");
                            state.getClass();

                            coupons = new CouponsDto(availableCoupons, selectedCoupons, state);
                            break;
                        }

                        // Only the id of each selected entry is kept.
                        String selectedId = selectedCouponsArray.getJSONObject(i1).getString("id");
                        builder1.add(new SelectedCouponDto(Objects.requireNonNull(selectedId)));
                        ++i1;
                    }
                    break;
                }
                JSONObject couponObject = availableCouponsArray.getJSONObject(i);

                JSONObject intervalObject = couponObject.getJSONObject("couponInterval");
                // The id, nominal, shortDescription, couponInterval.startDate, status and segment
                // are required. The nominal is read with getLong, so it must be a number or a
                // numeric string.
                String couponId = couponObject.getString("id");
                couponId.getClass();

                long nominal = couponObject.getLong("nominal");
                String shortDescription = couponObject.getString("shortDescription");
                shortDescription.getClass();

                String startDate = intervalObject.getString("startDate");
                String endDate = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1.g(
                        startDate, "endDate", intervalObject);
                CouponIntervalDto couponInterval = new CouponIntervalDto(startDate, endDate);
                String status = couponObject.getString("status");
                status.getClass();

                // The resolution and useConditionType are read through a helper instead of
                // getString, so the getString rules for the fields around them do not apply to
                // them.
                String resolution = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.h(
                        couponObject, "resolution");
                String segment = couponObject.getString("segment");
                segment.getClass();

                String useConditionType = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.h(
                        couponObject, "useConditionType");
                // Constructor order is id, nominal, description, interval, status, resolution,
                // segment, useConditionType.
                builder.add(new AvailableCouponDto(couponId, nominal, shortDescription, couponInterval, status, resolution, segment, useConditionType));
                ++i;
            }
        }

        BonusesDto bonuses = null;
        if (bonusesObject != null) {
            BonusesParser bonusMapper = this.bonusParser;
            bonusMapper.getClass();

            // The counts are read with getInt, which truncates a fractional number, so 12.7
            // becomes 12.
            int availableBonuses = bonusesObject.getInt("availableBonuses");
            String bonusState = bonusesObject.getString("state");
            bonusState.getClass();

            String lockReason = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.h(
                    bonusesObject, "lockReason");
            int accrualAmount = bonusesObject.getInt("accrualAmount");
            int withdrawAmount = bonusesObject.getInt("withdrawAmount");
            int availableForWithdrawal = bonusesObject.getInt("availableForWithdrawal");

            // The DTO takes the state and lockReason first, then availableBonuses, accrual,
            // withdraw and availableForWithdrawal. This differs from the reading order above.
            bonuses = new BonusesDto(
                    bonusState,
                    lockReason,
                    availableBonuses,
                    accrualAmount,
                    withdrawAmount,
                    availableForWithdrawal
            );
        }

        summaryObject.getClass();

        // The totals are taken as given. Nothing checks that basePrice minus totalDiscount equals
        // amountToPay (for example 1000, 200 and 800).
        long summary = summaryObject.getLong("basePrice");
        long discountSummary = summaryObject.getLong("totalDiscount");
        long finalAmount = summaryObject.getLong("amountToPay");

        JSONArray discountsArray = summaryObject.getJSONArray("discounts");
        discountsArray.getClass();
        kotlin.collections.builders.b_2 builder = _COROUTINE.c.v();
        int i = 0;
        int discountsLength = discountsArray.length();

        // Uses the same loop pattern: each discount becomes a type and value pair, and when the
        // index reaches the length, the sealed list and the totals form the result. The discounts
        // array itself must exist, even if empty.
        while (true) {
            if (i >= discountsLength) {

                kotlin.collections.builders.b_2 discounts = _COROUTINE.c.s(builder);

                DiscountInfoDto discountInfo = new DiscountInfoDto(
                        summary,
                        discountSummary,
                        finalAmount,
                        discounts
                );

                // The coupons and bonuses stay null when their objects were absent, so consumers
                // must handle null for both.
                return new DiscountDto(coupons, bonuses, discountInfo);
            }

            JSONObject discountObject = discountsArray.getJSONObject(i);

            String type = discountObject.getString("type");
            type.getClass();

            long discountValue = discountObject.getLong("discountValue");

            builder.add(new DiscountItemDto(type, discountValue));
            ++i;
        }
    }
}
