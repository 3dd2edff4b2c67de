/*
 * Relays events from the ad object it holds to rewarded-video callbacks. The ad field is untyped.
 * The event methods cast it to ComposeAdLoader, bindAd overwrites it with a MultiRoleHolder, and
 * loadAd casts it to MultiRoleHolder and calls cancel, so which methods work depends on what was
 * stored last. For click, reward, start, close and playback failure, it follows the loader's
 * rewardedListener to another RewardedAdListener, whose ad must be a RewardedVideoAdapter, and
 * calls that adapter's listener with its sdkRequest. Shown and dismissed events go to the loader's
 * adListener instead.
 */
package com.tappx.core;

import android.os.Bundle;
import android.view.View;

import com.lanletra.MultiRoleHolder;
import com.smaato.sdk.ng.vpaid.v;

import java.util.logging.Logger;

public final class RewardedAdListener implements RewardedAdEvents, VideoControl {
    public Object ad;

    public RewardedAdListener(Object ad) {
        this.ad = ad;
    }

    /**
     * Leaves ad null; each event method and loadAd then throw NullPointerException until ad is
     * set.
     */
    public RewardedAdListener() {
    }

    @Override
    public final void destroy() {
    }

    /**
     * Always returns null; there is no view of its own.
     */
    @Override
    public final View getView() {
        return null;
    }

    @Override
    public final void bindAd(MultiRoleHolder multiRoleHolder, v actionRunnable) {
        // The action runnable is not kept, and any earlier ad reference is replaced.
        this.ad = multiRoleHolder;
    }

    @Override
    public final void onAdEvent(String str, int i, int i2, Bundle bundle) {

    }

    @Override
    public final void onAdClicked() {

        // A missing rewardedListener or a missing adapter listener skips the callback silently.
        // The inner listener's ad is not null-checked, so it must already hold an adapter.
        RewardedAdListener rewardedAdListener = (RewardedAdListener) ((ComposeAdLoader) this.ad).rewardedListener;
        if (rewardedAdListener != null) {
            RewardedVideoAdapter adapter = (RewardedVideoAdapter) rewardedAdListener.ad;
            com.tappx.sdk.android.h_2 listener = adapter.listener;
            if (listener != null) {
                listener.onRewardedVideoClicked(adapter.sdkRequest);
            }
        }
    }

    @Override
    public final void onRewardEarned() {
        RewardedAdListener rewardedAdListener = (RewardedAdListener) ((ComposeAdLoader) this.ad).rewardedListener;
        if (rewardedAdListener != null) {
            RewardedVideoAdapter adapter = (RewardedVideoAdapter) rewardedAdListener.ad;
            com.tappx.sdk.android.h_2 listener = adapter.listener;
            if (listener != null) {
                // The reward event is reported to the app as a completed rewarded video.
                listener.onRewardedVideoCompleted(adapter.sdkRequest);
            }
        }
    }

    @Override
    public final void onAdShown() {
        AdPresenter2 fella = ((ComposeAdLoader) ad).adListener;
        if (fella != null) {
            fella.onShown();
        }
    }

    @Override
    public final void onAdDismissed() {
        AdPresenter2 fella = ((ComposeAdLoader) ad).adListener;
        if (fella != null) {
            fella.onDismissed();
        }
    }

    @Override
    public final void onPlaybackFailed() {
        RewardedAdListener rewardedAdListener = (RewardedAdListener) ((ComposeAdLoader) this.ad).rewardedListener;
        if (rewardedAdListener != null) {
            RewardedVideoAdapter adapter = (RewardedVideoAdapter) rewardedAdListener.ad;
            com.tappx.sdk.android.h_2 listener = adapter.listener;
            if (listener != null) {
                listener.onRewardedVideoPlaybackFailed(adapter.sdkRequest);
            }
        }
    }

    @Override
    public final void onVideoStarted() {
        RewardedAdListener rewardedAdListener = (RewardedAdListener) ((ComposeAdLoader) this.ad).rewardedListener;
        if (rewardedAdListener != null) {
            RewardedVideoAdapter adapter = (RewardedVideoAdapter) rewardedAdListener.ad;
            com.tappx.sdk.android.h_2 listener = adapter.listener;
            if (listener != null) {
                listener.onRewardedVideoStart(adapter.sdkRequest);
            }
        }
    }

    @Override
    public final void onVideoClosed() {
        RewardedAdListener rewardedAdListener = (RewardedAdListener) ((ComposeAdLoader) this.ad).rewardedListener;
        if (rewardedAdListener != null) {
            RewardedVideoAdapter adapter = (RewardedVideoAdapter) rewardedAdListener.ad;
            com.tappx.sdk.android.h_2 listener = adapter.listener;
            if (listener != null) {
                listener.onRewardedVideoClosed(adapter.sdkRequest);
            }
        }
    }

    /**
     * Does not start a load; it cancels the held object. It throws ClassCastException if ad holds
     * a ComposeAdLoader.
     */
    @Override
    public final void loadAd() {
        Logger logger = TappxLog.logger;

        ((MultiRoleHolder) ad).cancel();
    }
}
