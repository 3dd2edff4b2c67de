/*
 * Connects the app's store abstraction to the Amazon in-app purchasing service, supplying store
 * identifiers, deep-link actions, product lookup, purchase and purchase restoration. Each
 * asynchronous operation registers a new PurchasingListener on core, issues one request, keeps its
 * RequestId in a one-slot array, and ignores responses carrying any other id. Results are written
 * into the caller's RunnableResult fields and the caller is notified by running it. Errors are
 * printed, passed to App.reportThrowable, and still end in a run of the callback. checkPurchases
 * keeps requesting pages until an active receipt turns up or no pages remain.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppStoreAmazon extends AppStore {

    public AppStoreAmazon(ActivityBase view) {
        super(view);
    }

    public String getCode() {
        return "amazon";
    }

    @Override
    public String getStorePackageName() {
        return "com.amazon.venezia";
    }

    /**
     * Returns a deferred action; nothing opens until it is run, and then the Amazon store's
     * subscription library is shown through its amzn URI.
     */
    public Runnable getActionManageSubscriptions(String sku) {
        return new Runnable() {
            @Override
            public void run() {
                core.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/library/subscriptions")));
            }
        };
    }

    public Runnable getActionOpenAppPage() {
        return new Runnable() {
            @Override
            public void run() {
                // Tries the Amazon store app first; if no activity handles the amzn URI, the
                // ActivityNotFoundException sends the user to the same product on the web.
                try {
                    core.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?asin=B0BKTCJCJ3")));
                } catch (ActivityNotFoundException anfe) {
                    core.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/gp/product/B0BKTCJCJ3")));
                }
            }
        };
    }

    /* getProducts */

    public void getProducts(final String skus[], final RunnableResult<AppStore.Product[]> callback) {
        // Fills callback.result with one slot per entry of skus at the same index; a slot stays
        // null for a null sku and for a sku the service does not return or marks unavailable.
        try {
            // A one-slot array lets the listener, created before the request is sent, read the
            // RequestId assigned afterwards; a captured local could not be changed after capture.
            final RequestId[] requestIds = new RequestId[1];

            // The listener is registered before the request is issued, so a handler is already in
            // place when the response is delivered.
            PurchasingService.registerListener(this.core, new PurchasingListener() {
                @Override
                public void onProductDataResponse(final ProductDataResponse response) {
                    RequestId requestId = response.getRequestId();
                    // Responses whose id differs from the request issued below are dropped without
                    // running the callback.
                    if (!requestId.equals(requestIds[0])) return;
                    try {
                        if (response.getRequestStatus() != ProductDataResponse.RequestStatus.SUCCESSFUL) {
                            // Thrown so the shared catch reports it; callback.result then keeps
                            // its previous value, possibly null, and the callback still runs.
                            throw new Exception("Billing error " + response.getRequestStatus());
                        }
                        int i;
                        callback.result = new AppStore.Product[skus.length];
                        Set<String> unavailableSkus = response.getUnavailableSkus();
                        Map<String, com.amazon.device.iap.model.Product> products = response.getProductData();
                        // Example: skus {"a", null, "b"} with "b" listed as unavailable yields
                        // {Product(a), null, null}.
                        for (i = 0; i < skus.length; i++) {
                            String sku = skus[i];
                            if (sku == null) continue;
                            com.amazon.device.iap.model.Product product = products.get(sku);
                            if (product == null) continue;
                            if (unavailableSkus.contains(product.getSku())) continue;
                            callback.result[i] = new Product(product);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                    }
                    callback.run();
                }

                @Override
                public void onPurchaseResponse(PurchaseResponse response) {
                }
                @Override
                public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
                }
                @Override
                public void onUserDataResponse(UserDataResponse response){
                }
            });

            // Nulls are dropped and duplicates collapse because the service takes a set; the
            // mapping back to indexes of skus happens in the listener.
            HashSet<String> amazonSkus = new HashSet<String>();
            for (String sku : skus) {
                if (sku != null) {
                    amazonSkus.add(sku);
                }
            }

            requestIds[0] = PurchasingService.getProductData(amazonSkus);

        } catch (Throwable e) {
            e.printStackTrace();
            App.reportThrowable(e);
            // Registering or requesting failed, so the callback runs here with its result
            // untouched.
            callback.run();
        }
    }

    public class Product extends AppStore.Product {

        /**
         * Built only from product data the service returned, copying its sku and price.
         */
        private Product(com.amazon.device.iap.model.Product product) {
            sku = product.getSku();
            price = product.getPrice();
        }

        @Override
        public void startPurchaseFlow(final RunnableResult<Boolean> result, final RunnableResultData<Boolean, String> callback) {
            // result reports only whether the purchase request was sent; the outcome arrives later
            // through callback, which gets true and the sku when the item is owned.
            try {
                final RequestId[] requestIds = new RequestId[1];

                PurchasingService.registerListener(AppStoreAmazon.this.core, new PurchasingListener() {
                    @Override
                    public void onPurchaseResponse(PurchaseResponse response) {
                        if (!response.getRequestId().equals(requestIds[0])) return;
                        try {
                            if (response.getRequestStatus() == PurchaseResponse.RequestStatus.SUCCESSFUL) {
                                Receipt receipt = response.getReceipt();
                                // A successful status with a missing or canceled receipt counts as
                                // not purchased.
                                if (receipt != null && !receipt.isCanceled()) {
                                    callback.result = true;
                                    callback.data = sku;
                                    // Fulfillment is confirmed to the service only after success
                                    // has been recorded in callback.
                                    PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
                                } else {
                                    callback.result = false;
                                }
                            } else if (response.getRequestStatus() == PurchaseResponse.RequestStatus.ALREADY_PURCHASED) {
                                // An item that is already owned is reported as success with the
                                // sku; no fulfillment call is made because no receipt is at hand.
                                callback.result = true;
                                callback.data = sku;
                            } else {
                                // For any other status callback.result is left unset before the
                                // callback runs.
                                throw new Exception("Billing error " + response.getRequestStatus());
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            App.reportThrowable(e);
                        }
                        callback.run();
                    }

                    @Override
                    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
                    }

                    @Override
                    public void onProductDataResponse(ProductDataResponse response) {
                    }

                    @Override
                    public void onUserDataResponse(UserDataResponse response) {
                    }
                });

                requestIds[0] = PurchasingService.purchase(sku);

                // Set only if purchase returned without throwing; otherwise result keeps its prior
                // value and is still run below.
                result.result = true;
            } catch (Throwable e) {
                e.printStackTrace();
                App.reportThrowable(e);
            }
            result.run();
        }
    }

    /* checkPurchases */

    public void checkPurchases(final RunnableResultData<Boolean, String> callback) {
        // Reports whether any non-canceled receipt exists: true with that receipt's sku, false if
        // only canceled receipts were seen, and callback.result unchanged if no receipt arrives.
        try {
            final RequestId[] requestIds = new RequestId[1];

            PurchasingService.registerListener(this.core, new PurchasingListener() {
                @Override
                public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response) {
                    if (!response.getRequestId().equals(requestIds[0])) return;
                    try {
                        if (response.getRequestStatus() != PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {
                            throw new Exception("Billing error " + response.getRequestStatus());
                        }
                        // Stops at the first active receipt and confirms fulfillment for that one
                        // only; a canceled receipt sets false without overwriting a value already
                        // set.
                        for (Receipt receipt : response.getReceipts()) {
                            if (receipt.isCanceled()) {
                                if (callback.result == null) {
                                    callback.result = false;
                                }
                                continue;
                            }

                            callback.result = true;
                            callback.data = receipt.getSku();

                            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);

                            break;
                        }
                        // request the next page; the callback runs when the last page arrives
                        if (!Boolean.TRUE.equals(callback.result) && response.hasMore()) {
                            // Storing the new id lets this same listener accept the next page,
                            // since responses carrying the old id would now be dropped.
                            requestIds[0] = PurchasingService.getPurchaseUpdates(false);
                            return;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.reportThrowable(e);
                    }
                    callback.run();
                }

                @Override
                public void onPurchaseResponse(PurchaseResponse response) {
                }
                @Override
                public void onProductDataResponse(ProductDataResponse response) {
                }
                @Override
                public void onUserDataResponse(UserDataResponse response){
                }
            });

            requestIds[0] = PurchasingService.getPurchaseUpdates(false);

        } catch (Throwable e) {
            e.printStackTrace();
            App.reportThrowable(e);
            // Registering or requesting failed before any response, so the callback runs here with
            // result and data untouched.
            callback.run();
        }
    }
}
