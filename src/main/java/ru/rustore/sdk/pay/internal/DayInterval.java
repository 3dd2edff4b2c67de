/*
 * Countable interval measured in days that holds only the count. Equality and hashing both go
 * through getCount.
 */
package ru.rustore.sdk.pay.internal;

public final class DayInterval implements Countable {
    public final int count;

    /**
     * Any int is accepted, including zero and negative values; no range check is made.
     */
    public DayInterval(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayInterval)) {
            return false;
        }
        DayInterval dayInterval = (DayInterval) obj;
        return getCount() == dayInterval.getCount();
    }

    @Override // ru.rustore.sdk.pay.internal.Countable
    public final int getCount() {
        return this.count;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a count of 3 hashes to 3.
        return Integer.hashCode(getCount());
    }

    @Override
    public final String toString() {
        return new StringBuilder("Day(count=").append(getCount()).append(')').toString();
    }
}
