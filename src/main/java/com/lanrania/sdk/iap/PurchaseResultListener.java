/*
 * Single-method callback through which startConnection reports its connection outcome as a q_2
 * value.
 */
package com.lanrania.sdk.iap;

import com.jaldatia.bazaar.billing.q_2;

public interface PurchaseResultListener {
    void onResult(q_2 result);
}
