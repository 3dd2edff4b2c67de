/*
 * Starts the purchase activity when the intent status offers a resolution, first registering a
 * PurchaseResultHandler under request code 999 so the activity result can be routed to it.
 */
package com.lanletra;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

class PurchaseIntentSuccessListener implements OnSuccessListener<PurchaseIntentResult> {
    final PurchaseEnvReadyListener envReadyListener;

    PurchaseIntentSuccessListener(PurchaseEnvReadyListener envReadyListener) {
        this.envReadyListener = envReadyListener;
    }

    @Override
    public void onSuccess(PurchaseIntentResult result) {
        try {
            Status status = result.getStatus();
            if (status.hasResolution()) {
                envReadyListener.appStore.core.registerActivityResultHandler(999, new PurchaseResultHandler(this));
                status.startResolutionForResult(envReadyListener.appStore.core, 999);
                // True here means the purchase activity was launched, not that payment finished;
                // without a resolution the result stays false.
                envReadyListener.result.result = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportThrowable(e);
        }

        // The callback runs right away in every case, before the purchase activity returns.
        envReadyListener.result.run();
    }
}
