/*
 * Subscription state for a standard plan, pairing a price string with a Countable interval.
 */
package ru.rustore.sdk.pay.internal;

public final class StandardSubscription implements SubscriptionState {
    public final String price;
    public final Countable interval;

    public StandardSubscription(String price, Countable interval) {
        this.price = price;
        this.interval = interval;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StandardSubscription)) {
            return false;
        }

        StandardSubscription otherSub = (StandardSubscription) other;
        if (!this.price.equals(otherSub.price)) {
            return false;
        }
        return this.interval.equals(otherSub.interval);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the price hash plus the interval hash. For example, a price hash of
        // 2 and an interval hash of 5 give 2*31+5 = 67. Equal price and interval therefore always
        // give equal hashes.
        return this.interval.hashCode() + (this.price.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Standard(price=" + this.price + ", interval=" + this.interval + ")";
    }
}
