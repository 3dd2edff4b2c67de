/*
 * Abstract store product that holds its AppStore plus name, description, price and currency; each
 * subclass implements fetchDetails.
 */
package com.lanletra;

public abstract class ProductInfo {
    public final AppStore store;

    public String productName;

    public String productDesc;

    public Double price;

    public String currency;

    public ProductInfo(AppStore store) {
        this.store = store;
    }

    public abstract void fetchDetails(DialogShowTask onSuccess, PurchaseFulfillmentTask onFailure);
}
