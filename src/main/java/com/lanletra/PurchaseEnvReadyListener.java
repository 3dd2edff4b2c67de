/*
 * Continues a purchase once the environment is ready: it marks the result false, builds a
 * purchase-intent request for the product's SKU and hands the outcome to
 * PurchaseIntentSuccessListener or PurchaseIntentFailureListener, which both read this object's
 * fields.
 */
package com.lanletra;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;

class PurchaseEnvReadyListener implements OnSuccessListener<IsEnvReadyResult> {
    final AppStoreHuawei appStore;
    final AppStoreHuawei.Product product;
    final AppStore.RunnableResult result;
    final IapClient client;
    final AppStore.RunnableResultData data;

    PurchaseEnvReadyListener(AppStoreHuawei appStore, AppStoreHuawei.Product product, AppStore.RunnableResult result, IapClient client, AppStore.RunnableResultData data) {
        this.appStore = appStore;
        this.product = product;
        this.result = result;
        this.client = client;
        this.data = data;
    }

    @Override
    public void onSuccess(IsEnvReadyResult v) {
        try {
            // Defaults to false, so every later path that only runs the callback reports no
            // purchase unless the success listener sets true.
            result.result = Boolean.FALSE;

            PurchaseIntentReq req = new PurchaseIntentReq();
            req.setProductId(product.sku);
            // Price type follows the SKU prefix: subs_x uses 2, and anything else, including
            // inapp_ SKUs, uses 1.
            req.setPriceType(product.sku.startsWith("subs_") ? 2 : 1);
            client.createPurchaseIntent(req).addOnSuccessListener(new PurchaseIntentSuccessListener(this)).addOnFailureListener(new PurchaseIntentFailureListener(this));
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportThrowable(e);
            result.run();
        }
    }
}
