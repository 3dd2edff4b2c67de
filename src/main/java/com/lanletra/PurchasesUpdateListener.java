/*
 * Handles the billing client's purchase update for one XiaomiSkuProduct, records in
 * PurchaseFulfillmentTask whether the product was found purchased, and then runs that task. The
 * billing client sits in a one-element array that is shared with the acknowledgement callback. The
 * connection is ended here unless an acknowledgement request was started, in which case it stays
 * open for that request.
 */
package com.lanletra;

import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingResult;
import com.xiaomi.billingclient.api.Purchase;
import com.xiaomi.billingclient.api.PurchasesUpdatedListener;

import java.util.Iterator;
import java.util.List;

public final class PurchasesUpdateListener implements PurchasesUpdatedListener {
    public final PurchaseFulfillmentTask purchaseState;
    public final BillingClient[] billingClients;
    public final XiaomiSkuProduct owner;

    public PurchasesUpdateListener(XiaomiSkuProduct owner, PurchaseFulfillmentTask purchaseState, BillingClient[] billingClients) {
        this.purchaseState = purchaseState;
        this.billingClients = billingClients;
        this.owner = owner;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        PurchaseFulfillmentTask purchaseState = this.purchaseState;
        BillingClient[] billingClients = this.billingClients;
        boolean closeConnection = true;
        try {
            int responseCode = billingResult.getResponseCode();
            // Response 10 returns at once, so the connection is not ended and purchaseState is not
            // run.
            if (responseCode == 10) {
                return;
            }
            if (responseCode == 0) {
                purchaseState.success = false;
                // State 1 records success and, if the purchase is unacknowledged, sends an
                // acknowledgement, then stops scanning. State 2 records success but keeps looking
                // for a state-1 entry. Other states change nothing, so with no match success stays
                // false.
                if (purchases != null) {
                    Iterator iterator = purchases.iterator();
                    while (iterator.hasNext()) {
                        Purchase purchase = (Purchase) iterator.next();
                        if (purchase.getPurchaseState() == 1) {
                            purchaseState.success = true;
                            purchaseState.purchaseToken = owner.productId;
                            if (!purchase.isAcknowledged()) {
                                try {
                                    billingClients[0].acknowledgePurchase(purchase.getPurchaseToken(), new com.mbridge.msdk.internal.g3.a_2(billingClients, (byte) 26));
                                    // the connection stays open for the acknowledgement
                                    closeConnection = false;
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    App.logError(null, e);
                                }
                            }
                            break;
                        } else if (purchase.getPurchaseState() == 2) {
                            purchaseState.success = true;
                            purchaseState.purchaseToken = owner.productId;
                        }
                    }
                }
            } else if (responseCode == 7) {
                // Code 7 is recorded as success with the product id, and code 1 as failure without
                // touching purchaseToken.
                purchaseState.success = true;
                purchaseState.purchaseToken = owner.productId;
            } else if (responseCode == 1) {
                purchaseState.success = false;
            } else {
                // Any other code is thrown and caught below, which leaves success at its previous
                // value, and then the connection closes and the task runs.
                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
            App.logError(null, e2);
        }
        if (closeConnection) {
            try {
                billingClients[0].endConnection();
            } catch (Throwable e3) {
                e3.printStackTrace();
                App.logError(null, e3);
            }
        }
        // Runs on every path except the early return for code 10, including after errors.
        purchaseState.run();
    }
}
