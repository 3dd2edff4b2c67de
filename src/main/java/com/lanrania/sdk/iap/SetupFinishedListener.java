/*
 * Callback that receives the outcome of PurchaseClientImpl.startConnection.
 */
package com.lanrania.sdk.iap;

import com.jaldatia.bazaar.billing.q_2;

public interface SetupFinishedListener {
    void onSetupFinished(final q_2 result);
}
