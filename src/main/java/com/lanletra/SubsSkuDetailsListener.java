/*
 * Final stage of the Xiaomi product lookup. It matches subscription SKU details against the
 * requested names, closes the billing connection and runs the callback. It fills the same array
 * through callback.b as InAppSkuDetailsListener and reaches the store through that listener's
 * owner. The callback runs after every response, failed ones included.
 */
package com.lanletra;

import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingResult;
import com.xiaomi.billingclient.api.SkuDetails;
import com.xiaomi.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SubsSkuDetailsListener implements SkuDetailsResponseListener {
    public final InAppSkuDetailsListener owner;
    public final String[] itemNames;
    public final com.mbridge.msdk.internal.e8.a_2 callback;
    public final BillingClient billingClient;

    public SubsSkuDetailsListener(InAppSkuDetailsListener owner, String[] itemNames, com.mbridge.msdk.internal.e8.a_2 callback, BillingClient billingClient) {
        this.itemNames = itemNames;
        this.callback = callback;
        this.billingClient = billingClient;
        this.owner = owner;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        com.mbridge.msdk.internal.e8.a_2 callback = this.callback;
        try {
            // Code 0 fills matching slots, code 3 is ignored and other codes are logged. Either
            // way the connection is then closed and the callback run.
            if (billingResult.getResponseCode() == 0) {
                for (SkuDetails item : skuDetailsList) {
                    ProductItem product = new XiaomiSkuProduct(owner.owner.store, item);

                    // A product fills only the first slot whose requested name equals its
                    // productId; details matching no name are dropped.
                    for (int i = 0; i < itemNames.length; i++) {
                        if (product.productId.equals(itemNames[i])) {
                            ((ProductItem[]) callback.b)[i] = product;
                            break;
                        }
                    }
                }
            } else if (billingResult.getResponseCode() != 3) {
                throw new Exception("Billing error " + billingResult.getResponseCode() + " | "
                        + billingResult.getDebugMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
        }

        try {
            // A failing endConnection is logged but does not stop the callback from running.
            billingClient.endConnection();
        } catch (Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
        }

        callback.run();
    }
}
