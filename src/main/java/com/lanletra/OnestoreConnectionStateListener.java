/*
 * Reacts to the purchase client's setup result for one product. On success it launches the
 * purchase flow, and callback.result becomes true only if that launch also returns code 0. Code 11
 * starts the store's update or install flow and hands control to an update listener, which retries
 * the purchase. Other outcomes end the connection and run callback. The clients array shares the
 * connected client with that listener.
 */
package com.lanletra;

import com.lanrania.sdk.iap.IapResult;
import com.lanrania.sdk.iap.PurchaseClient;
import com.lanrania.sdk.iap.PurchaseClientStateListener;
import com.lanrania.sdk.iap.PurchaseFlowParams;

class OnestoreConnectionStateListener implements PurchaseClientStateListener {

    final AppStoreOnestore.Product product;
    final AppStore.RunnableResult callback;
    final PurchaseClient[] clients;
    final AppStore.RunnableResultData resultData;

    OnestoreConnectionStateListener(AppStoreOnestore.Product product, AppStore.RunnableResult callback, PurchaseClient[] clients, AppStore.RunnableResultData resultData) {
        this.product = product;
        this.callback = callback;
        this.clients = clients;
        this.resultData = resultData;
    }

    @Override
    public void onSetupFinished(IapResult iapResult) {
        try {
            if (iapResult.getResponseCode() == 0) {
                // Starts as false, so a failed launch, which throws below, reaches endConnection
                // and callback.run() with false.
                callback.result = false;
                IapResult iapResult2 = clients[0].launchPurchaseFlow(product.store.core, PurchaseFlowParams.newBuilder()
                        .setProductId(product.sku)
                        .setProductType(product.sku.startsWith("subs_") ? "subscription" : "inapp")
                        .setQuantity(1).build());
                if (iapResult2.getResponseCode() != 0) {
                    throw new Exception("Billing error " + iapResult2.getResponseCode() + " | " + iapResult2.getMessage());
                }
                callback.result = true;
                callback.run();
                return;
            } else if (iapResult.getResponseCode() == 11) {
                // The store app has to be updated or installed first
                clients[0].launchUpdateOrInstallFlow(product.store.core, new OnestoreUpdateResultListener(this));
                // Returns without ending the connection or running callback, because the update
                // listener finishes this attempt.
                return;
            } else if (iapResult.getResponseCode() != 3) {
                throw new Exception("Billing error " + iapResult.getResponseCode() + " " + iapResult.getMessage());
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            App.reportThrowable(ex);
        }
        try {
            clients[0].endConnection();
        } catch (Throwable ex) {
            ex.printStackTrace();
            App.reportThrowable(ex);
        }
        callback.run();
    }

    /**
     * Left empty, so a dropped service connection does not answer callback.
     */
    @Override
    public void onServiceDisconnected() {
    }
}
