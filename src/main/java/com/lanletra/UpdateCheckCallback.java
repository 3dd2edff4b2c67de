package com.lanletra;

import android.content.Intent;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

// Check Huawei updates
public final class UpdateCheckCallback implements CheckUpdateCallBack {
    public final PurchaseStateRunnable activity;
    public final HuaweiBillingStore owner;

    public UpdateCheckCallback(HuaweiBillingStore owner, PurchaseStateRunnable activity) {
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
        this.owner.activity.runOnUiThread(new com.mbridge.msdk.foundation.download.database.a_2(this, intent, this.activity,
                (byte) 19));
    }

    @Override
    public final void onUpdateStoreError(final int n) {
        this.owner.activity.runOnUiThread(new com.mbridge.msdk.internal.v7.g_2(this,
                this.activity, (byte) 16));
    }
}
