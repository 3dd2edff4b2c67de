/*
 * Runnable that makes one deferred update on a native end-card view, chosen by the kind byte given
 * at construction. Kind 0 reveals the content, hides the loading view and records the campaign for
 * feedback. Kinds 1 and 2 start the same click path, and any other kind unlocks and shows the
 * close button.
 */
package com.mbridge.msdk.internal.videoui;

import android.view.View;

import com.mbridge.msdk.internal.feedback.FeedbackConfigHolder;
import com.mbridge.msdk.internal.feedback.FeedbackConfigStore;
import com.mbridge.msdk.video.module.MBridgeNativeEndCardView;

public final class EndCardUpdateTask implements Runnable {
    public final byte kind;
    public final MBridgeNativeEndCardView view;

    public EndCardUpdateTask(MBridgeNativeEndCardView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        MBridgeNativeEndCardView self = this.view;
        switch (this.kind) {
            case 0:
                // The padding and fade-in run only when animation is allowed and displayMode is
                // not 2; the content is made visible in either case.
                if (self.contentView != null && self.campaign != null && !self.campaign.disableAnimation && self.campaign.displayMode != 2) {
                    self.contentView.setPadding(self.contentPaddingLeft, self.contentPaddingTop, self.contentPaddingRight, self.contentPaddingBottom);
                    self.contentView.startAnimation(self.fadeInAnimation);
                }
                if (self.contentView != null) {
                    self.contentView.setVisibility(View.VISIBLE);
                }
                // closeViewAllowed is set by the default kind, so this reveal waits until that
                // task has run.
                if (self.closeView != null && self.closeView.getVisibility() != View.VISIBLE && self.closeViewAllowed) {
                    self.closeView.setVisibility(View.VISIBLE);
                }
                if (self.campaign != null) {
                    self.campaign.unitId = self.unitId;
                    // The campaign's unitId is set first, then the campaign is stored in the
                    // feedback config keyed by unitId plus "_2", which is created if absent.
                    FeedbackConfigHolder.instance.getOrCreateConfig(self.unitId + "_2").campaign = self.campaign;
                }
                FeedbackConfigHolder.instance.getClass();
                FeedbackConfigStore.ensureReady();
                if (self.loadingView != null) {
                    self.loadingView.setVisibility(View.GONE);
                }
                return;
            case 1:
                // Assumes campaign is non-null; click type 2 and source 1 are written before
                // handleClick runs.
                self.campaign.clickType = 2;
                self.campaign.clickSource = 1;
                MBridgeNativeEndCardView.handleClick(self, 2);
                return;
            case 2:
                self.campaign.clickType = 2;
                self.campaign.clickSource = 1;
                MBridgeNativeEndCardView.handleClick(self, 2);
                return;
            default:
                self.closeViewAllowed = true;
                if (self.closeView != null) {
                    self.closeView.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
