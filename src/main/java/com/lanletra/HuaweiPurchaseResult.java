package com.lanletra;

import android.content.Intent;

import com.huawei.hms.iap.util.IapClientHelper;

/**
 * Result of the Huawei purchase screen (request code 999): return code 0 is paid, 60051 means the
 * product is owned already, 60000 is cancelled; other codes are reported as errors.
 */
public final class HuaweiPurchaseResult extends ResultCallback {
    public final PurchaseItem product;
    public final PurchaseSuccessTask task;

    public HuaweiPurchaseResult(PurchaseItem product, PurchaseSuccessTask task) {
        this.product = product;
        this.task = task;
    }

    @Override
    public final void deliverResult(int resultCode, Intent result) {
        try {
            int code = IapClientHelper.parsePurchaseResultInfoFromIntent(result).getReturnCode();
            if (code == 0 || code == 60051) {
                task.updateAvailable = Boolean.TRUE;
                task.updateInfo = product.contentId;
            } else if (code == 60000) {
                task.updateAvailable = Boolean.FALSE;
            } else {
                throw new Exception("Billing error " + code);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        task.run();
    }
}
