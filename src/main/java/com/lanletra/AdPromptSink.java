package com.lanletra;

/**
 * Where a rewarded load ends ("pause ads" in dialog_ads): onLoadResult gets the loaded ad, or null when none
 * filled. A loaded ad is shown; the reward pauses ads and the action goes on. With no ad, or when
 * it fails, the fallback runs instead.
 */
public final class AdPromptSink {
    public final ActivityRoot activity;
    /** The action the dialog was shown for. */
    public final Runnable action;
    /** Runs in place of the ad (com.mbridge.msdk.internal.v7.g_2 kind 8). */
    public final Runnable fallback;
    public boolean done;
    public boolean rewarded;

    public AdPromptSink(ActivityRoot activity, Runnable action, Runnable fallback) {
        this.activity = activity;
        this.action = action;
        this.fallback = fallback;
    }

    public void onLoadResult(RewardedAdHolder holder) {
        // Only the first answer acts; a later ad is only freed.
        if (done) {
            if (holder != null)
                holder.destroyAds();
            return;
        }
        done = true;
        if (activity.closing)
            return;
        if (holder != null) {
            try {
                activity.hideProgress();
                holder.showAd(activity, new com.mbridge.msdk.internal.q7.b_2(this, action, (byte) 12),
                        new androidx.emoji2.text.n_2((byte) 20),
                        new com.mbridge.msdk.internal.v7.g_2(this, fallback, (byte) 9));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                App.reportError(null, e);
            }
        }
        fallback.run();
    }
}
