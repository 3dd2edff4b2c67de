/*
 * Coupon discount variant with three counters: a total count, the number of withdrawals available
 * and an accumulated amount. Equality and hashing cover all three, so instances with identical
 * counters compare equal.
 */
package ru.rustore.sdk.pay.internal;

public final class AccumulateEnabled implements CouponDiscountType {
    public final int totalCount;
    public final int availableWithdrawalCount;
    public final int accumulateAmount;

    /**
     * The arguments map by position: the first to totalCount, the second to
     * availableWithdrawalCount, the third to accumulateAmount. No range checks are made.
     */
    public AccumulateEnabled(int i, int i2, int i3) {
        this.totalCount = i;
        this.availableWithdrawalCount = i2;
        this.accumulateAmount = i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccumulateEnabled)) {
            return false;
        }
        AccumulateEnabled accumulateEnabled = (AccumulateEnabled) obj;
        return this.totalCount == accumulateEnabled.totalCount && this.availableWithdrawalCount == accumulateEnabled.availableWithdrawalCount && this.accumulateAmount == accumulateEnabled.accumulateAmount;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a totalCount of 3 starts the hash at 93.
        // The withdrawal count is then mixed in and the amount added last.
        int totalHash = Integer.hashCode(this.totalCount) * 31;
        int combined = com.unity3d.ads.core.domain.capability.c.c(this.availableWithdrawalCount, totalHash);
        return Integer.hashCode(this.accumulateAmount) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccumulateEnabled(totalCount=");
        sb.append(this.totalCount);
        sb.append(", availableWithdrawalCount=");
        sb.append(this.availableWithdrawalCount);
        sb.append(", accumulateAmount=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.r(sb, this.accumulateAmount, ')');
    }
}
