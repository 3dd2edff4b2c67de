package com.lanletra;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;

public final class GooglePlayBilling extends AppStore {

    public GooglePlayBilling(ActivityBase base) {
        super(base);
    }

    @Override
    public final String getStoreName() {
        return "google";
    }

    @Override
    public final String getStorePackage() {
        return "com.android.vending";
    }

    @Override
    public final void queryProducts(String[] itemNames, final com.mbridge.msdk.internal.e8.a_2 callback) {
        try {
            BillingClient billingClient = BillingClient.newBuilder(activity)
                    .setListener(new com.moloco.sdk.r1()).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
            billingClient.startConnection(new BillingSetupListener(this, callback, itemNames, billingClient));
        } catch (Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
            callback.run();
        }
    }

    @Override
    public final void queryPurchases(ConnectCallback callback) {
        try {
            BillingClient billingClient = BillingClient.newBuilder(activity).setListener(new com.mbridge.msdk.video.signal.impl.a_2())
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
            billingClient.startConnection(new BillingConnectionListener(billingClient, callback));
        } catch (Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
            callback.run();
        }
    }
}
