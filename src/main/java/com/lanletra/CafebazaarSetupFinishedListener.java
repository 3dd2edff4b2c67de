/*
 * Holds the state of one purchase attempt: the product, the callback that says whether the flow
 * launched, the billing helper, and resultData for the final outcome. When setup succeeds, it
 * registers a forwarder for request code 999 before launching the purchase flow, so the activity
 * result reaches the helper.
 */
package com.lanletra;

import com.jaldatia.bazaar.billing.IabHelper;
import com.jaldatia.bazaar.billing.IabResult;

class CafebazaarSetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {

    final AppStoreCafebazaar.Product product;
    final AppStore.RunnableResult callback;
    final IabHelper helper;
    final AppStore.RunnableResultData resultData;

    CafebazaarSetupFinishedListener(AppStoreCafebazaar.Product product, AppStore.RunnableResult callback, IabHelper helper, AppStore.RunnableResultData resultData) {
        this.product = product;
        this.callback = callback;
        this.helper = helper;
        this.resultData = resultData;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        try {
            if (result.getResponse() == 0) {
                // Set to false before launching, so an exception from register or launch leaves
                // false and falls through to dispose and run.
                callback.result = false;
                product.store.core.registerActivityResultHandler(999, new CafebazaarActivityResultForwarder(this, 999));
                // The type comes from a case-sensitive prefix: "SUBS_month" launches as "subs",
                // while "pro" launches as "inapp".
                helper.launchPurchaseFlow(product.store.core, product.sku, product.sku.startsWith("SUBS_") ? "subs" : "inapp", 999, new CafebazaarPurchaseFinishedListener(this), null);
                callback.result = true;
                callback.run();
                return;
            } else if (result.getResponse() != 3) {
                throw new Exception("Billing error " + result.getResponse() + " " + result.getMessage());
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            App.reportThrowable(ex);
        }
        try {
            helper.dispose();
        } catch (Throwable ex) {
            ex.printStackTrace();
            App.reportThrowable(ex);
        }
        callback.run();
    }
}
