package com.lanletra;

import android.content.SharedPreferences;

public final class PurchaseSaver extends ResultRunnable {
    public final BillingStore store;
    public final ActivityBase activity;

    public PurchaseSaver(ActivityBase adActivity, BillingStore billingStore) {
        this.store = billingStore;
        this.activity = adActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivityBase activity = this.activity;
        // Acts only on a result that equals TRUE. False and null results write nothing.
        if (Boolean.TRUE.equals(this.success)) {
            try {
                activity.setNoAds(true);
                SharedPreferences.Editor editorEdit = activity.prefs.edit();
                editorEdit.putString("purchase_store", this.store.getStoreName());
                Object result = this.result;
                // A missing product id is stored as an empty string.
                editorEdit.putString("purchase_sku", result != null ? (String) result : "");
                editorEdit.apply();
                // onPurchased runs on the UI thread through kind 0, after the store name and SKU
                // have been written.
                activity.runOnUiThread(new DispatchRunnable(this, (byte) 0));
            } catch (Exception e) {
                e.printStackTrace();
                App.logToCrashlytics(null, e);
            }
        }
    }
}
