/*
 * Finishes the feedback activity when its timer ends, but only if AdFeedbackActivity.a reports
 * true for it; ticks do nothing.
 */
package com.smaato.sdk.ng.contentinfo;

import com.smaato.sdk.ng.vpaid.helpers.SimpleTimer;

public final class AdFeedbackTimerListener implements SimpleTimer.Listener {
    public final AdFeedbackActivity activity;

    public AdFeedbackTimerListener(AdFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        AdFeedbackActivity adFeedbackActivity = this.activity;
        if (AdFeedbackActivity.a(adFeedbackActivity)) {
            adFeedbackActivity.finish();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
