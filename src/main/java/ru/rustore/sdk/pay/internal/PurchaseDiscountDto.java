/*
 * Holds a base price and a discounts collection, compared and hashed by both.
 */
package ru.rustore.sdk.pay.internal;

import kotlin.collections.builders.b_2;

public final class PurchaseDiscountDto {
    public final int basePrice;
    public final b_2 discounts;

    public PurchaseDiscountDto(int i, b_2 discounts) {
        this.basePrice = i;
        this.discounts = discounts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PurchaseDiscountDto) && this.basePrice == ((PurchaseDiscountDto) obj).basePrice && this.discounts.equals(((PurchaseDiscountDto) obj).discounts);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * basePrice + the discounts hash. For example, a basePrice of 100 with a
        // discounts hash of 7 gives 3107.
        return this.discounts.hashCode() + (Integer.hashCode(this.basePrice) * 31);
    }

    @Override
    public final String toString() {
        return "PurchaseDiscountDto(basePrice=" + this.basePrice + ", discounts=" + this.discounts + ")";
    }
}
