/*
 * Passes an activity result to the billing object's e method. If e returns false or throws, the
 * handler calls billing.c, logging any error from it, and then runs onResult. When e returns true,
 * neither c nor onResult is called here.
 */
package com.lanletra;

import android.content.Intent;

import com.jaldatia.bazaar.billing.p_2;

public final class BillingResultHandler extends ActivityResultCallback {
    public final p_2 billing;
    public final PurchaseFulfillmentTask onResult;

    public BillingResultHandler(p_2 billing, PurchaseFulfillmentTask onResult) {
        this.billing = billing;
        this.onResult = onResult;
    }

    @Override // com.lanletra.ActivityResultCallback
    public final void onActivityResult(int requestCode, Intent data) {
        boolean handled = false;
        try {
            handled = this.billing.e(requestCode, data);
        } catch (Throwable ex) {
            ex.printStackTrace();
            App.logError(null, ex);
        }
        if (!handled) {
            try {
                this.billing.c();
            } catch (Throwable ex2) {
                ex2.printStackTrace();
                App.logError(null, ex2);
            }
            this.onResult.run();
        }
    }
}
