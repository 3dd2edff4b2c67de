/*
 * Callback receiving a q_2 result and a raw list; PurchaseClient's notifyPurchasesUpdated always
 * passes a null list.
 */
package com.lanrania.sdk.iap;

import java.util.ArrayList;

public interface ProductDetailsListener {
    void onProductDetails(com.jaldatia.bazaar.billing.q_2 result, ArrayList list);
}
