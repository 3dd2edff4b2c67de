/*
 * A WithdrawMarker variant that holds only an accumulate amount. Two instances are equal exactly
 * when their amounts match.
 */
package ru.rustore.sdk.pay.internal;

public final class Disabled implements WithdrawMarker {

    public final int accumulateAmount;

    /**
     * The value parameter becomes accumulateAmount, and any int is accepted, including zero or a
     * negative number.
     */
    public Disabled(
            int value
    ) {
        this.accumulateAmount = value;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof Disabled)) return false;

        Disabled other = (Disabled) o;

        return this.accumulateAmount == other.accumulateAmount;
    }

    public final int hashCode() {
        // Integer.hashCode returns the amount itself, so an amount of 500 hashes to 500.
        int result = Integer.hashCode(this.accumulateAmount);
        return result;
    }

    public final String toString() {
        return "Disabled(accumulateAmount=" + this.accumulateAmount + ")";
    }
}
