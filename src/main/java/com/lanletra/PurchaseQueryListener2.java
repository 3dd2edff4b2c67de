/*
 * Handles the result of a Play Billing purchase query by recording ownership in an OwnershipState
 * and then running it. A successful query resets the state to not owned. The state is then set
 * from the first purchased item, starting its acknowledgement if needed, or from pending items.
 * The billing connection is ended here unless an acknowledgement was started, in which case it is
 * left open for BillingAckListener.
 */
package com.lanletra;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class PurchaseQueryListener2 implements PurchasesResponseListener {
    public final OwnershipState callback;
    public final BillingClient billingClient;

    public PurchaseQueryListener2(BillingClient billingClient, OwnershipState callback) {
        this.callback = callback;
        this.billingClient = billingClient;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        final BillingClient client = this.billingClient;
        final OwnershipState callback = this.callback;
        boolean waitForAck = false;
        try {
            final int billingResultCode = billingResult.getResponseCode();
            // On a failed query the state's fields keep their previous values; the error is
            // reported, and the callback still runs.
            if (billingResultCode != BillingClient.BillingResponseCode.OK) {
                throw new Exception("Billing error " + billingResultCode + " | " + billingResult.getDebugMessage());
            } else {
                callback.updateAvailable = false;
                // A null list throws inside the try and is reported like a failed query.
                for (final Purchase purchase : list) {
                    // A purchased item ends the scan. A pending item sets the same fields but
                    // scanning goes on, so a later purchased item replaces its product id.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        callback.updateAvailable = true;
                        callback.updateInfo = (String) purchase.getProducts().get(0);
                        if (!purchase.isAcknowledged()) {
                            try {
                                client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new BillingAckListener(client));
                                waitForAck = true;
                            } catch (Throwable error) {
                                error.printStackTrace();
                                App.reportError(null, error);
                            }
                        }
                        break;
                    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        callback.updateAvailable = true;
                        callback.updateInfo = (String) purchase.getProducts().get(0);
                    }
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
            App.reportError(null, error);
        }

        // Runs on every path, including billing errors.
        callback.run();

        if (!waitForAck) {
            try {
                client.endConnection();
            } catch (Throwable error) {
                error.printStackTrace();
                App.reportError(null, error);
            }
        }
    } // onQueryPurchasesResponse
}
