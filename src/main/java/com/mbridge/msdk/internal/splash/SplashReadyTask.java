/*
 * Reacts to a page-ready state for one campaign on a SplashView. State 1 marks the wrapped
 * MBSplashView's page as ready and reports readiness once; any other state reports failure with
 * error 880009. The campaign and mode are fixed at construction and passed through to the owner's
 * callbacks.
 */
package com.mbridge.msdk.internal.splash;

import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.error.SdkError;
import com.mbridge.msdk.splash.view.MBSplashView;

public final class SplashReadyTask {
    public final CampaignEntity campaign;
    public final int mode;
    public final SplashView owner;

    public SplashReadyTask(SplashView splashView, CampaignEntity campaignEntity, int mode) {
        this.owner = splashView;
        this.campaign = campaignEntity;
        this.mode = mode;
    }

    public final void onReadyState(int state) {
        int mode = this.mode;
        CampaignEntity campaign = this.campaign;
        SplashView splashView = this.owner;
        if (state == 1) {
            MBSplashView mbSplashView = splashView.mbSplashView;
            // Checking h5Ready means a repeated state 1 does not report ready a second time.
            if (!mbSplashView.h5Ready) {
                mbSplashView.setH5Ready(true);
                splashView.notifyReady(mode, campaign);
                return;
            }
            return;
        }
        // Every state other than 1 fails here with the same code and message.
        SdkError sdkError = new SdkError(880009);
        sdkError.message = "readyState 2";
        splashView.notifyFailed(mode, campaign, sdkError, splashView.extraInfo);
    }
}
