/*
 * Handles the result of connecting a billing client. On success it hands off to
 * PurchaseQueryListener3, which receives the same client and completion task, to query in-app
 * purchases. On any other result it ends the connection and runs the completion task itself.
 * Response codes other than 0 and 3 are reported as errors before cleanup.
 */
package com.lanletra;

import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingClientStateListener;
import com.xiaomi.billingclient.api.BillingResult;

public final class BillingSetupListener2 implements BillingClientStateListener {
    public final BillingClient client;
    public final UpdateCheckTask onComplete;

    public BillingSetupListener2(UpdateCheckTask closeAction, BillingClient _client) {
        client = _client;
        onComplete = closeAction;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        final UpdateCheckTask closeAction = onComplete;
        final BillingClient client2 = client;
        try {
            if(billingResult.getResponseCode() == 0) {
                // This return skips endConnection and closeAction. From here on
                // PurchaseQueryListener3 owns both.
                client2.queryPurchasesAsync("inapp", new PurchaseQueryListener3(closeAction, client2));
                return;
            }
            // response code 3 is not reported as an error
            if(billingResult.getResponseCode() != 3)
                throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
        }
        catch(Throwable ex) {
            ex.printStackTrace();
            App.reportException(null, ex);
        }
        // Runs for every non-zero code, including 3. closeAction still runs when endConnection
        // throws.
        try {
            client2.endConnection();
        }
        catch(Throwable ex) {
            ex.printStackTrace();
            App.reportException(null, ex);
        }
        closeAction.run();
    }

    @Override
    public void onBillingServiceDisconnected() {}
}
