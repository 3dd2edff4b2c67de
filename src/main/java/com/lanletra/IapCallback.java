package com.lanletra;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;

/**
 * Second step of the Huawei licence check, run when no non-consumable purchase was found: asks
 * for owned subscriptions (price type 2) and lets OwnedPurchasesListener fill the state. Its own
 * run path ends the check with the state as it stands.
 */
public final class IapCallback implements Runnable {
    public final IapClient client;
    public final OwnershipState state;
    public boolean done;

    public IapCallback(IapClient client, OwnershipState state) {
        this.client = client;
        this.state = state;
    }

    @Override
    public final void run() {
        // The first run queries subscriptions; a second run (no subscription either, or a
        // failure) ends the check.
        if (done) {
            state.run();
            return;
        }
        done = true;
        try {
            OwnedPurchasesReq req = new OwnedPurchasesReq();
            req.setPriceType(2);
            client.obtainOwnedPurchases(req)
                    .addOnSuccessListener(new OwnedPurchasesListener(state, this))
                    .addOnFailureListener(new HuaweiFailureListener(this, (byte) 0));
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportError(null, t);
            state.run();
        }
    }
}
