/*
 * Passes an activity result to a Bazaar billing object, then calls c() on it and completes the
 * flow through the callback.
 */
package com.lanletra;

import android.content.Intent;

public final class BazaarPurchaseResult extends ResultCallback{

    public final com.jaldatia.bazaar.billing.p_2 billing;
    public final PurchaseCallback2 onDone;

    public BazaarPurchaseResult(com.jaldatia.bazaar.billing.p_2 billing,
                         PurchaseCallback2 onDone) {
        this.billing = billing;
        this.onDone = onDone;
    }

    @Override
    public final void deliverResult(int requestCode, Intent resultData) {

        try {
            // A true return ends here, without calling c() or onDone. A throw is reported and
            // falls through to the cleanup below.
            if (billing.e(requestCode, resultData)) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        try {
            billing.c();
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        // onDone runs even if c() threw.
        onDone.run();
    }

}
