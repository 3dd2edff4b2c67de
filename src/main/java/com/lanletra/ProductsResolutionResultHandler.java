/*
 * Receives the result of the resolution activity started by ProductsResolutionFailureListener and
 * either reruns the product lookup or finishes it by running the callback.
 */
package com.lanletra;

import android.content.Intent;

import com.huawei.hms.iap.util.IapClientHelper;

class ProductsResolutionResultHandler extends ActivityBase.ActivityResultHandler {
    final ProductsResolutionFailureListener listener;

    ProductsResolutionResultHandler(ProductsResolutionFailureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // A null Intent skips parsing and ends the lookup with a plain callback run.
        if (data != null)
            try {
                int respCode = IapClientHelper.parseRespCodeFromIntent(data);
                String respMsg = IapClientHelper.parseRespMessageFromIntent(data);

                // Code 60000 ends the lookup without a report; any other nonzero code is reported
                // before the callback runs.
                if (respCode == 0) {
                    // Resolved: query again, which reports the result itself
                    listener.appStore.getProducts(listener.skus, listener.callback);
                    return;
                } else if (respCode != 60000)
                    throw new Exception("Billing error " + respCode + " | " + respMsg);
            } catch (Throwable e) {
                e.printStackTrace();
                App.reportThrowable(e);
            }

        listener.callback.run();
    }
}
