/*
 * Immutable display model for one coupon: the id, nominal, description and validity interval as
 * ready-made strings, plus int-coded segment and use-condition values and a selection flag.
 * Equality, hashing and the text form all cover the same seven fields, so two models built from
 * the same data are interchangeable.
 */
package ru.rustore.sdk.pay.internal;

public final class CouponUiModel {
    public final String couponId;
    public final String nominal;
    public final String description;
    public final String timeInterval;
    public final int segment;
    public final boolean selected;
    public final int useConditionType;

    /**
     * The two ints come first here, unlike the field order. A zero segment or useConditionType is
     * rejected before any field is set, because `throw null` raises a NullPointerException, so no
     * constructed instance ever holds zero in either.
     */
    public CouponUiModel(int segment, int useConditionType, String couponId, String nominal, String description, String timeInterval, boolean selected) {
        if (segment == 0) {
            throw null;
        }
        if (useConditionType == 0) {
            throw null;
        }
        this.couponId = couponId;
        this.nominal = nominal;
        this.description = description;
        this.timeInterval = timeInterval;
        this.segment = segment;
        this.selected = selected;
        this.useConditionType = useConditionType;
    }

    @Override
    public boolean equals(Object other) {
        // Checks identity first, then requires every field to match. The string comparisons call
        // equals on this instance's fields, so a null couponId, nominal, description or
        // timeInterval here would throw.
        if (this != other) {
            return other instanceof CouponUiModel
                    && this.couponId.equals(((CouponUiModel) other).couponId)
                    && this.nominal.equals(((CouponUiModel) other).nominal)
                    && this.description.equals(((CouponUiModel) other).description)
                    && this.timeInterval.equals(((CouponUiModel) other).timeInterval)
                    && this.segment == ((CouponUiModel) other).segment
                    && this.selected == ((CouponUiModel) other).selected
                    && this.useConditionType == ((CouponUiModel) other).useConditionType;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Chains the four strings with multiplier 31, starting from couponId.hashCode() * 31. It
        // then adds segment, multiplies by 31, folds in selected and finally adds
        // useConditionType. Each int goes through a helper call instead of being added directly.
        int hash = androidx.privacysandbox.ads.adservices.java.internal.a_2.e(androidx.privacysandbox.ads.adservices.java.internal.a_2.e(
                androidx.privacysandbox.ads.adservices.java.internal.a_2.e(this.couponId.hashCode() * 31, 31, this.nominal),
                31,
                this.description
        ), 31, this.timeInterval);
        return androidx.compose.animation.core.f.e(this.useConditionType)
                + io.bidmachine.v1.p((androidx.compose.animation.core.f.e(this.segment) + hash) * 31, this.selected);
    }

    @Override
    public String toString() {
        // The id appears wrapped as CouponId(value=...). Segment and useConditionType are rendered
        // through helper calls, not as raw numbers.
        return "CouponUiModel(id=" + String.valueOf("CouponId(value=" + this.couponId + ")") + ", nominal=" + this.nominal + ", description="
                + this.description + ", timeInterval=" + this.timeInterval + ", segment="
                + io.bidmachine.rendering.model.j0.l(this.segment) + ", selected="
                + this.selected + ", useConditionType="
                + io.bidmachine.rendering.model.j0.m(this.useConditionType) + ')';
    }
}
