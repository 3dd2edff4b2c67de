// Stand-in for the Xiaomi billing client (com.xiaomi.billingclient.api).
package com.xiaomi.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, java.util.List<Purchase> purchases);
}
