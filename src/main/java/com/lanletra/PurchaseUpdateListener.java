/*
 * Turns a Play Billing purchase update into the shared PurchaseSuccessTask. It sets whether the
 * owner's content counts as available and which content id that refers to, runs the task, and then
 * closes the billing connection. The client sits in slot 0 of an array shared with
 * BillingAckListener. The connection stays open only when an unacknowledged purchase was sent for
 * acknowledgement.
 */
package com.lanletra;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Iterator;
import java.util.List;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final PurchaseSuccessTask state;
    public final BillingClient[] billingClients;
    public final ProductItem owner;

    public PurchaseUpdateListener(ProductItem purchaseUtil, PurchaseSuccessTask stateHolder, BillingClient[] clientHolder) {
        this.state = stateHolder;
        this.billingClients = clientHolder;
        this.owner = purchaseUtil;
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult result, List list) {
        // Stays true only while an acknowledgement keeps the connection in use
        boolean handled = false;
        try {
            int responseCode = result.getResponseCode();
            // Code 0 is OK in the billing library; the flag is reset first, so a list with no
            // purchased or pending entry leaves the content unavailable.
            if (responseCode == 0) {
                this.state.updateAvailable = false;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        // State 1 is PURCHASED, which settles the result, so the scan stops here.
                        // State 2 (PENDING) also marks the content available but lets the loop
                        // keep looking for a completed purchase.
                        if (purchase.getPurchaseState() == 1) {
                            this.state.updateAvailable = true;
                            this.state.updateInfo = this.owner.contentId;
                            if (!purchase.isAcknowledged()) {
                                try {
                                    // The acknowledgement completes asynchronously, so the
                                    // connection is left for BillingAckListener rather than ended
                                    // below.
                                    this.billingClients[0].acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new BillingAckListener(this.billingClients));
                                    handled = true;
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                    App.t((String) null, th);
                                }
                            }
                            break;
                        } else if (purchase.getPurchaseState() == 2) {
                            this.state.updateAvailable = true;
                            this.state.updateInfo = this.owner.contentId;
                        }
                    }
                }
            } else if (responseCode == 7) {
                // Code 7 means the item is already owned, which counts as available without
                // looking at any purchase.
                this.state.updateAvailable = true;
                this.state.updateInfo = this.owner.contentId;
            } else if (responseCode != 1) {
                // Code 1, a user cancel, clears the flag below; any other code is raised here and
                // caught, and that path still reaches the task run and the connection close.
                throw new Exception("Billing error " + result.getResponseCode() + " | " + result.getDebugMessage());
            } else {
                this.state.updateAvailable = false;
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
            App.t((String) null, th2);
            // Any failure caught here ends the connection below.
            handled = false;
        }
        // The task runs on every path, including errors, before the connection is closed.
        this.state.run();
        if (!handled) {
            try {
                this.billingClients[0].endConnection();
            } catch (Throwable th3) {
                th3.printStackTrace();
                App.t((String) null, th3);
            }
        }
    }
}
