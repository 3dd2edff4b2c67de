/*
 * First stage of a two-step Xiaomi billing product lookup. It handles the in-app SKU details, then
 * sends a subscription query whose answer goes to SubsSkuDetailsListener. Found products are
 * stored in the array reached through callback.b, each at the index of its matching requested
 * name. The billing connection stays open between the two steps. If the second query cannot be
 * started, the connection is closed here and the callback is run.
 */
package com.lanletra;

import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingResult;
import com.xiaomi.billingclient.api.SkuDetails;
import com.xiaomi.billingclient.api.SkuDetailsParams;
import com.xiaomi.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class InAppSkuDetailsListener implements SkuDetailsResponseListener {
    public final SkuStore owner;
    public final String[] itemNames;
    public final com.mbridge.msdk.internal.e8.a_2 callback;
    public final BillingClient billingClient;

    public InAppSkuDetailsListener(SkuStore owner, String[] itemNames, com.mbridge.msdk.internal.e8.a_2 callback, BillingClient billingClient) {
        this.itemNames = itemNames;
        this.callback = callback;
        this.billingClient = billingClient;
        this.owner = owner;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        BillingClient client = this.billingClient;
        com.mbridge.msdk.internal.e8.a_2 callback = this.callback;
        String[] itemNames = this.itemNames;

        try {
            // Code 0 fills matches, code 3 is passed over silently and any other code is logged as
            // an error. In every case the subscription query below still runs.
            if (billingResult.getResponseCode() == 0) {
                for (SkuDetails item : skuDetailsList) {
                    ProductItem product = new XiaomiSkuProduct(owner.store, item);
                    // Each product goes into the slot of the first requested name equal to its
                    // productId, so results keep the order of itemNames. Names with no returned
                    // details leave their slot unchanged. Example: itemNames [pro, subs_month] and
                    // a returned "pro" fill slot 0.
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
            List<String> subs_skus = new ArrayList<String>();
            for (String item : itemNames) {
                // Only names starting with "subs_" go to the subscription query, and null entries
                // are skipped. If no name qualifies, an empty list is still sent.
                if (item != null && item.startsWith("subs_")) {
                    subs_skus.add(item);
                }
            }

            client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(subs_skus)
                    .setType("subs").build(), new SubsSkuDetailsListener(this, itemNames, callback, client));
        } catch (Throwable e) {
            e.printStackTrace();
            App.logError(null, e);

            // If the second query throws, the connection is closed and the callback run here, the
            // two steps the subscription listener otherwise performs.
            try {
                client.endConnection();
            } catch (Throwable e2) {
                e2.printStackTrace();
                App.logError(null, e2);
            }

            callback.run();
        }
    }
}
