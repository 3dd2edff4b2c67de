/*
 * Receives the result of a Google Play Billing product details query, stores each returned product
 * as a ProductItem in the request's payload array, then runs the request and closes the billing
 * client. A product's slot is the index of its id in cSkuList, so results follow the order of the
 * query, not of the response. The request runs whether the query succeeded, failed or found
 * billing unavailable, and the connection is ended after it every time.
 */
package com.lanletra;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    
    public final ProductRequest request;
    public final BillingClient client;
    /**
     * Product ids in query order; position x here is slot x in request.payload, which must be a
     * PurchaseItem array at least this long.
     */
    public final String[] cSkuList;
    public final InAppProductsListener listener;
    
    public ProductDetailsCallback(InAppProductsListener listener, String[] skuList, ProductRequest request, BillingClient client) {
        cSkuList = skuList;
        this.request = request;
        this.client = client;
        this.listener = listener;
    }
    
    
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult querySkuDetails) {
        ProductRequest request = this.request;
        
        // Handle the billingResult
        try {
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for(ProductDetails product : querySkuDetails.getProductDetailsList()) {
                    // Each product is wrapped before matching; with cSkuList {"a", "b"}, a
                    // response holding only "b" fills slot 1.
                    PurchaseItem item = new ProductItem(listener.parent.parent, product);
                    
                    // Match the skudetails to the request with the order of the query option.
                    for(int x = 0; x < cSkuList.length; x++) {
                        // Ids not in cSkuList are dropped. Unmatched slots keep what
                        // request.payload already held.
                        if(item.contentId.equals(cSkuList[x])) {
                            ((PurchaseItem[]) request.payload)[x] = item;
                            break;
                        }
                    }
                }
            }
            else if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
            }
        }
        catch(Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
        }
        
        // Runs after success and failure alike, so the request has to cope with slots that were
        // never filled.
        request.run();
        
        try {
            // The client is closed only after the request has run; errors while closing are logged
            // and ignored.
            client.endConnection();
        }
        catch(Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
        }
    }
    
}
