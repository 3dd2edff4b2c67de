/*
 * Receives the outcome of the purchase resolution activity: code 0 restarts the purchase flow from
 * the start, 60000 ends it without a report, and any other code or a parse error is reported.
 */
package com.lanletra;

import android.content.Intent;

import com.huawei.hms.iap.util.IapClientHelper;

class PurchaseResolutionResultHandler extends ActivityBase.ActivityResultHandler {
    final PurchaseResolutionFailureListener listener;

    PurchaseResolutionResultHandler(PurchaseResolutionFailureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        if (data != null)
            try {
                int respCode = IapClientHelper.parseRespCodeFromIntent(data);
                String respMsg = IapClientHelper.parseRespMessageFromIntent(data);

                if (respCode == 0) {
                    // Resolved: retry the purchase, which reports the result itself
                    listener.product.startPurchaseFlow(listener.result, listener.data);
                    return;
                } else if (respCode != 60000)
                    throw new Exception("Billing error " + respCode + " | " + respMsg);
            } catch (Throwable e) {
                e.printStackTrace();
                App.reportThrowable(e);
            }

        // Reached for a null Intent, code 60000 or any reported error; the callback runs without
        // this handler setting a result.
        listener.result.run();
    }
}
