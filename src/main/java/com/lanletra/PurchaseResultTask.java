/*
 * Applies the result of an ownership check to the activity. Mode 0 reads the inherited
 * updateAvailable and updateInfo fields: TRUE turns ads off and stores the owned sku, FALSE turns
 * ads back on and posts a UI-thread follow-up, and null changes nothing. Other modes only post a
 * different follow-up to the UI thread.
 */
package com.lanletra;

import android.content.SharedPreferences;

public final class PurchaseResultTask extends OwnershipState {
    public final byte mode;

    public final ActivityBase activity;

    public PurchaseResultTask(ActivityBase paramActivityBase, byte paramByte) {
        this.mode = paramByte;
        this.activity = paramActivityBase;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        ActivityBase activityBase = this.activity;
        switch (b) {
            case 0:
                if (Boolean.TRUE.equals(this.updateAvailable)) {
                    try {
                        activityBase.setNoAds(true);
                        SharedPreferences.Editor editor = activityBase.prefs.edit();
                        Object object = this.updateInfo;
                        // A null updateInfo is saved as an empty string, and a non-String value
                        // makes the cast throw, which the catch then reports.
                        editor.putString("purchase_sku", object != null ? (String) object : "");
                        editor.apply();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        App.reportError(null, exception);
                    }
                }
                if (Boolean.FALSE.equals(this.updateAvailable)) {
                    try {
                        activityBase.setNoAds(false);
                        activityBase.runOnUiThread(new com.google.android.play.core.hsdp.service.l_2(this, (byte) 14));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        App.reportError(null, exception);
                    }
                }
                return;
            default:
                activityBase.runOnUiThread(new com.google.android.play.core.hsdp.service.l_2(this, (byte) 17));
                return;
        }
    }
}
