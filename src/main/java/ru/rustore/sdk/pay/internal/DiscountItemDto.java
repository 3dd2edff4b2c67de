/*
 * Immutable pair of a discount type string and a long value, compared by both fields; type must be
 * non-null because equals and hashCode call methods on it.
 */
package ru.rustore.sdk.pay.internal;

public final class DiscountItemDto {
    public final String type;
    public final long discountValue;

    public DiscountItemDto(String type, long discountValue) {
        this.type = type;
        this.discountValue = discountValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DiscountItemDto) {
            DiscountItemDto other = (DiscountItemDto) obj;
            if (this.type.equals(other.type) && this.discountValue == other.discountValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the 64-bit value into an int; a type hash of 3 and a value hash of 7
        // give 7 + 93 = 100.
        return Long.hashCode(this.discountValue) + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DiscountItemDto(type=" + this.type + ", discountValue=" + this.discountValue + ')';
    }
}
