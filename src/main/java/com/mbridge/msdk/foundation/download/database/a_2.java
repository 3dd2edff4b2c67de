package com.mbridge.msdk.foundation.download.database;

import com.lanletra.ActivityBase;
import com.lanletra.AdPromptSink;
import com.lanletra.DialogClickListener;
import com.lanletra.RewardedAdHolder;
import com.lanletra.WorkerThread;

/**
 * The app's own UI-thread step under this name. Kind 16: "pause ads" in dialog_ads, once the
 * screen is ready (WorkerThread type 0): a rewarded ad is loaded for the dialog's action; fallback
 * runs when none fills.
 */
public final class a_2 implements Runnable {
    public final Object owner;
    public final Runnable action;
    public final com.mbridge.msdk.internal.v7.g_2 fallback;
    public final byte kind;

    public a_2(Object owner, Runnable action, com.mbridge.msdk.internal.v7.g_2 fallback, byte kind) {
        this.owner = owner;
        this.action = action;
        this.fallback = fallback;
        this.kind = kind;
    }

    @Override
    public void run() {
        ActivityBase activity = (ActivityBase) ((DialogClickListener) ((WorkerThread) owner).context).host;
        RewardedAdHolder.loadAd(activity, activity.adUnits, new AdPromptSink(activity, action, fallback));
    }
}
