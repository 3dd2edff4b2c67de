/*
 * Records a successful purchase for an ActivityBase. When success is TRUE it marks the activity as
 * purchased and saves the store name and SKU. It then posts an r3.c kind-24 task to the UI thread;
 * any other success value does nothing.
 */
package com.lanletra;

import android.content.SharedPreferences;

public final class PurchaseSuccessRunnable extends OwnershipState {

    public final StoreProvider purchaseInfo;

    public final ActivityBase activity;

    public PurchaseSuccessRunnable(ActivityBase activity, StoreProvider purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final ActivityBase activity = this.activity;
        if (Boolean.TRUE.equals(updateAvailable)) {
            try {
                activity.setPurchased(true);
                SharedPreferences.Editor e = activity.prefs.edit();
                e.putString("purchase_store", purchaseInfo.getStoreId());
                // A null purchaseId is saved as an empty string.
                e.putString("purchase_sku", (updateInfo == null) ? "" : (String) updateInfo);
                e.apply();

                activity.runOnUiThread(new com.google.android.play.core.hsdp.service.s(this, activity, false, (byte) 24));
            } catch (Exception e) {
                e.printStackTrace();
                App.reportException(null, e);
            }
        }
    }
}
