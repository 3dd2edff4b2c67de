package com.lanletra;

import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingClientStateListener;
import com.xiaomi.billingclient.api.BillingFlowParams;
import com.xiaomi.billingclient.api.BillingResult;

/**
 * Starts the Xiaomi purchase flow once the client is connected. The callback learns whether the
 * flow was launched; the purchase result arrives at XiaomiPurchasesUpdatedListener.
 */
public final class XiaomiPurchaseConnectionListener implements BillingClientStateListener {
    public final SkuDetailsStore product;
    public final BillingCallback callback;
    public final BillingClient[] client;

    public XiaomiPurchaseConnectionListener(SkuDetailsStore product, BillingCallback callback, BillingClient[] client) {
        this.product = product;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        callback.launched = Boolean.FALSE;
        try {
            if (result.getResponseCode() == 0) {
                BillingResult launch = client[0].launchBillingFlow(product.activity.activity,
                        BillingFlowParams.newBuilder().setSkuDetails(product.sku).build());
                if (launch.getResponseCode() == 0) {
                    callback.launched = Boolean.TRUE;
                    callback.run();
                    return;
                }
                throw new Exception("Billing error " + launch.getResponseCode() + " | " + launch.getDebugMessage());
            }
            if (result.getResponseCode() != 3)
                throw new Exception("Billing error " + result.getResponseCode() + " | " + result.getDebugMessage());
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        callback.run();
        try {
            client[0].endConnection();
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
