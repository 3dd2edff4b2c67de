package com.lanletra;

import com.huawei.hms.ads.AdListener;

public final class AdStateListener extends AdListener
{
    public final ActivityRoot activity;

    public boolean opened;

    public final AdManager callback;

    @Override
    public final void onAdLeave() {
    }

    @Override
    public final void onAdImpression() {
    }

    public AdStateListener(AdManager activityUtils, ActivityRoot activityRoot) {
        this.activity = activityRoot;
        this.callback = activityUtils;
    }

    @Override 
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed()
    {
        this.activity.updateAdState();
        this.callback.close();
    }

    @Override 
    public final void onAdOpened() {
        if (this.opened) {
            return;
        }
        this.opened = true;
        this.activity.updateAdState();
        this.callback.shown = true;
    }
}
