package com.lanletra;

import android.app.Activity;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.StartIapActivityResult;

/**
 * Huawei task listeners. As a failure listener (every kind) it logs the error, with the status
 * code for an ApiException, and runs the waiting task if there is one. Kind 6 as a success
 * listener opens the IAP screen that startIapActivity returned.
 */
public final class HuaweiFailureListener implements OnFailureListener, OnSuccessListener {
    public final byte kind;
    public final Object target;

    public HuaweiFailureListener(Object target, byte kind) {
        this.kind = kind;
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
        try {
            ((StartIapActivityResult) result).startActivity((Activity) ((StoreLaunchRunnable) target).host.activity);
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }
}
