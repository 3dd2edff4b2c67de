/*
 * Handles the in-app purchase query started by BillingConnectionListener. If any purchase is in
 * the purchased state, it marks the shared OwnershipState as successful, stores that purchase's
 * first product id, and acknowledges the purchase if needed. If no purchase is found, it starts a
 * subscription query handled by PurchasesQueryListener and returns at once. Otherwise it runs the
 * callback, then ends the billing connection unless an acknowledgement is still pending.
 */
package com.lanletra;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

public final class InAppPurchaseQueryListener implements PurchasesResponseListener {

    public final OwnershipState state;
    public final BillingClient billingClient;

    public InAppPurchaseQueryListener(BillingClient billingClient, OwnershipState state) {

        this.state = state;
        this.billingClient = billingClient;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List purchases) {
        BillingClient client = this.billingClient;
        OwnershipState callback = this.state;
        // Set while an acknowledgement is pending; the connection is then left open
        boolean acknowledging = false;

        try {
            // A non-zero code skips the scan and leaves success at its prior value. Unless that
            // value was TRUE, the subscription query below still runs.
            if(result.getResponseCode() != 0) {
                throw new Exception("Billing error " + result.getResponseCode() + " | " + result.getDebugMessage());
            }

            // Reset before the scan, so an empty list also counts as no purchase.
            callback.updateAvailable = Boolean.FALSE;
            for (Purchase purchase : (List<Purchase>) purchases) {
                // State 1 is Purchase.PurchaseState.PURCHASED; pending purchases (state 2) are not
                // counted.
                if (purchase.getPurchaseState() == 1) {
                    callback.updateAvailable = Boolean.TRUE;
                    // The field receives the first product id of the purchase, not the value of
                    // getPurchaseToken().
                    callback.updateInfo = purchase.getProducts().get(0);
                    if (!purchase.isAcknowledged()) {
                        try {
                            client.acknowledgePurchase(AcknowledgePurchaseParams
                                    .newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build(),
                            new BillingAckListener(client));
                            // Set only after acknowledgePurchase returns without throwing. If the
                            // call fails, the connection is ended below as usual.
                            acknowledging = true;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            App.logError((String)null, e);
                        }
                    }
                    // Only the first purchased entry is used, and any later ones are ignored.
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.logError((String)null, e);
        }

        if(!Boolean.TRUE.equals(callback.updateAvailable)) {
            try {
                // Returning here means this method neither runs the callback nor ends the
                // connection.
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesQueryListener(client, callback));
                return;
            } catch (Throwable e) {
                // If starting the subscription query throws, control falls through and the
                // callback runs with success not TRUE.
                e.printStackTrace();
                App.logError((String)null, e);
            }
        }

        callback.run();

        // While an acknowledgement is pending, the connection stays open; the client is handed to
        // the listener given to acknowledgePurchase.
        if(!acknowledging) {
            try {
                client.endConnection();
            } catch (Throwable e) {
                e.printStackTrace();
                App.logError((String)null, e);
            }
        }

    }
}
