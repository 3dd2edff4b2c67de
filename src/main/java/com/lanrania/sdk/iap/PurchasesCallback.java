package com.lanrania.sdk.iap;

import com.jaldatia.bazaar.billing.q_2;

import java.util.ArrayList;

public interface PurchasesCallback {

    /**
     * Receives the result of a request together with the purchase list.
     *
     * @param responseResult {@link q_2} of the result
     * @param purchaseList the list of purchases
     */
    void onPurchasesResult(q_2 responseResult, ArrayList purchaseList);
}
