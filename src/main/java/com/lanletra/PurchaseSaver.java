/*
 * Runs after an ownership check and acts only when updateAvailable is Boolean.TRUE. It turns ads
 * off, saves the store id and SKU to preferences, and then calls onPurchased on the UI thread. Any
 * failure along the way is logged, not thrown, and any value other than TRUE does nothing.
 */
package com.lanletra;

import android.content.SharedPreferences;

public final class PurchaseSaver extends OwnershipState {
    public final StoreProvider store;
    public final ActivityBase activity;

    public PurchaseSaver(ActivityBase adActivity, StoreProvider billingStore) {
        this.store = billingStore;
        this.activity = adActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivityBase activity = this.activity;
        if (Boolean.TRUE.equals(this.updateAvailable)) {
            try {
                activity.setNoAds(true);
                SharedPreferences.Editor editorEdit = activity.prefs.edit();
                editorEdit.putString("purchase_store", this.store.getStoreId());
                Object result = this.updateInfo;
                // A null updateInfo is saved as an empty string, so the SKU key is always written.
                editorEdit.putString("purchase_sku", result != null ? (String) result : "");
                editorEdit.apply();
                // onPurchased runs on the UI thread, after the store name and SKU have been written.
                activity.runOnUiThread(activity::onPurchased);
            } catch (Exception e) {
                e.printStackTrace();
                App.logToCrashlytics(null, e);
            }
        }
    }
}
