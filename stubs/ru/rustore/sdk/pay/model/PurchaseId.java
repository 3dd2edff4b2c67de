// Stand-in for RuStore pay (ru.rustore.sdk.pay.model).
package ru.rustore.sdk.pay.model;

public final class PurchaseId {
    private final String value;

    public PurchaseId(String value) { this.value = value; }

    public String getValue() { return value; }
}
