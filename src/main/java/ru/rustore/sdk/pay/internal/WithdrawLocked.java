/*
 * Immutable RetryPolicyContract value that records three counters and a BonusType lock reason.
 * equals, hashCode and toString all cover the same four fields, so equal instances also hash
 * alike.
 */
package ru.rustore.sdk.pay.internal;

public final class WithdrawLocked implements RetryPolicyContract {
    public final int totalCount;
    public final int withdrawCount;
    public final int accumulateAmount;
    public final BonusType lockReason;

    public WithdrawLocked(int
                                  totalCount, int withdrawCount, int accumulateAmount,
                          BonusType lockReason) {
        this.totalCount = totalCount;
        this.withdrawCount = withdrawCount;
        this.accumulateAmount = accumulateAmount;
        this.lockReason = lockReason;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WithdrawLocked)) {
            return false;
        }

        WithdrawLocked withdrawLocked = (WithdrawLocked) other;
        // Fields are compared one at a time in declaration order, and the first mismatch returns
        // false; lockReason is compared with ==, by identity.
        if (this.totalCount != withdrawLocked.totalCount) {
            return false;
        }
        if (this.withdrawCount != withdrawLocked.withdrawCount) {
            return false;
        }
        if (this.accumulateAmount != withdrawLocked.accumulateAmount) {
            return false;
        }
        if (this.lockReason != withdrawLocked.lockReason) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from totalCount's hash times 31, passes withdrawCount and then accumulateAmount
        // to c.c together with the running value, and adds lockReason's hash last.
        return this.lockReason.hashCode() + com.unity3d.ads.core.domain.capability.c.c(this.accumulateAmount, com.unity3d.ads.core.domain.capability.c.c(this.withdrawCount, Integer.hashCode(this.totalCount) * 31));
    }

    public final String toString() {
        // For totalCount 5, withdrawCount 2 and accumulateAmount 3 this gives
        // WithdrawLocked(totalCount=5, withdrawCount=2, accumulateAmount=3, lockReason=...),
        // followed by the reason's own text.
        StringBuilder builder = new StringBuilder();
        builder.append("WithdrawLocked(totalCount=");
        builder.append(this.totalCount);
        builder.append(", withdrawCount=");
        builder.append(this.withdrawCount);
        builder.append(", accumulateAmount=");
        builder.append(this.accumulateAmount);
        builder.append(", lockReason=");
        builder.append(this.lockReason);
        builder.append(')');
        return builder.toString();
    }
}
