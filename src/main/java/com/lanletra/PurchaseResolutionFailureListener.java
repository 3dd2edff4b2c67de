/*
 * Handles a failed environment check before a purchase. Status 60050 with a resolution opens the
 * resolution activity under request code 666 with a PurchaseResolutionResultHandler, which can
 * restart the purchase; any other failure is reported and the callback runs.
 */
package com.lanletra;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.support.api.client.Status;

class PurchaseResolutionFailureListener implements OnFailureListener {
    final AppStoreHuawei appStore;
    /**
     * The product, result and data are kept so the handler can pass them back into
     * startPurchaseFlow.
     */
    final AppStoreHuawei.Product product;
    final AppStore.RunnableResult result;
    final AppStore.RunnableResultData data;

    PurchaseResolutionFailureListener(AppStoreHuawei appStore, AppStoreHuawei.Product product, AppStore.RunnableResult result, AppStore.RunnableResultData data) {
        this.appStore = appStore;
        this.product = product;
        this.result = result;
        this.data = data;
    }

    @Override
    public void onFailure(Exception e) {
        try {
            if (e instanceof IapApiException) {
                Status status = ((IapApiException) e).getStatus();
                if (status.getStatusCode() == 60050 && status.hasResolution()) {
                    appStore.core.registerActivityResultHandler(666, new PurchaseResolutionResultHandler(this));
                    status.startResolutionForResult(appStore.core, 666);
                    // Returning here leaves the callback to the result handler.
                    return;
                } else
                    throw new Exception("Billing error " + status.getStatusCode() + " | " + status.getStatusMessage());
            } else
                throw e;
        } catch (Throwable ee) {
            ee.printStackTrace();
            App.reportThrowable(ee);
            result.run();
        }
    }
}
