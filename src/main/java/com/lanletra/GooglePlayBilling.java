/*
 * StoreProvider for Google Play, identified by store id "google" and the Play Store package name.
 * Both queries build a fresh BillingClient with a purchase listener that does nothing and with
 * pending one-time purchases enabled. Each then starts the client's connection and hands the
 * callback to a setup listener that carries on the work. If building or connecting throws, the
 * error is logged and the callback is run directly, so the caller is still called back on that
 * path.
 */
package com.lanletra;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;

public final class GooglePlayBilling extends StoreProvider {

    public GooglePlayBilling(ActivityBase base) {
        super(base);
    }

    @Override
    public final String getStoreId() {
        return "google";
    }

    @Override
    public final String getStorePackage() {
        return "com.android.vending";
    }

    @Override
    public final void queryProducts(String[] itemNames, final ProductRequest callback) {
        try {
            BillingClient billingClient = BillingClient.newBuilder(activity)
                    .setListener((result, purchases) -> { }).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
            billingClient.startConnection(new BillingSetupListener3(this, callback, itemNames, billingClient));
        } catch (Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
            callback.run();
        }
    }

    @Override
    public final void checkAuthorization(OwnershipState callback) {
        try {
            BillingClient billingClient = BillingClient.newBuilder(activity).setListener((result, purchases) -> { })
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
            billingClient.startConnection(new BillingConnectionListener(billingClient, callback));
        } catch (Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
            callback.run();
        }
    }
}
