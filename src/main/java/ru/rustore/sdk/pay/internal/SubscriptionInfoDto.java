/*
 * Wraps a list of periods. Its equality and hash follow the list's own, comparing the elements in
 * order.
 */
package ru.rustore.sdk.pay.internal;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionInfoDto {

    @NotNull
    public final ArrayList periods;

    public SubscriptionInfoDto(
            @NotNull ArrayList periods
    ) {
        // The list is stored as given, so later changes to it through any other reference also
        // change this object's equality and hash.
        this.periods = periods;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof SubscriptionInfoDto)) return false;

        SubscriptionInfoDto other = (SubscriptionInfoDto) o;

        return this.periods.equals(other.periods);
    }

    public final int hashCode() {
        return this.periods.hashCode();
    }

    public final String toString() {
        return "SubscriptionInfoDto(periods=" + this.periods + ")";
    }
}
