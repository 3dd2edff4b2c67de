/*
 * Value object that records whether white-label mode is on for a purchase; two instances are equal
 * exactly when their flags match.
 */
package ru.rustore.sdk.pay.internal;

public final class PurchaseBranding {
    public final boolean whiteLabelEnabled;

    public PurchaseBranding(boolean whiteLabelEnabled) {
        this.whiteLabelEnabled = whiteLabelEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof PurchaseBranding && this.whiteLabelEnabled == ((PurchaseBranding) other).whiteLabelEnabled;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.whiteLabelEnabled);
    }

    @Override
    public String toString() {
        return "PurchaseBranding(whiteLabelEnabled=" + this.whiteLabelEnabled + ')';
    }
}
