/*
 * Turns an owned-purchases result into the callback's success flag and purchaseToken, then runs
 * the callback, including when parsing a purchase throws.
 */
package com.lanletra;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

import java.util.List;

public final class OwnedPurchasesSuccessListener implements OnSuccessListener {
    public final PurchaseCallback callback;

    public OwnedPurchasesSuccessListener(PurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        OwnedPurchasesResult purchaseResult = (OwnedPurchasesResult)result;
        PurchaseCallback callback = this.callback;
        try {
            // Reset first, so a null or empty purchase list reports no purchase.
            callback.success = false;
            List<String> productsData = purchaseResult.getInAppPurchaseDataList();
            if (productsData != null) {
                for (String productData : productsData) {
                    InAppPurchaseData data = new InAppPurchaseData(productData);
                    // State 0 wins at once and stops the scan. State 3 also marks success but
                    // keeps scanning, so a later state-0 entry can replace its product id. Every
                    // other state leaves the fields unchanged.
                    if (data.getPurchaseState() == 0) {
                        callback.success = true;
                        callback.purchaseToken = data.getProductId();
                        break;
                    } else if (data.getPurchaseState() == 3) {
                        callback.success = true;
                        callback.purchaseToken = data.getProductId();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
        }
        callback.run();
    }
}
