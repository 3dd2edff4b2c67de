/*
 * Handles the response to a Google Play Billing purchases query. It sets callback.updateAvailable and
 * purchaseToken from the returned purchases and acknowledges a purchased item that has not been
 * acknowledged yet. It runs the callback exactly once, then closes the billing connection unless
 * an acknowledgement was started.
 */
package com.lanletra;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class PurchasesQueryListener implements PurchasesResponseListener {

    public final BillingClient client;
    public final OwnershipState callback;

    public PurchasesQueryListener(BillingClient client, OwnershipState callback) {
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        BillingClient bcl = client;
        OwnershipState callback = this.callback;
        boolean acknowledging = false;
        try {
            // A non-OK response is thrown into the outer catch, which reports it and skips the
            // loop, so callback.updateAvailable keeps whatever value it had before.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());

            callback.updateAvailable = Boolean.FALSE;
            for (Object o : list) {
                Purchase pu = (Purchase) o;
                // State 1 is PURCHASED. It sets TRUE, stores the first product id (not the
                // purchase token) as purchaseToken, and stops the scan.
                if (pu.getPurchaseState() == 1) {
                    callback.updateAvailable = Boolean.TRUE;
                    callback.updateInfo = pu.getProducts().get(0);
                    if (!pu.isAcknowledged())
                        try {
                            // The acknowledgement is requested on the same client. If starting it
                            // fails, the failure is reported, but success stays TRUE.
                            bcl.acknowledgePurchase(AcknowledgePurchaseParams
                                    .newBuilder()
                                    .setPurchaseToken(pu.getPurchaseToken())
                                    .build(),
                                    new BillingAckListener(bcl)
                            );
                            acknowledging = true;
                        } catch (final Throwable ex) {
                            ex.printStackTrace();
                            App.reportError(null, ex);
                        }
                    break;
                } else if (pu.getPurchaseState() == 2) {
                    callback.updateAvailable = Boolean.TRUE;
                    callback.updateInfo = pu.getProducts().get(0);
                }
            }
        } catch (final Throwable ex) {
            ex.printStackTrace();
            App.reportError(null, ex);
        }

        callback.run();
        // the connection stays open while an acknowledgement is pending
        if (!acknowledging)
            try {
                bcl.endConnection();
            } catch (final Throwable ex) {
                ex.printStackTrace();
                App.reportError(null, ex);
            }
    }

}
