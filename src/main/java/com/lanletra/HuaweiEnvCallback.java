/*
 * Runs after the Huawei IAP environment check succeeds and asks for the user's owned purchases,
 * giving the result to PurchaseQueryListener with the connect callback and the fallback handler.
 * If building or sending the request throws, the fallback runs at once; the failure listener also
 * receives it.
 */
package com.lanletra;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;

public final class HuaweiEnvCallback implements OnSuccessListener {

    public final IapClient iapClient;
    public final ConnectCallback callback;
    public final EnvReadyHandler fallback;

    public HuaweiEnvCallback(final IapClient ic, final ConnectCallback cb, final EnvReadyHandler f) {
        iapClient = ic;
        callback = cb;
        fallback = f;
    }

    @Override
    public final void onSuccess(final Object o) {
        final IsEnvReadyResult result = (IsEnvReadyResult) o;
        final EnvReadyHandler f = fallback;
        try {
            final OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
            // Price type 1 in HMS IAP selects non-consumable products.
            ownedPurchasesReq.setPriceType(1);
            iapClient.obtainOwnedPurchases(ownedPurchasesReq).addOnSuccessListener(new PurchaseQueryListener(callback, f)).addOnFailureListener(new com.mbridge.msdk.internal.y9.a_2(f, (byte) 22));
        } catch (final Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
            f.run();
        }
    }
}
