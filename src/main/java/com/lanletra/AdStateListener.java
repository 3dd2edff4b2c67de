/*
 * Forwards Huawei ad lifecycle events to the owning activity and AdManager; only open and close do
 * work. The first open refreshes the activity's ad state and marks the manager as shown, and a
 * close refreshes the state again and closes the manager.
 */
package com.lanletra;

import com.huawei.hms.ads.AdListener;

public final class AdStateListener extends AdListener
{
    public final ActivityRoot activity;

    /**
     * Makes onAdOpened act only on the first open callback; nothing here resets it.
     */
    public boolean opened;

    public final AdManager holder;

    @Override
    public final void onAdLeave() {
    }

    @Override
    public final void onAdImpression() {
    }

    public AdStateListener(AdManager holder, ActivityRoot activity) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override 
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed()
    {
        this.activity.updateAdState();
        this.holder.close();
    }

    @Override 
    public final void onAdOpened() {
        if (this.opened) {
            return;
        }
        this.opened = true;
        this.activity.updateAdState();
        this.holder.shown = true;
    }
}
