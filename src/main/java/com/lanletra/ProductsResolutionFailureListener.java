/*
 * Handles a failed environment check during a product lookup. Status 60050 with a resolution
 * registers a ProductsResolutionResultHandler under request code 666 and starts the resolution
 * activity; any other failure is reported and the caller's callback runs.
 */
package com.lanletra;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.support.api.client.Status;

class ProductsResolutionFailureListener implements OnFailureListener {
    final AppStoreHuawei appStore;
    /**
     * The skus and callback are kept so the result handler can rerun the same lookup with the same
     * callback.
     */
    final String[] skus;
    final AppStore.RunnableResult callback;

    ProductsResolutionFailureListener(AppStoreHuawei appStore, String[] skus, AppStore.RunnableResult callback) {
        this.appStore = appStore;
        this.skus = skus;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        try {
            if (e instanceof IapApiException) {
                Status status = ((IapApiException) e).getStatus();
                if (status.getStatusCode() == 60050 && status.hasResolution()) {
                    // The handler is registered before the activity starts, and the return skips
                    // the callback because the handler then runs it.
                    appStore.core.registerActivityResultHandler(666, new ProductsResolutionResultHandler(this));
                    status.startResolutionForResult(appStore.core, 666);
                    return;
                } else
                    throw new Exception("Billing error " + status.getStatusCode() + " | " + status.getStatusMessage());
            } else
                throw e;
        } catch (Throwable ee) {
            ee.printStackTrace();
            App.reportThrowable(ee);
            callback.run();
        }
    }
}
