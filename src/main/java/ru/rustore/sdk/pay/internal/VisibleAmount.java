/*
 * AmountState carrying one int amount. equals and hashCode depend on that number alone, so two
 * instances holding the same amount are interchangeable.
 */
package ru.rustore.sdk.pay.internal;

public final class VisibleAmount implements AmountState {
    public final int amount;

    public VisibleAmount(int amount) {
        this.amount = amount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof VisibleAmount) && this.amount == ((VisibleAmount) obj).amount;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so an amount of 250 hashes to 250.
        return Integer.hashCode(this.amount);
    }

    public final String toString() {
        return new StringBuilder("Visible(amount=").append(this.amount).append(')').toString();
    }
}
