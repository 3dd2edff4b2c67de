/*
 * Records a successful purchase for an ActivityBase. When success is TRUE it marks the activity as
 * purchased and saves the store name and SKU. It then posts an r3.c kind-24 task to the UI thread;
 * any other success value does nothing.
 */
package com.lanletra;

import android.content.SharedPreferences;

public final class PurchaseSuccessRunnable extends PurchaseCallback {

    public final AppStore purchaseInfo;

    public final ActivityBase activity;

    public PurchaseSuccessRunnable(ActivityBase activity, AppStore purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final ActivityBase activity = this.activity;
        if (Boolean.TRUE.equals(success)) {
            try {
                activity.setPurchased(true);
                SharedPreferences.Editor e = activity.prefs.edit();
                e.putString("purchase_store", purchaseInfo.getStoreName());
                // A null purchaseId is saved as an empty string.
                e.putString("purchase_sku", (purchaseId == null) ? "" : (String) purchaseId);
                e.apply();

                activity.runOnUiThread(new com.mbridge.msdk.internal.r3.c(this, (byte) 24));
            } catch (Exception e) {
                e.printStackTrace();
                App.reportException(null, e);
            }
        }
    }
}
