/*
 * Turns the billing helper's purchase outcome into the shared setup listener's resultData, then
 * disposes the helper and answers. The sku stored on success comes from the setup listener's
 * product, not from the Purchase object.
 */
package com.lanletra;

import com.jaldatia.bazaar.billing.IabHelper;
import com.jaldatia.bazaar.billing.IabResult;
import com.jaldatia.bazaar.billing.Purchase;

class CafebazaarPurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

    final CafebazaarSetupFinishedListener setupListener;

    CafebazaarPurchaseFinishedListener(CafebazaarSetupFinishedListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        try {
            // Response 0 with purchase state 0 counts as bought. Response 0 with a null purchase
            // or any other state counts as not bought. Response 7 is treated as bought, -1005 and
            // -1002 as not bought without a report, and any other response is reported with result
            // left unset.
            if (result.getResponse() == 0) {
                if (purchase != null && purchase.getPurchaseState() == 0 /* purchased */) {
                    setupListener.resultData.result = true;
                    setupListener.resultData.data = setupListener.product.sku;
                } else {
                    setupListener.resultData.result = false;
                }
            } else if (result.getResponse() == 7) {
                setupListener.resultData.result = true;
                setupListener.resultData.data = setupListener.product.sku;
            } else if (result.getResponse() == -1005 || result.getResponse() == -1002) {
                setupListener.resultData.result = false;
            } else {
                throw new Exception("Billing error " + result.getResponse() + " " + result.getMessage());
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            App.reportThrowable(ex);
        }
        try {
            // The helper is disposed in its own try, so a dispose failure never stops
            // resultData.run().
            setupListener.helper.dispose();
        } catch (Throwable ex) {
            ex.printStackTrace();
            App.reportThrowable(ex);
        }
        setupListener.resultData.run();
    }

}
