/*
 * Runnable for timed updates on a video view, chosen by kind. Kind 0 flags that a delay has passed
 * and kind 1 hides the hint view. Any other kind runs a per-second countdown that ends by showing
 * the reward pop-up. The countdown reposts the view's countdownTask, so it expects to be that same
 * instance.
 */
package com.mbridge.msdk.internal.videoui;

import android.view.View;

import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.video.module.MBridgeVideoView;

public final class VideoProgressTask implements Runnable {
    public final byte kind;
    public final MBridgeVideoView view;

    public VideoProgressTask(MBridgeVideoView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        MBridgeVideoView self = this.view;
        switch (this.kind) {
            case 0:
                self.delayElapsed = true;
                return;
            case 1:
                if (self.hintView != null) {
                    self.hintView.setVisibility(View.GONE);
                }
                return;
            default: {
                // Counts down once per second, then shows the reward pop-up.
                Runnable next = this.view.countdownTask;
                int remaining = self.countdownSeconds;
                // Example: with countdownSeconds at 3 the task reposts at 3, 2 and 1, leaving 0,
                // and the fourth run shows the pop-up about three seconds after the first.
                if (remaining > 0) {
                    self.countdownSeconds = remaining - 1;
                    self.postDelayed(next, 1000L);
                } else {
                    if (self.rewardPopView != null && self.rewardPopConfig != null) {
                        try {
                            self.rewardPopView.bindConfig(self.rewardPopConfig);
                            self.rewardPopView.setVisibility(View.VISIBLE);
                            // The video is covered and paused while the pop-up shows, and
                            // rewardPopShown is set on both the view and the campaign.
                            self.setCover(true);
                            self.pauseVideo();
                            self.rewardPopShown = true;
                            if (self.campaign != null) {
                                self.campaign.rewardPopShown = true;
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            int defaultValue = Defaults.DEFAULT_VALUE;
                        }
                    }

                    // Removing the callbacks ends the countdown even when the pop-up could not be
                    // shown.
                    self.removeCallbacks(next);
                }

                return;
            }
        }
    }
}
