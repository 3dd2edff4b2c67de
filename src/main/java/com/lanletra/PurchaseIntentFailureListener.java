/*
 * Ends a purchase whose intent could not be created: the error is reported, with code and message
 * for an IapApiException, and the callback runs with the false set by PurchaseEnvReadyListener.
 */
package com.lanletra;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.support.api.client.Status;

class PurchaseIntentFailureListener implements OnFailureListener {
    final PurchaseEnvReadyListener envReadyListener;

    PurchaseIntentFailureListener(PurchaseEnvReadyListener envReadyListener) {
        this.envReadyListener = envReadyListener;
    }

    @Override
    public void onFailure(Exception e) {
        try {
            if (e instanceof IapApiException) {
                Status status = ((IapApiException) e).getStatus();
                throw new Exception("Billing error " + status.getStatusCode() + " | " + status.getStatusMessage());
            } else
                throw e;
        } catch (Throwable ee) {
            ee.printStackTrace();
            App.reportThrowable(ee);
            envReadyListener.result.run();
        }
    }
}
