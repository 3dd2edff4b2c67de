/*
 * Holds a product's store context, content id, name, price and currency; subclasses implement
 * deliver with a billing callback and a success task.
 */
package com.lanletra;

public abstract class PurchaseItem {
    public final StoreProvider context;
    public String contentId;
    public String name;
    public Double price;
    public String currency;

    public PurchaseItem(StoreProvider context) {
        this.context = context;
    }

    abstract public void deliver(BillingCallback billingCallback, PurchaseSuccessTask purchaseCallback);
}
