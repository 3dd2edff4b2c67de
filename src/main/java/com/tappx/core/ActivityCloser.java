/*
 * Closes the video screen in two steps: the presenter finishes its video first, then the Android
 * activity held by the presenter is finished.
 */
package com.tappx.core;

public final class ActivityCloser {
    public final VastVideoPresenter activity;

    public ActivityCloser(VastVideoPresenter view) {
        this.activity = view;
    }

    public final void dismissActivity() {
        activity.finishVideo();
        activity.activityHolder.activity.finish();
    }
}
