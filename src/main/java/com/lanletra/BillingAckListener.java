package com.lanletra;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

/**
 * Acknowledgement result of a Google Play or Xiaomi purchase: an error other than OK is reported, then the
 * connection that waited for it is ended. The client is held directly or in a one-slot array.
 */
public final class BillingAckListener implements AcknowledgePurchaseResponseListener,
        com.xiaomi.billingclient.api.AcknowledgePurchaseResponseListener {
    public final Object client;

    public BillingAckListener(Object client) {
        this.client = client;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(com.xiaomi.billingclient.api.BillingResult result) {
        try {
            if (result.getResponseCode() != 0)
                throw new Exception("Billing error " + result.getResponseCode() + " | " + result.getDebugMessage());
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        try {
            ((com.xiaomi.billingclient.api.BillingClient) client).endConnection();
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        try {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK)
                throw new Exception("Billing error " + result.getResponseCode() + " | " + result.getDebugMessage());
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        try {
            (client instanceof BillingClient[] ? ((BillingClient[]) client)[0] : (BillingClient) client).endConnection();
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }
}
