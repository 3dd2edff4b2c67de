/*
 * Value object pairing a promotional Price with the Countable interval it applies to. equals and
 * hashCode both cover the two fields.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.Price;

public final class PromoInfo implements Marker {
    public final Countable interval;
    public final Price price;

    public PromoInfo(Price price, Countable interval) {
        this.price = price;
        this.interval = interval;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromoInfo)) {
            return false;
        }
        PromoInfo other = (PromoInfo) obj;
        if (!this.price.equals(other.price) || !this.interval.equals(other.interval)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // price's hash is multiplied by 31 before interval's hash is added, so swapping the two
        // values usually changes the result.
        return this.interval.hashCode() + (this.price.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text form is labelled Promo, not the class name.
        return "Promo(price=" + this.price + ", interval=" + this.interval + ")";
    }
}
