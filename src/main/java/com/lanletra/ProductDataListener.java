/*
 * Receives in-app purchase callbacks for one product data request; the purchase, update and user
 * data callbacks are empty. Only a response whose id matches the first stored request id is
 * handled. A successful status fills the group's payload with one PurchaseItem slot per requested
 * sku, kept in the same order as skus. Any failure is reported. The group request runs after every
 * matching response, so the next step gets control even when billing failed.
 */
package com.lanletra;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.Map;
import java.util.Set;

public final class ProductDataListener implements PurchasingListener {

    public final RequestId[] requestIds;

    public final ProductRequest group;

    public final String[] skus;

    public final StoreContext owner;

    public ProductDataListener(StoreContext owner, final RequestId[] requestIds, ProductRequest group, String[] skus) {
        this.requestIds = requestIds;
        this.group = group;
        this.skus = skus;
        this.owner = owner;
    }

    @Override
    public final void onPurchaseResponse(final PurchaseResponse purchaseResponse) { }

    @Override
    public final void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) { }

    @Override
    public final void onProductDataResponse(final ProductDataResponse productDataResponse) {
        String[] skus = this.skus;
        final ProductRequest request = group;
        // Only requestIds[0] is compared; a response for another request returns without running
        // the group.
        if (!productDataResponse.getRequestId().equals(requestIds[0])) {
            return;
        }
        try {
            final ProductDataResponse.RequestStatus status = productDataResponse.getRequestStatus();
            if (status == ProductDataResponse.RequestStatus.SUCCESSFUL) {
                // A slot stays null for a null sku, a missing product or an unavailable one, so
                // index i always matches skus[i]. For example, skus {a, b} with only b returned
                // gives {null, item}.
                request.payload = new PurchaseItem[skus.length];
                final Set<String> unavailableSkus = productDataResponse.getUnavailableSkus();
                final Map<String, Product> products = productDataResponse.getProductData();
                for (int i = 0; i < skus.length; i++) {
                    final String sku = skus[i];
                    if (sku == null) {
                        continue;
                    }
                    final Product amazonProduct = products.get(sku);
                    if (amazonProduct == null || unavailableSkus.contains(amazonProduct.getSku())) {
                        continue;
                    }
                    ((PurchaseItem[]) request.payload)[i] = new StoreProduct(owner, amazonProduct);
                }
            } else {
                // A non-success status becomes an exception so it goes through the same reporting
                // path below.
                throw new Exception("Billing error " + status);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        // Runs after both success and failure, so the group always continues.
        request.run();
    }

    @Override
    public final void onUserDataResponse(final UserDataResponse userDataResponse) { }
}
