/*
 * Handles the end of a billing connection attempt and starts the chain of product lookups. On
 * success it sizes the request's result array to match the product id list, then asks for details
 * of the one-time products; InAppProductsListener carries on from there. On a failure result, or
 * on any exception, it runs the request's callback at once and closes the client.
 */
package com.lanletra;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

public final class BillingSetupListener3 implements BillingClientStateListener {
    public final ProductRequest holder;
    public final String[] productIds;
    public final BillingClient client;
    public final GooglePlayBilling parent;

    public BillingSetupListener3(GooglePlayBilling parent, ProductRequest holder, String[] productIds, BillingClient client) {
        this.holder = holder;
        this.productIds = productIds;
        this.client = client;
        this.parent = parent;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        String productIds[] = this.productIds;
        BillingClient client = this.client;
        ProductRequest holder = this.holder;
        try {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Slots line up with productIds by index and stay null until a matching product
                // detail fills them, so the callback sees null for any product that was not found.
                holder.payload = new PurchaseItem[productIds.length];
                List<QueryProductDetailsParams.Product> inApps = new ArrayList<>();
                for (String productId: productIds) {
                    // Only ids with the "inapp_" prefix are queried here; null ids are skipped,
                    // and "subs_" ids are queried later by InAppProductsListener.
                    if (productId != null && productId.startsWith("inapp_"))
                        inApps.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build());
                }
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(inApps).build();
                client.queryProductDetailsAsync(params, new InAppProductsListener(this, productIds, holder, client));
                // Returning skips the holder.run() and endConnection below, because the
                // asynchronous query continues the work.
                return;
            } else {
                // BILLING_UNAVAILABLE falls through quietly to the callback; any other non-OK code
                // is reported as an exception first.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
                    throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
            }
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportException(null, t);
        }
        // Reached after any non-OK result or exception, so the request's callback still runs when
        // no lookup was started.
        holder.run();
        try {
            client.endConnection();
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportException(null, t);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() { }
}
