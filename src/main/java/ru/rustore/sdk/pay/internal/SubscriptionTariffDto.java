/*
 * An immutable tariff record holding price, period type, duration and tariff type. Two records are
 * equal only when all four fields match.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionTariffDto {

    public final int price;

    @NotNull
    public final String periodType;

    public final int duration;

    @NotNull
    public final String tariffType;

    public SubscriptionTariffDto(
            int price,
            @NotNull String periodType,
            int duration,
            @NotNull String tariffType
    ) {
        this.price = price;
        this.periodType = periodType;
        this.duration = duration;
        this.tariffType = tariffType;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof SubscriptionTariffDto)) return false;

        SubscriptionTariffDto that = (SubscriptionTariffDto) o;

        // Fields are compared in declaration order, and the first mismatch returns false at once.
        if (this.price != that.price) return false;

        if (!this.periodType.equals(that.periodType)) return false;

        if (this.duration != that.duration) return false;

        if (!this.tariffType.equals(that.tariffType)) return false;

        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. Integer.hashCode returns the
        // int itself, so price 100 starts the result at 100, and the next step is 100*31 plus
        // periodType's hash. Overflow wraps silently.
        int result = Integer.hashCode(this.price);
        result = result * 31 + this.periodType.hashCode();
        result = result * 31 + Integer.hashCode(this.duration);
        result = result * 31 + this.tariffType.hashCode();
        return result;
    }

    public final String toString() {
        return "SubscriptionTariffDto(price=" + this.price + ", periodType=" + this.periodType + ", duration=" + this.duration + ", tariffType=" + this.tariffType + ")";
    }
}
