// Stand-in for RuStore pay (ru.rustore.sdk.pay.model): a price in minor units.
package ru.rustore.sdk.pay.model;

public final class Price {
    private final int value;

    public Price(int value) { this.value = value; }

    public int getValue() { return value; }
}
