/*
 * Scans the owned purchases from Huawei IAP and marks the connect callback successful when any
 * item has purchase state 0 or 3, storing that item's product id in purchaseToken. The callback
 * runs on success; otherwise the fallback handler runs.
 */
package com.lanletra;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

import java.util.List;

public final class PurchaseQueryListener implements OnSuccessListener {

    public final ConnectCallback target;
    public final EnvReadyHandler fallback;

    public PurchaseQueryListener(final ConnectCallback t, final EnvReadyHandler f) {
        target = t;
        fallback = f;
    }

    @Override
    public final void onSuccess(final Object owned) {
        final OwnedPurchasesResult result = (OwnedPurchasesResult) owned;
        final ConnectCallback t = target;
        try {
            // Reset first; if parsing fails partway, a match found earlier still counts.
            t.success = Boolean.FALSE;
            final List<String> purchaseDataList = result.getInAppPurchaseDataList();
            if (purchaseDataList != null) {
                for (final String purchaseData : purchaseDataList) {
                    final InAppPurchaseData cartItem = new InAppPurchaseData(purchaseData);
                    // State 0 ends the scan at once; state 3 is also accepted but the scan goes
                    // on, so a later item can replace its product id.
                    if (cartItem.getPurchaseState() == 0) {
                        t.success = Boolean.TRUE;
                        t.purchaseToken = cartItem.getProductId();
                        break;
                    }
                    else if (cartItem.getPurchaseState() == 3) {
                        t.success = Boolean.TRUE;
                        t.purchaseToken = cartItem.getProductId();
                    }
                }
            }
        } catch (final Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
        }
        if (Boolean.TRUE.equals(t.success)) {
            t.run();
        }
        else {
            fallback.run();
        }
    }
}
