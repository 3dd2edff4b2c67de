/*
 * Second step of the product lookup. It receives the one-time product details and puts each one
 * into the request's result array at the index of its matching id, then queries the subscription
 * products. The subscription query runs whether or not the first query succeeded, so a failed
 * in-app lookup only gets reported. From then on ProductDetailsCallback takes over the request;
 * this listener completes the request and closes the client only if starting that query throws.
 */
package com.lanletra;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.ArrayList;
import java.util.List;

public final class InAppProductsListener implements ProductDetailsResponseListener {
    public final String[] productIds;
    public final ProductRequest holder;
    public final BillingClient client;
    public final BillingSetupListener3 parent;

    public InAppProductsListener(BillingSetupListener3 parent, String[] productIds, ProductRequest holder, BillingClient client) {
        this.productIds = productIds;
        this.holder = holder;
        this.client = client;
        this.parent = parent;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        BillingClient client = this.client;
        ProductRequest holder = this.holder;
        String productIds[] = this.productIds;
        try {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                List<ProductDetails> products = queryProductDetailsResult.getProductDetailsList();
                for (ProductDetails product: products) {
                    // Each detail is wrapped using the store object held by the setup listener;
                    // the wrapper's contentId is then used to find its slot.
                    PurchaseItem item = new ProductItem(parent.parent, product);
                    for (int i = 0; i < productIds.length; i++) {
                        // The first matching index wins: a detail whose id is not in productIds is
                        // dropped, and when ids are duplicated only the first slot is filled.
                        if (item.contentId.equals(productIds[i])) {
                            ((PurchaseItem[])holder.payload)[i] = item;
                            break;
                        }
                    }
                }
            } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportException(null, t);
        }
        // Runs after both success and failure of the in-app step, so errors there do not stop the
        // subscription lookup.
        try {
            List<QueryProductDetailsParams.Product> subscriptions = new ArrayList<>();
            for (String productId: this.productIds) {
                // Only "subs_" ids are requested here, because the "inapp_" ones were handled by
                // the setup listener; null ids are skipped.
                if (productId != null && productId.startsWith("subs_"))
                    subscriptions.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.SUBS).build());
            }
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(subscriptions).build();
            client.queryProductDetailsAsync(params, new ProductDetailsCallback(this, productIds, holder, client));
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportException(null, t);
            // The request is completed here only when starting the query fails; otherwise the
            // subscription callback is responsible for it.
            holder.run();
            try {
                client.endConnection();
            } catch (Throwable ex) {
                ex.printStackTrace();
                App.reportException(null, ex);
            }
        }
    }
}
