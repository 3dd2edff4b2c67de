/*
 * Receives the Huawei update SDK's answer for a PurchaseResultTask and acts on it on the UI thread
 * of the HuaweiBilling owner's activity. A found update fills the task's updateAvailable and
 * updateInfo, then runs the task. Any other answer, or a store error, hands the task to the
 * owner's base update check. Market install and market error callbacks are ignored.
 */
package com.lanletra;

import android.content.Intent;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

// Check Huawei updates
public final class UpdateCheckCallback implements CheckUpdateCallBack {
    public final PurchaseResultTask activity;
    public final HuaweiBilling owner;

    public UpdateCheckCallback(HuaweiBilling owner, PurchaseResultTask activity) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final void onMarketInstallInfo(Intent intent) {
    }

    @Override
    public final void onMarketStoreError(int i) {
    }

    @Override
    public final void onUpdateInfo(final Intent intent) {
        // Status 7 in the update intent means a newer version is listed in AppGallery; any other
        // answer falls back to the remote-settings check.
        this.owner.activity.runOnUiThread(() -> {
            // A null intent or a missing status extra reads as -1 and takes the fallback path.
            if (intent != null && intent.getIntExtra("status", -1) == 7) {
                this.activity.updateAvailable = Boolean.TRUE;
                // Both fields are set before run, so the task sees the update when it executes.
                this.activity.updateInfo = this.owner.createUpdateTask();
                this.activity.run();
            } else
                this.owner.checkForUpdateBase(this.activity);
        });
    }

    @Override
    public final void onUpdateStoreError(final int n) {
        this.owner.activity.runOnUiThread(() -> this.owner.checkForUpdateBase(this.activity));
    }
}
