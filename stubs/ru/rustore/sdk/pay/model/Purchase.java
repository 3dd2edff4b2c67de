// Stand-in for RuStore pay (ru.rustore.sdk.pay.model).
package ru.rustore.sdk.pay.model;

public abstract class Purchase {
    private final PurchaseId id;

    protected Purchase(PurchaseId id) { this.id = id; }

    public PurchaseId getPurchaseId() { return id; }
}
