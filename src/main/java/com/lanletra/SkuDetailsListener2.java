/*
 * Second step of the product lookup: takes the details returned for in-app skus, wraps each in a
 * SkuDetailsStore, stores it in the request's payload at its sku's index, then queries
 * subscription skus and hands off to SkuDetailsListener. A failed in-app result does not stop the
 * chain, because the subscription query is still made. Only if building or starting that query
 * throws does this class end the connection and run the request.
 */
package com.lanletra;

import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingResult;
import com.xiaomi.billingclient.api.SkuDetails;
import com.xiaomi.billingclient.api.SkuDetailsParams;
import com.xiaomi.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

    public final class SkuDetailsListener2 implements SkuDetailsResponseListener {
        public final ProductRequest productHolder;
        public final BillingStateListener owner;
        public final BillingClient billingClient;
        public final String[] skus;

        public SkuDetailsListener2(BillingStateListener owner, String[] skus, ProductRequest productHolder,
                            BillingClient billingClient) {
            this.skus = skus;
            this.productHolder = productHolder;
            this.billingClient = billingClient;
            this.owner = owner;
        }

        @Override
        public void onSkuDetailsResponse(BillingResult result, List list) {
            BillingClient billingClient = this.billingClient;
            ProductRequest productHolder = this.productHolder;
            String[] skus = this.skus;
            try {
                if (result.getResponseCode() == 0) {
                    // A product whose contentId matches no sku is dropped; if a sku appears twice,
                    // only its first index is filled, because the search stops at the first match.
                    for (SkuDetails skuDetails : (List<SkuDetails>) list) {
                        PurchaseItem product = new SkuDetailsStore(this.owner.owner, skuDetails);
                        for (int i = 0; i < skus.length; i++) {
                            String sku = skus[i];
                            if (product.contentId.equals(sku)) {
                                ((PurchaseItem[]) productHolder.payload)[i] = product;
                                break;
                            }
                        }
                    }
                } else if (result.getResponseCode() != 3)
                    throw new Exception("Billing error " + result.getResponseCode() +
                            " | " + result.getDebugMessage());
            } catch (Throwable th) {
                th.printStackTrace();
                App.reportError(null, th);
            }
            try {
                ArrayList<String> skuList = new ArrayList<>();
                for (String sku : skus) {
                    // Only "subs_" skus go to this query, matching the "inapp_" filter of the
                    // first one; null entries are skipped.
                    if (sku != null && sku.startsWith("subs_"))
                        skuList.add(sku);
                }
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(skuList).setType("subs").build();
                billingClient.querySkuDetailsAsync(params,
                        new SkuDetailsListener(this, skus, productHolder, billingClient));
            } catch (Throwable th) {
                th.printStackTrace();
                App.reportError(null, th);
                try {
                    billingClient.endConnection();
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    App.reportError(null, th2);
                }
                productHolder.run();
            }
        }
    }
