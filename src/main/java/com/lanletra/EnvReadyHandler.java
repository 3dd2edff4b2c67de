/*
 * When run, asks the HMS IapClient for owned purchases with price type 2. It attaches
 * OwnedPurchasesSuccessListener to handle the result and a second listener, built on the same
 * callback, as the failure listener.
 */
package com.lanletra;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;

public final class EnvReadyHandler implements Runnable {
    public final IapClient iapClient;
    public final PurchaseCallback callback;

    public EnvReadyHandler(IapClient iapClient, PurchaseCallback callback) {
        this.iapClient = iapClient;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PurchaseCallback callback = this.callback;
        try {
            OwnedPurchasesReq req = new OwnedPurchasesReq();
            req.setPriceType(2);
            iapClient.obtainOwnedPurchases(req).addOnSuccessListener(new OwnedPurchasesSuccessListener(callback)).addOnFailureListener(new com.mbridge.msdk.internal.s0.a_2(callback, (byte) 23));
        } catch (Throwable exception) {
            exception.printStackTrace();
            App.logError(null, exception);
            callback.run();
        }
    }
}
