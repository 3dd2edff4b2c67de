/*
 * Discount source that holds one fixed discount value; equality depends on that single long, and
 * getDiscountValue returns it unchanged.
 */
package ru.rustore.sdk.pay.internal;

public final class Promotion implements DiscountSource {
    public final long discountValue;

    public Promotion(long discountValue) {
        this.discountValue = discountValue;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof Promotion && this.discountValue == ((Promotion) other).discountValue;
        } else {
            return true;
        }
    }

    @Override
    public long getDiscountValue() {
        return this.discountValue;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so equal values always hash equally.
        return Long.hashCode(this.discountValue);
    }

    @Override
    public String toString() {
        return "Promotion(discountValue=" + this.discountValue + ')';
    }
}
