/*
 * Identifies a chosen coupon by its id string; two instances are equal exactly when their ids are
 * equal.
 */
package ru.rustore.sdk.pay.internal;

public final class SelectedCouponDto {
    public final String id;

    public SelectedCouponDto(String id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The id is dereferenced unchecked, so a null id throws here and in hashCode.
        return (obj instanceof SelectedCouponDto) && this.id.equals(((SelectedCouponDto) obj).id);
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("SelectedCouponDto(id=").append(this.id).append(')').toString();
    }
}
