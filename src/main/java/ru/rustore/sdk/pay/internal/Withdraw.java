/*
 * Immutable RetryPolicyContract holding three integers: totalCount, withdrawCount and
 * accumulateAmount. Equality, hashing and text cover all three.
 */
package ru.rustore.sdk.pay.internal;

public final class Withdraw implements RetryPolicyContract {
    public final int totalCount;
    public final int withdrawCount;
    public final int accumulateAmount;

    /**
     * No range checks are made, so zero or negative values are stored as given.
     */
    public Withdraw(int totalCount, int withdrawCount, int accumulateAmount) {

        this.totalCount = totalCount;
        this.withdrawCount = withdrawCount;
        this.accumulateAmount = accumulateAmount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Withdraw)) {
            return false;
        }
        Withdraw other = (Withdraw) o;
        // Fields are compared one at a time in declaration order, and the first difference returns
        // false.
        if (this.totalCount != other.totalCount) {
            return false;
        }
        if (this.withdrawCount != other.withdrawCount) {
            return false;
        }
        return this.accumulateAmount == other.accumulateAmount;
    }

    @Override
    public final int hashCode() {
        // The totalCount hash is multiplied by 31 and passed to helper c together with
        // withdrawCount, and the accumulateAmount hash is added last. Integer.hashCode(n) is n, so
        // for totalCount 1 the starting value is 31.
        return Integer.hashCode(this.accumulateAmount)
                + com.unity3d.ads.core.domain.capability.c.c(this.withdrawCount, Integer.hashCode(this.totalCount) * 31);
    }

    @Override
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.r(new StringBuilder("Withdraw(totalCount=")
                .append(this.totalCount).append(", withdrawCount=").append(this.withdrawCount)
                .append(", accumulateAmount="), this.accumulateAmount, ')');
    }
}
