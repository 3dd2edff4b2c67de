/*
 * Starts a Huawei IAP purchase once the environment check has succeeded. It builds a purchase
 * intent for the product's content id, choosing the price type from the id's prefix. Success and
 * failure of that request go to HuaweiFailureListener instances in modes 28 and 10. Any throw is
 * reported and the billing callback is run, so the purchase flow still finishes.
 */
package com.lanletra;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;

public final class HuaweiEnvReadyListener implements OnSuccessListener {
    public final BillingCallback callbackHolder;

    public final IapClient iapClient;

    public final PurchaseSuccessTask callback;

    public final StoreProduct owner;

    public HuaweiEnvReadyListener(StoreProduct paramStoreProduct, BillingCallback paramBillingCallback, IapClient paramIapClient,
                           PurchaseSuccessTask paramPurchaseSuccessTask) {
        this.callbackHolder = paramBillingCallback;
        this.iapClient = paramIapClient;
        this.callback = paramPurchaseSuccessTask;
        this.owner = paramStoreProduct;
    }

    @Override
    public final void onSuccess(Object paramObject) {
        IsEnvReadyResult isEnvReadyResult = (IsEnvReadyResult) paramObject;
        IapClient iapClient = this.iapClient;
        PurchaseItem purchaseItem = this.owner;
        BillingCallback billingCallback = this.callbackHolder;
        try {
            // Resets the callback's launched flag so it reads FALSE until a later step changes it;
            // if the request throws, the callback runs with it still FALSE.
            billingCallback.launched = Boolean.FALSE;
            PurchaseIntentReq purchaseIntentReq = new PurchaseIntentReq();
            purchaseIntentReq.setProductId(purchaseItem.contentId);
            // products with the "subs_" prefix are subscriptions (price type 2), the rest non-consumables (1)
            purchaseIntentReq.setPriceType(purchaseItem.contentId.startsWith("subs_") ? 2 : 1);
            // The success listener receives both this listener and the billing callback, while the
            // failure listener receives only the callback.
            iapClient.createPurchaseIntent(purchaseIntentReq)
                    .addOnSuccessListener(new HuaweiFailureListener(this, billingCallback, (byte) 28))
                    .addOnFailureListener(new HuaweiFailureListener(billingCallback, (byte) 10));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            App.reportError(null, throwable);
            billingCallback.run();
        }
    }
}
