/*
 * Callback receiving purchase-flow results; PurchaseClientImpl always passes a null purchase list
 * to it.
 */
package com.lanrania.sdk.iap;

import com.jaldatia.bazaar.billing.q_2;

import java.util.ArrayList;

public interface PurchaseUpdateListener {
    /**
     * Listener for purchase flow.
     */
    void onPurchasesUpdated(final q_2 result,
                            final ArrayList<PurchaseData2> purchases);
}
