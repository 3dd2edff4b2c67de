/*
 * Immutable UI state for a chosen coupon: whether the coupon list is shown, whether selection is
 * locked, the selected coupon and the full coupon list. It answers ListVisibility from
 * listVisible. The constructor checks nothing, but equals and hashCode dereference selectedCoupon
 * and coupons, so both must be non-null.
 */
package ru.rustore.sdk.pay.internal;

import java.util.ArrayList;

public final class SelectedCouponState implements ListVisibility {
    public final boolean listVisible;
    public final boolean locked;
    public final CouponUiModel selectedCoupon;
    public final ArrayList coupons;

    public SelectedCouponState(boolean listVisible, boolean locked, CouponUiModel couponUiModel, ArrayList arrayList) {
        this.listVisible = listVisible;
        this.locked = locked;
        this.selectedCoupon = couponUiModel;
        this.coupons = arrayList;
    }

    @Override // ru.rustore.sdk.pay.internal.ListVisibility
    public final boolean isListVisible() {
        return this.listVisible;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectedCouponState)) {
            return false;
        }
        SelectedCouponState selectedCouponState = (SelectedCouponState) obj;
        // Cheap boolean fields are compared before the coupon and the list, and the list
        // comparison uses ArrayList.equals, which is element by element and in order.
        return this.listVisible == selectedCouponState.listVisible && this.locked == selectedCouponState.locked && this.selectedCoupon.equals(selectedCouponState.selectedCoupon) && this.coupons.equals(selectedCouponState.coupons);
    }

    public final int hashCode() {
        // Starts from listVisible's hash times 31 and hands it to a helper together with locked,
        // then adds selectedCoupon and coupons in 31-weighted steps, covering the same fields as
        // equals.
        return this.coupons.hashCode() + ((this.selectedCoupon.hashCode() + io.bidmachine.v1.p(Boolean.hashCode(this.listVisible) * 31, this.locked)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Selected(listVisible=");
        sb.append(this.listVisible);
        sb.append(", locked=");
        sb.append(this.locked);
        sb.append(", selectedCoupon=");
        sb.append(this.selectedCoupon);
        sb.append(", coupons=");
        return androidx.compose.runtime.l1.q(sb, this.coupons, ')');
    }
}
