/*
 * Value object pairing a price with a billing interval for the standard plan, one of the Marker
 * variants. It matches StartPlan field for field but is a separate type, so the two never compare
 * equal, even with the same price and interval.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.Price;

/**
 * Стандартный план платежа
 *
 * @param price Стоимость плана
 * @param interval Период платежа
 */
public final class StandardPlan implements Marker {
    public final Price price;
    public final Countable interval;

    public StandardPlan(Price price, Countable interval) {
        this.price = price;
        this.interval = interval;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another StandardPlan with equal price and equal interval.
        if (this != other) {
            return other instanceof StandardPlan
                    && this.price.equals(((StandardPlan) other).price)
                    && this.interval.equals(((StandardPlan) other).interval);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Price hash times 31 plus interval hash; for example, hashes 2 and 5 give 67.
        return this.interval.hashCode() + this.price.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "Standard(price=" + this.price + ", interval=" + this.interval + ')';
    }
}
