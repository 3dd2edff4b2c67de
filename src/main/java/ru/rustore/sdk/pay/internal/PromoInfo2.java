/*
 * Immutable promo value pairing a price string with a Countable interval; equals, hashCode and
 * toString all use both fields, and equals and hashCode call methods on them, so both must be
 * non-null.
 */
package ru.rustore.sdk.pay.internal;

public final class PromoInfo2 implements SubscriptionState {
    public final String price;
    public final Countable interval;

    public PromoInfo2(String price, Countable interval) {
        this.price = price;
        this.interval = interval;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PromoInfo2) {
            PromoInfo2 other = (PromoInfo2) obj;
            if (this.price.equals(other.price) && this.interval.equals(other.interval)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination: a price hash of 2 and an interval hash of 5 give 5 +
        // 62 = 67.
        return this.interval.hashCode() + (this.price.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Promo(price=" + this.price + ", interval=" + this.interval + ")";
    }
}
