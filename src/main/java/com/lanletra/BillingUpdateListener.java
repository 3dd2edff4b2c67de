/*
 * Receives Play Billing purchase updates and turns them into a yes/no purchase result on the
 * shared PurchaseSuccessHandler, recording the host item's product when something counts as
 * bought. A completed purchase that is not yet acknowledged is acknowledged through the first
 * client in the array, and in that case the connection is left open. In every other case the
 * connection is ended after the handler runs. The handler's run() is called once per update,
 * whatever the response code or failure.
 */
package com.lanletra;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class BillingUpdateListener implements PurchasesUpdatedListener {

    public final PurchaseSuccessHandler status;
    /**
     * The first element is the client used both to acknowledge and to end the connection; the same
     * array is also handed to the acknowledgement callback.
     */
    public final BillingClient[] clients;
    public final ProductItem host;

    public BillingUpdateListener(ProductItem host, PurchaseSuccessHandler status, BillingClient[] clients) {
        this.status = status;
        this.clients = clients;
        this.host = host;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        BillingClient[] clients = this.clients;
        PurchaseSuccessHandler status = this.status;
        BasePurchase host = this.host;
        // Cleared only once an acknowledgement request has been issued, so the connection is not
        // ended while that request is outstanding.
        boolean needsClose = true;
        try {
            switch (billingResult.getResponseCode()) {
                case BillingResponseCode.OK:
                    // Reset first so that a null list, or one with no purchased or pending entry,
                    // reports false.
                    status.purchased = false;
                    if ( purchases != null ) {
                        for (Purchase purchase : purchases) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                status.purchased = true;
                                status.product = host.product;
                                if (!purchase.isAcknowledged()) {
                                    // acknowledge the payment
                                    try {
                                        clients[0].acknowledgePurchase(
                                                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                                                new com.google.android.material.behavior.b_2(clients, (byte) 28)
                                        );
                                        needsClose = false;
                                    } catch ( Throwable t ) {
                                        t.printStackTrace();
                                        App.logToCrashlytics(null, t);
                                    }
                                }
                                // Leaves the loop at the first completed purchase; pending entries
                                // met earlier only set the flag, and scanning continues past them.
                                break;
                            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                status.purchased = true; // pending counts as purchased
                                status.product = host.product;
                            }
                        }
                    }
                    break;
                case BillingResponseCode.ITEM_ALREADY_OWNED:
                    status.purchased = true;
                    status.product = host.product;
                    break;
                case BillingResponseCode.USER_CANCELED:
                    status.purchased = false;
                    break;
                // Other codes are thrown here and logged by the catch below; purchased keeps
                // whatever value it held before this update.
                default:
                    throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.logToCrashlytics(null, e);
        }
        // Sits outside the try, so the handler is called even when the update was an error.
        status.run();
        if ( needsClose ) {
            try {
                clients[0].endConnection();
            } catch ( Throwable t ) {
                t.printStackTrace();
                App.logToCrashlytics(null, t);
            }
        }
    }
}
