package com.lanletra;

import android.app.Activity;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.huawei.hms.support.api.client.Status;

/**
 * Huawei task listeners. As a failure listener (every kind) it logs the error, with the status
 * code for an ApiException, and runs the waiting task if there is one. As a success listener:
 * kind 6 opens the IAP screen that startIapActivity returned; kinds 9 (subscriptions) and 27
 * (one-time products) put each product in the slot of its id and run the next step; kind 28
 * starts the purchase screen of a purchase intent, whose result comes back under request code
 * 999, and reports whether it was launched.
 */
public final class HuaweiFailureListener implements OnFailureListener, OnSuccessListener {
    public final byte kind;
    public final Object target;
    public final Object owner;

    public HuaweiFailureListener(Object target, byte kind) {
        this(null, target, kind);
    }

    public HuaweiFailureListener(Object owner, Object target, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exception) {
        try {
            if (exception instanceof com.huawei.hms.common.ApiException)
                throw new Exception("Billing error " + ((com.huawei.hms.common.ApiException) exception).getStatusCode(), exception);
            throw exception;
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        if (target instanceof Runnable)
            ((Runnable) target).run();
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 9:
            case 27: {
                SubscriptionInfoQuery query = (SubscriptionInfoQuery) owner;
                try {
                    for (ProductInfo info : ((ProductInfoResult) result).getProductInfoList())
                        for (int i = 0; i < query.productIds.length; i++)
                            if (info.getProductId().equals(query.productIds[i])) {
                                ((PurchaseItem[]) query.callback.payload)[i] = new StoreProduct(query.owner, info);
                                break;
                            }
                } catch (Throwable e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
                ((Runnable) target).run();
                return;
            }
            case 28: {
                HuaweiEnvReadyListener listener = (HuaweiEnvReadyListener) owner;
                try {
                    Status status = ((PurchaseIntentResult) result).getStatus();
                    if (status.hasResolution()) {
                        ActivityBase activity = ((HuaweiBilling) listener.owner.owner).activity;
                        activity.pendingResults.put(999, new HuaweiPurchaseResult(listener.owner, listener.callback));
                        status.startResolutionForResult(activity, 999);
                        ((BillingCallback) target).launched = Boolean.TRUE;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
                ((BillingCallback) target).run();
                return;
            }
        }
        try {
            ((StartIapActivityResult) result).startActivity((Activity) ((StoreLaunchRunnable) target).host.activity);
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }
}
