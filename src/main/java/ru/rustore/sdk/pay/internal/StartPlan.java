/*
 * Value object pairing a price with a billing interval for the start plan. It has the same shape
 * as StandardPlan but is a separate type, so the two never compare equal.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.Price;

/**
 * Стартовый план платежа
 *
 * @param price Стоимость плана
 * @param interval Период платежа
 */
public final class StartPlan implements Marker {
    public final Price price;
    public final Countable interval;

    public StartPlan(Price price, Countable interval) {
        this.price = price;
        this.interval = interval;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof StartPlan
                    && this.price.equals(((StartPlan) other).price)
                    && this.interval.equals(((StartPlan) other).interval);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Price hash times 31 plus interval hash; for example, hashes 3 and 4 give 97.
        return this.interval.hashCode() + this.price.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "Start(price=" + this.price + ", interval=" + this.interval + ')';
    }
}
