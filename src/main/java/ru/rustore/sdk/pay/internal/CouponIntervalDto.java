/*
 * Raw coupon validity interval whose start and end dates are kept as unparsed strings. Equality
 * and hashing cover both strings, so both must be non-null.
 */
package ru.rustore.sdk.pay.internal;

public final class CouponIntervalDto {
    public final String endDate;
    public final String startDate;

    /**
     * Takes startDate before endDate. Both strings are stored as given, with no parsing and no
     * check that the start comes first.
     */
    public CouponIntervalDto(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CouponIntervalDto)) {
            return false;
        }
        CouponIntervalDto couponIntervalDto = (CouponIntervalDto) obj;
        if (!this.startDate.equals(couponIntervalDto.startDate) || !this.endDate.equals(couponIntervalDto.endDate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // startDate's hash is multiplied by 31 before endDate's hash is added, so swapping the
        // dates usually changes the hash.
        return this.endDate.hashCode() + (this.startDate.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CouponIntervalDto(startDate=");
        sb.append(this.startDate);
        sb.append(", endDate=");
        return sb.append(this.endDate).append(')').toString();
    }
}
