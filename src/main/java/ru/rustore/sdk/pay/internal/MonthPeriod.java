/*
 * Countable period measured in months, used as a plan interval. The count is stored without a
 * check, so zero or a negative count is possible. Equality and the hash depend on the count alone.
 */
package ru.rustore.sdk.pay.internal;

public final class MonthPeriod implements Countable {
    public final int count;

    public MonthPeriod(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof MonthPeriod && this.count == ((MonthPeriod) other).count;
        } else {
            return true;
        }
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public String toString() {
        return "Month(count=" + this.count + ')';
    }
}
