/*
 * A SubscriptionState holding a start price string and the Countable interval it applies to.
 * equals requires both price and interval to match, and toString prints Start(price=...,
 * interval=...).
 */
package ru.rustore.sdk.pay.internal;

public final class PriceIntervalStart implements SubscriptionState {
    public final Countable interval;
    public final String price;

    public PriceIntervalStart(String str, Countable countable) {
        this.price = str;
        this.interval = countable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PriceIntervalStart) {
                PriceIntervalStart that = (PriceIntervalStart) obj;
                if (price.equals(that.price) && interval.equals(that.interval)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two parts as price.hashCode() * 31 + interval.hashCode(). For example, a
        // price hash of 2 and an interval hash of 5 give 67.
        return interval.hashCode() + (price.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Start(price=" + price + ", interval=" + interval + ")";
    }
}
