/*
 * Handles a Play Billing product-details query. It fills the ProductInfo2 array held in
 * callbackHolder.b, slot by slot, in the order of the requested productIds. It then runs
 * callbackHolder and closes the billing connection. Both of those steps happen whatever the
 * response, so the caller always hears back once.
 */
package com.lanletra;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

public final class ProductDetailsListener implements ProductDetailsResponseListener {

    /**
     * Requested IDs; the index of each ID decides where its product is stored.
     */
    public final String[] productIds;

    public final com.mbridge.msdk.internal.e8.a_2 callbackHolder;

    public final BillingClient billingClient;

    public final ProductDetailsListener2 owner;

    public ProductDetailsListener(ProductDetailsListener2 owner, String[] productIds, final com.mbridge.msdk.internal.e8.a_2 callbackHolder, BillingClient billingClient) {
        this.productIds = productIds;
        this.callbackHolder = callbackHolder;
        this.billingClient = billingClient;
        this.owner = owner;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult res) {
        final com.mbridge.msdk.internal.e8.a_2 callbackHolder = this.callbackHolder;
        try {
            // For example, with productIds ["a","b"] and details returned only for "b", slot 1 is
            // filled and slot 0 keeps its previous content.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Place each product at the index of its requested id
                for (ProductDetails detail : res.getProductDetailsList()) {
                    final ProductInfo2 item = new ProductDetailsItem(owner.owner.owner, detail);
                    for (int i = 0; i < productIds.length; i++) {
                        // The loop stops at the first matching index, so a duplicated ID fills
                        // only its earliest slot.
                        if (item.productId.equals(productIds[i])) {
                            ((ProductInfo2[]) callbackHolder.b)[i] = item;
                            break;
                        }
                    }
                }
            } else {
                // BILLING_UNAVAILABLE is skipped quietly; any other non-OK code is thrown only so
                // it gets printed and reported.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportException(null, t);
        }
        // Runs after the response is handled, even when it failed, so the caller sees whatever
        // slots were filled.
        callbackHolder.run();
        try {
            // The listener owns closing the client; a failure to close is reported and then
            // ignored.
            billingClient.endConnection();
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportException(null, t);
        }
    }
}
