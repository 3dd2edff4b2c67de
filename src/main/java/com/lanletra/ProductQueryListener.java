/*
 * Handles the first product-details reply for a BillingManager, then chains a second query for
 * subscriptions. Each returned product goes into productSlots at the index where its id appears in
 * productIds. The second query passes the same ids, slots and client to a ProductDetailsCallback.
 * If that query cannot be started, productSlots is run at once and the billing connection is
 * closed.
 */
package com.lanletra;

import com.android.billingclient.api.QueryProductDetailsParams;

public final class ProductQueryListener implements com.android.billingclient.api.ProductDetailsResponseListener {

    public final com.android.billingclient.api.BillingClient billingClient;

    public final java.lang.String[] productIds;

    public final com.lanletra.ProductSlots productSlots;

    public final com.lanletra.BillingManager owner;

    public ProductQueryListener(
            final com.lanletra.BillingManager owner,
            final java.lang.String[] productIds,
            final com.lanletra.ProductSlots productSlots,
            final com.android.billingclient.api.BillingClient billingClient
    ) {
        this.productIds = productIds;
        this.productSlots = productSlots;
        this.billingClient = billingClient;
        this.owner = owner;
    }

    @Override
    public final void onProductDetailsResponse(
            final com.android.billingclient.api.BillingResult billingResult,
            final com.android.billingclient.api.QueryProductDetailsResult productDetailsResult
    ) {
        final com.android.billingclient.api.BillingClient billingClient = this.billingClient;
        final com.lanletra.ProductSlots productSlots = this.productSlots;
        final java.lang.String[] productIds = this.productIds;
        try {
            if (billingResult.getResponseCode() == com.android.billingclient.api.BillingClient.BillingResponseCode.OK) {
                // Slots follow the order of productIds. Example: ids {"noads", "subs_month"} and a
                // reply with "subs_month" sets slots[1]; the break means only the first matching
                // id gets the product.
                for (final com.android.billingclient.api.ProductDetails productDetails : productDetailsResult.getProductDetailsList()) {
                    final com.lanletra.Product2 prod = new com.lanletra.ProductDetailsProduct(
                            owner.context,
                            productDetails
                    );
                    for (int ic = 0; ic < productIds.length; ic++) {
                        final String expected = productIds[ic];
                        if (prod.productId.equals(expected)) {
                            ((Product2[]) productSlots.slots)[ic] = prod;
                            break;
                        }
                    }
                }
            } else if (billingResult.getResponseCode() != com.android.billingclient.api.BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                throw new Exception(
                        new StringBuilder().append("Billing error ").append(billingResult.getResponseCode()).append(" | ").append(billingResult.getDebugMessage()).toString()
                );
            }
        } catch (final Throwable th) {
            th.printStackTrace();
            App.logToCrashlytics(null, th);
        }
        // This runs whatever the first reply was, even after an error, so the subscription lookup
        // is always tried.
        try {
            final java.util.ArrayList<QueryProductDetailsParams.Product> products = new java.util.ArrayList<QueryProductDetailsParams.Product>();
            for (final String productId : productIds) {
                // Only ids with the "subs_" prefix are asked for as subscriptions. Null entries in
                // productIds are skipped here, and the query is sent even when none match.
                if (productId != null && productId.startsWith("subs_")) {
                    products.add(
                            com.android.billingclient.api.QueryProductDetailsParams.Product
                                    .newBuilder()
                                    .setProductId(productId)
                                    .setProductType(com.android.billingclient.api.BillingClient.ProductType.SUBS)
                                    .build()
                    );
                }
            }
            billingClient.queryProductDetailsAsync(
                    com.android.billingclient.api.QueryProductDetailsParams
                            .newBuilder()
                            .setProductList(products)
                            .build(),
                    new ProductDetailsCallback(
                            this,
                            productIds,
                            productSlots,
                            billingClient
                    )
            );
        } catch (final Throwable th) {
            th.printStackTrace();
            App.logToCrashlytics(null, th);
            // If the query was not issued, no callback will come. Running productSlots here hands
            // on whatever slots were filled, and the connection is then closed.
            productSlots.run();
            try {
                billingClient.endConnection();
            } catch (final Throwable th2) {
                th2.printStackTrace();
                App.logToCrashlytics(null, th2);
            }
        }
    }

}
