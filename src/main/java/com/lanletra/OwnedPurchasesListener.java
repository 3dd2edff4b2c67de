/*
 * Handles a successful owned-purchases query. It scans the returned purchase data for a purchase
 * state of 0 or 3 and stores the matching product id on the shared OwnershipState. It then runs
 * the state when a match was found and the callback otherwise.
 */
package com.lanletra;

import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

public final class OwnedPurchasesListener implements com.huawei.hmf.tasks.OnSuccessListener {
    public final OwnershipState state;
    public final IapCallback callback;

    public OwnedPurchasesListener(OwnershipState state, IapCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        var result = (OwnedPurchasesResult)o;

        final var state = this.state;
        try {
            // Reset to FALSE first, so a null list, an empty list or a throw before any match all
            // end in the callback.
            state.updateAvailable = Boolean.FALSE;
            final var purchaseDataList = result.getInAppPurchaseDataList();
            if (purchaseDataList != null) {
                for (var inAppPurchaseData : purchaseDataList) {
                    var product = new InAppPurchaseData(inAppPurchaseData);
                    // State 0 stops the scan at once. State 3 records the id but keeps scanning,
                    // so a later state 0 entry replaces it, and among several state 3 entries the
                    // last one wins.
                    if (product.getPurchaseState() == 0) {
                        state.updateAvailable = Boolean.TRUE;
                        state.updateInfo = product.getProductId();
                        break;
                    }
                    else if(product.getPurchaseState() == 3) {
                        state.updateAvailable = Boolean.TRUE;
                        state.updateInfo = product.getProductId();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.logException(null, e);
        }

        // A throw after a match leaves updateAvailable TRUE, so the state still runs.
        if (!Boolean.TRUE.equals(state.updateAvailable))
            callback.run();
        else
            state.run();
    }
}
