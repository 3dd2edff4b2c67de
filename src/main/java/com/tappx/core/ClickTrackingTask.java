/*
 * Handles a companion ad click. It fires the presenter's tracking events and the companion's click
 * trackers at the current playback position, then opens the click URL only for a renderer whose
 * resource type index is 0 and whose click destination is 2.
 */
package com.tappx.core;

import android.content.Context;
import android.text.TextUtils;

public final class ClickTrackingTask implements TrackingAction {
    public final Context context;
    public final VastVideoPresenter tracker;
    public final CompanionAd adData;

    public ClickTrackingTask(VastVideoPresenter presenter, CompanionAd data, Context context) {
        tracker = presenter;
        adData = data;
        this.context = context;
    }

    @Override
    public final void run() {
        tracker.fireTrackingEvents();
        TrackingFirer.fire(this.adData.clickTrackers, 0, this.tracker.currentPosition, null, this.context);
        CompanionAd args = adData;
        Context args1 = context;
        CompanionRenderer renderer = args.renderer;
        String clickUrl = args.clickUrl;
        // Any other renderer combination leaves the URL null, so nothing is launched; an empty
        // click URL is skipped as well.
        String urlToLaunch = IntUtils.toZeroBased(renderer.resourceType) == 0 && 2 == renderer.clickDestination ? clickUrl : null;
        if (!TextUtils.isEmpty(urlToLaunch)) {
            UrlLauncher.launch(new UrlContext(args1), new String[]{urlToLaunch});
        }
    }
}
