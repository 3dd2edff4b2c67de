/*
 * Starts the product lookup once the billing connection is set up. On success it sizes the
 * request's payload array to the sku list, asks the billing client for details of the "inapp_"
 * skus and hands off to SkuDetailsListener2, which continues the chain. On any other outcome it
 * closes the connection and runs the request itself, so the requester is called back whether or
 * not the lookup began.
 */
package com.lanletra;

import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingClientStateListener;
import com.xiaomi.billingclient.api.BillingResult;
import com.xiaomi.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

    public final class BillingStateListener implements BillingClientStateListener {
        public final ProductRequest productHolder;
        public final BillingClient billingClient;
        public final XiaomiStore owner;
        public final String[] skus;

        public BillingStateListener(XiaomiStore owner, ProductRequest productHolder, String[] skus,
                                     BillingClient billingClient) {
            this.productHolder = productHolder;
            this.skus = skus;
            this.billingClient = billingClient;
            this.owner = owner;
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            BillingClient billingClient = this.billingClient;
            String[] skus = this.skus;
            ProductRequest productHolder = this.productHolder;
            try {
                if (result.getResponseCode() == 0) {
                    // There is one slot per input sku, in the same order, so later listeners can
                    // fill slot i for skus[i]; slots with no matching product stay null.
                    productHolder.payload = new PurchaseItem[skus.length];
                    ArrayList<String> list = new ArrayList<>();
                    for (String sku : skus) {
                        if (sku != null && sku.startsWith("inapp_"))
                            list.add(sku);
                    }
                    SkuDetailsParams params = SkuDetailsParams.newBuilder()
                            .setSkusList(list).setType("inapp").build();
                    billingClient.querySkuDetailsAsync(params,
                            new SkuDetailsListener2(this, skus, productHolder, billingClient));
                    // Returning here skips endConnection and run, so the connection stays open for
                    // the pending query.
                    return;
                }
                // Code 3 falls through without a report, while any other nonzero code is reported
                // as an exception; both reach the cleanup below.
                if (result.getResponseCode() != 3)
                    throw new Exception("Billing error " + result.getResponseCode()
                            + " | " + result.getDebugMessage());
            } catch (Throwable th) {
                th.printStackTrace();
                App.reportError(null, th);
            }
            try {
                billingClient.endConnection();
            } catch (Throwable ignore) {
                ignore.printStackTrace();
                App.reportError(null, ignore);
            }
            productHolder.run();
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    }
