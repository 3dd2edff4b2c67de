/*
 * Callback for PurchaseClientImpl.queryPurchases; every failure the client detects itself arrives
 * with null purchases.
 */
package com.lanrania.sdk.iap;

import com.jaldatia.bazaar.billing.q_2;

import java.util.ArrayList;

public interface ProductsResponseListener {
    void onPurchasesResponse(final q_2 result,
                             final ArrayList<PurchaseData2> purchases);
}
