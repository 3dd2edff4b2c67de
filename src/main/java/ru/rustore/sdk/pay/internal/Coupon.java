/*
 * Immutable coupon record. It holds an id, a nominal amount as a long, start and end dates, a
 * status, a scope string and two integer codes for segment and use condition. Equality, hash and
 * text form cover all eight fields.
 */
package ru.rustore.sdk.pay.internal;

import java.util.Date;

public final class Coupon {
    public final String couponId;
    public final long nominal;
    public final Date couponStartDate;
    public final Date couponEndDate;
    public final EmptyStateMarker status;
    public final String scope;
    public final int segment;
    public final int useConditionType;

    public Coupon(String couponId, long nominal, Date couponStartDate, Date couponEndDate, EmptyStateMarker status, String scope, int segment, int useConditionType) {
        // Zero is rejected for both codes. throw null raises NullPointerException before any field
        // is assigned, so callers must pass a nonzero segment and a nonzero useConditionType.
        if (segment == 0) {
            throw null;
        }
        if (useConditionType == 0) {
            throw null;
        }

        this.couponId = couponId;
        this.nominal = nominal;
        this.couponStartDate = couponStartDate;
        this.couponEndDate = couponEndDate;
        this.status = status;
        this.scope = scope;
        this.segment = segment;
        this.useConditionType = useConditionType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Coupon)) {
            return false;
        }

        Coupon otherCoupon = (Coupon) other;
        // Fields are compared in declaration order, and the first mismatch returns false. Object
        // fields are dereferenced, so a null one throws NullPointerException. The dates compare by
        // their millisecond value through Date.equals.
        if (!this.couponId.equals(otherCoupon.couponId)) {
            return false;
        }
        if (this.nominal != otherCoupon.nominal) {
            return false;
        }
        if (!this.couponStartDate.equals(otherCoupon.couponStartDate)) {
            return false;
        }
        if (!this.couponEndDate.equals(otherCoupon.couponEndDate)) {
            return false;
        }
        if (!this.status.equals(otherCoupon.status)) {
            return false;
        }
        if (!this.scope.equals(otherCoupon.scope)) {
            return false;
        }
        if (this.segment != otherCoupon.segment) {
            return false;
        }
        return this.useConditionType == otherCoupon.useConditionType;
    }

    @Override
    public final int hashCode() {
        // Nominal and scope are folded in through a_2.d and a_2.e, and the two codes through f.e.
        // The dates and status add their own hashCode and are multiplied by 31.
        int result = androidx.privacysandbox.ads.adservices.java.internal.a_2.d(this.couponId.hashCode() * 31, 31, this.nominal);
        result = (this.couponStartDate.hashCode() + result) * 31;
        result = (this.couponEndDate.hashCode() + result) * 31;
        result = androidx.privacysandbox.ads.adservices.java.internal.a_2.e((this.status.hashCode() + result) * 31, 31, this.scope);
        result = (androidx.compose.animation.core.f.e(this.segment) + result) * 31;
        return androidx.compose.animation.core.f.e(this.useConditionType) + result;
    }

    @Override
    public final String toString() {
        // Id, nominal and scope are printed wrapped, while the codes go through j0.l and j0.m. For
        // example, id c1 with nominal 500 prints as Coupon(id=CouponId(value=c1),
        // nominal=Nominal(value=500), ...).
        return "Coupon(id=" + String.valueOf("CouponId(value=" + this.couponId + ")") +
            ", nominal=" + String.valueOf("Nominal(value=" + this.nominal + ")") +
            ", couponStartDate=" + this.couponStartDate +
            ", couponEndDate=" + this.couponEndDate +
            ", status=" + this.status +
            ", scope=" + String.valueOf("CouponScope(value=" + this.scope + ")") +
            ", segment=" + io.bidmachine.rendering.model.j0.l(this.segment) +
            ", useConditionType=" + io.bidmachine.rendering.model.j0.m(this.useConditionType) + ")";
    }
}
