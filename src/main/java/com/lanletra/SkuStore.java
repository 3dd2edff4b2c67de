/*
 * Reacts to billing setup for a product lookup by querying details for the requested SKU ids that
 * start with "inapp_". On a successful setup it sizes productCallback.b to one slot per requested
 * id, including ids that were filtered out. It then hands the query result to SkuDetailsListener
 * and returns without closing the connection or running the callback. On any other outcome it ends
 * the connection and runs productCallback directly.
 */
package com.lanletra;

import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingClientStateListener;
import com.xiaomi.billingclient.api.BillingResult;
import com.xiaomi.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

public final class SkuStore implements BillingClientStateListener {
    public final com.mbridge.msdk.internal.e8.a_2 productCallback;
    public final String[] skuIds;
    public final BillingClient billingClient;
    public final AmazonStore host;
    public SkuStore(AmazonStore host, com.mbridge.msdk.internal.e8.a_2 productCallback, String[] skuIds, BillingClient billingClient) {
        this.productCallback = productCallback;
        this.skuIds = skuIds;
        this.billingClient = billingClient;
        this.host = host;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        BillingClient billingClient = this.billingClient;
        String[] skuIds = this.skuIds;
        com.mbridge.msdk.internal.e8.a_2 productCallback = this.productCallback;
        try {
            if (billingResult.getResponseCode() == 0) {
                productCallback.b = new ProductInfo2[skuIds.length];
                ArrayList inappSkuList = new ArrayList();
                for (String skuId : skuIds) {
                    // Null ids and ids without the prefix are skipped, so the query may list fewer
                    // SKUs than skuIds holds.
                    if (skuId != null && skuId.startsWith("inapp_")) {
                        inappSkuList.add(skuId);
                    }
                }
                billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(inappSkuList).setType("inapp").build(), new SkuDetailsListener(this, skuIds, productCallback, billingClient));
                return;
            } else if (billingResult.getResponseCode() != 3) {
                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
        }
        try {
            billingClient.endConnection();
        } catch (Throwable e2) {
            e2.printStackTrace();
            App.logError(null, e2);
        }
        productCallback.run();
    }
}
