/*
 * When the task it listens to succeeds, it asks the IapClient for owned purchases. The answer goes
 * to OwnedPurchasesListener, and a failure goes to HuaweiFailureListener; both share the same
 * fallback.
 */
package com.lanletra;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;

public final class HuaweiOwnedPurchasesTask implements OnSuccessListener {
    public final IapClient iapClient;
    public final OwnershipState callback;
    public final IapCallback fallback;

    public HuaweiOwnedPurchasesTask(IapClient iapClient, OwnershipState cb, IapCallback fb) {
        this.iapClient = iapClient;
        this.callback = cb;
        this.fallback = fb;
    }

    @Override
    public final void onSuccess(Object o) {
        IapCallback fb = fallback;

        try {
            com.huawei.hms.iap.entity.OwnedPurchasesReq req = new com.huawei.hms.iap.entity.OwnedPurchasesReq();
            req.setPriceType(1);
            iapClient.obtainOwnedPurchases(req)
                    .addOnSuccessListener(new OwnedPurchasesListener(callback, fb))
                    .addOnFailureListener(new HuaweiFailureListener(fb, (byte) 8));
        } catch (Throwable t) {
            // Any error while building or sending the request still runs the fallback, so the
            // caller gets an answer either way.
            t.printStackTrace();
            App.reportError(null, t);
            fb.run();
        }
    }
}
