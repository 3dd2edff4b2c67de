/*
 * AppStore implementation for the ONE store. Both queries build a new j_2 client on the activity
 * and pass a continuation to its j method. If building or connecting the client throws, the
 * completion callback is run directly, so a setup failure still lets the caller continue. The
 * install and open actions are OneStoreOpenRunnable modes 0 and 1.
 */
package com.lanletra;

import com.mbridge.msdk.internal.e8.a_2;

public final class OneStoreBilling extends AppStore {
    @Override // com.lanletra.AppStore
    public final String getStorePackage() {
        return "com.skt.skaf.A000Z00040";
    }

    @Override // com.lanletra.AppStore
    public final void queryProducts(String[] product, a_2 next) {
        try {
            com.lanrania.sdk.iap.j_2 client = new com.lanrania.sdk.iap.j_2(this.activity, new com.moloco.sdk.acm.services.h_2());
            // MultiPurposeHandler carries the product ids, next and the client itself into the
            // continuation that j receives.
            client.j(new MultiPurposeHandler(this, next, product, client));
        } catch (Throwable ex) {
            ex.printStackTrace();
            App.logError(null, ex);
            // Running next here keeps the caller's chain going when no client could be made.
            next.run();
        }
    }

    @Override // com.lanletra.AppStore
    public final Runnable createInstallAction() {
        return new OneStoreOpenRunnable(this, (byte) 0);
    }

    @Override // com.lanletra.AppStore
    public final Runnable createOpenAction(String id) {
        // id is ignored; mode 1 always opens the subscription payment page.
        return new OneStoreOpenRunnable(this, (byte) 1);
    }

    @Override // com.lanletra.AppStore
    public final String getStoreName() {
        return "onestore";
    }

    @Override // com.lanletra.AppStore
    public final void queryPurchases(ConnectCallback onDone) {
        try {
            com.lanrania.sdk.iap.j_2 client = new com.lanrania.sdk.iap.j_2(this.activity, new com.moloco.sdk.acm.eventprocessing.d_2());
            // The client and onDone travel together into the continuation, mirroring
            // queryProducts.
            client.j(new com.tappx.a.n1(client, onDone, (byte) 23));
        } catch (Throwable ex) {
            ex.printStackTrace();
            App.logError(null, ex);
            onDone.run();
        }
    }

    public OneStoreBilling(ActivityBase base) {
        super(base);
    }
}
