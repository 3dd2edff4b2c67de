/*
 * Continues a Xiaomi billing purchase once the BillingClient connects. On response 0 it launches
 * the flow for the chosen SKU and runs the dialog task with launched TRUE. Otherwise the
 * connection is ended and the task runs anyway, with launched FALSE if the flow was rejected, or
 * unchanged if setup itself failed.
 */
package com.lanletra;

import android.provider.Settings;

import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingClientStateListener;
import com.xiaomi.billingclient.api.BillingFlowParams;
import com.xiaomi.billingclient.api.BillingResult;

public final class XiaomiBillingSetupListener implements BillingClientStateListener {

    public final BillingClient[] clients;
    public final DialogShowTask callback;
    public final XiaomiSkuProduct purchaseFlow;

    public XiaomiBillingSetupListener(final XiaomiSkuProduct pf, final DialogShowTask cb, final BillingClient[] b) {
        callback = cb;
        clients = b;
        purchaseFlow = pf;
    }

    @Override
    public final void onBillingServiceDisconnected() { }

    @Override
    public final void onBillingSetupFinished(final BillingResult billingResult) {
        final BillingClient[] brd = clients;
        final DialogShowTask cb = callback;
        final XiaomiSkuProduct pf = purchaseFlow;
        final AppStore pd = pf.store;
        try {
            if (billingResult.getResponseCode() == 0) {
                cb.launched = Boolean.FALSE;
                // The device's ANDROID_ID is sent as the flow's account id.
                final String accountId = Settings.Secure.getString(pd.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                final BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                flowBuilder.setObfuscatedAccountId(accountId).setSkuDetails(pf.skuDetails);
                final String offerToken = pf.offerToken;
                // The offer token is optional and is added only when the product has one.
                if (offerToken != null) {
                    flowBuilder.setOfferToken(offerToken);
                }
                // The client is shared through a one-element array; index 0 is the connected
                // client.
                final BillingResult responseResult = brd[0].launchBillingFlow(pd.activity, flowBuilder.build());
                if (responseResult.getResponseCode() == 0) {
                    cb.launched = Boolean.TRUE;
                    cb.run();
                    // Returns here, so the connection is not ended on this path.
                    return;
                }
                throw new Exception("Billing error " + responseResult.getResponseCode() + " | " + responseResult.getDebugMessage());
            }
            else if (billingResult.getResponseCode() != 3) {
                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
            }
        } catch (final Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
        }
        try {
            // Reached after any failure or response 3; cb.run() follows even if ending the
            // connection throws.
            brd[0].endConnection();
        } catch (final Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
        }
        cb.run();
    }
}
