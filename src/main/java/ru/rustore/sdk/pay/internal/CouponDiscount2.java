/*
 * Value object for a coupon discount held as a long. Equality and hashing both go through
 * getDiscountValue, the DiscountSource accessor.
 */
package ru.rustore.sdk.pay.internal;

public final class CouponDiscount2 implements DiscountSource {
    public final long discountValue;

    public CouponDiscount2(long discountValue) {
        this.discountValue = discountValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CouponDiscount2)) {
            return false;
        }
        CouponDiscount2 couponDiscount = (CouponDiscount2) obj;
        return getDiscountValue() == couponDiscount.getDiscountValue();
    }

    @Override // ru.rustore.sdk.pay.internal.DiscountSource
    public final long getDiscountValue() {
        return this.discountValue;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits. For example, 1L and 1L<<32 both hash to 1,
        // while equals still tells them apart.
        return Long.hashCode(getDiscountValue());
    }

    @Override
    public final String toString() {
        // The text form is Coupon(discountValue=N), where N is the raw long.
        return new StringBuilder("Coupon(discountValue=").append(getDiscountValue()).append(')').toString();
    }
}
