/*
 * Applies a purchase outcome to an ActivityBase. It uses the success and purchaseId fields that
 * callers set on the PurchaseCallback before calling run(). Mode 0 records the result in the
 * activity and its preferences; every other mode only posts an r3.c kind-26 task to the UI thread.
 */
package com.lanletra;

import android.content.SharedPreferences;

public final class PurchaseStateRunnable extends PurchaseCallback {

    public final byte mode;

    public final ActivityBase activity;

    public PurchaseStateRunnable(ActivityBase activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Only an explicit TRUE counts. The purchase ID is stored as purchase_sku, and a
                // null ID is saved as "".
                if (Boolean.TRUE.equals(success)) {
                    try {
                        activity.setPurchased(true);
                        SharedPreferences.Editor e = activity.prefs.edit();
                        e.putString("purchase_sku", (purchaseId == null) ? "" : (String) purchaseId);
                        e.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                        App.reportException(null, e);
                    }
                }
                // Only an explicit FALSE clears the flag and posts the kind-23 task. A null
                // success changes nothing.
                if (Boolean.FALSE.equals(success)) {
                    try {
                        activity.setPurchased(false);
                        activity.runOnUiThread(new com.mbridge.msdk.internal.r3.c(this, (byte) 23));
                    } catch (Exception e) {
                        e.printStackTrace();
                        App.reportException(null, e);
                    }
                }
                break;
            default:
                activity.runOnUiThread(new com.mbridge.msdk.internal.r3.c(this, (byte) 26));
                break;
        }
    }
}
