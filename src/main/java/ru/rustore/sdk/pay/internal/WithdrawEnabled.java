/*
 * WithdrawState holding three int counters. The constructor checks no ranges, so any combination,
 * including negatives, is stored. Equality and hash use all three values.
 */
package ru.rustore.sdk.pay.internal;

public final class WithdrawEnabled implements WithdrawState {
    public final int totalCount;
    public final int withdrawCount;
    public final int accumulateAmount;

    public WithdrawEnabled(int totalCount, int withdrawCount, int accumulateAmount) {
        this.totalCount = totalCount;
        this.withdrawCount = withdrawCount;
        this.accumulateAmount = accumulateAmount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // All three counters must match; instances differing in any one of them are unequal.
        return (obj instanceof WithdrawEnabled) && this.totalCount == ((WithdrawEnabled) obj).totalCount && this.withdrawCount == ((WithdrawEnabled) obj).withdrawCount && this.accumulateAmount == ((WithdrawEnabled) obj).accumulateAmount;
    }

    public final int hashCode() {
        // totalCount's hash times 31 goes with withdrawCount to a helper, and accumulateAmount's
        // hash is added last.
        return Integer.hashCode(this.accumulateAmount) + com.unity3d.ads.core.domain.capability.c.c(this.withdrawCount, (Integer.hashCode(this.totalCount) * 31));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("WithdrawEnabled(totalCount=");
        sb.append(this.totalCount);
        sb.append(", withdrawCount=");
        sb.append(this.withdrawCount);
        sb.append(", accumulateAmount=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.r(sb, this.accumulateAmount, ')');
    }
}
