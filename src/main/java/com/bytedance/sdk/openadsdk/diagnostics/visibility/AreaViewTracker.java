/*
 * Visibility tracker that needs 1000 ms of continuous visibility, polls every 100 ms or 1000 ms
 * depending on the ad's config, and tells the visibility checker whether the view counts as large.
 */
package com.bytedance.sdk.openadsdk.diagnostics.visibility;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.AdData;

public class AreaViewTracker extends ViewVisibilityTracker {

    /**
     * -1 until the view has a positive size; then 1 when width times height is at least 242500
     * pixels, otherwise 0.
     */
    private int sizeClass = -1;

    public AreaViewTracker(Integer id, View view, AdData adInfo, TrackingReporter.Listener listener) {
        super(id, view, adInfo, 1000, listener);
        classifySize(view);
    }

    private void classifySize(View view) {
        if (view != null) {
            int width = view.getWidth();
            int height = view.getHeight();


            if (width <= 0 || height <= 0) {
                return;
            }

            sizeClass = width * height >= 242500 ? 1 : 0;
        }
    }

    @Override
    public void handleEvent(int eventType) {

    }


    @Override
    public int getDelay() {
        if (adInfo != null && adInfo.hasVisibilityConfig() && adInfo.getVisibilityCheckType() == 1) {
            return 1000;
        } else {
            return 100;
        }
    }

    @Override
    public boolean checkVisible() {
        if (viewRef == null || viewRef.get() == null) {
            return false;
        }

        View view = viewRef.get();
        // A view not yet laid out reports zero size, so classification is retried on every check
        // until it succeeds.
        if (sizeClass == -1) {
            classifySize(view);
        }
        return ViewVisibilityChecker.check(view, sizeClass == 1, adInfo == null ? null : adInfo.getVisibilityRule());
    }


    @Override
    public void dispatch() {
        super.dispatch();
    }
}
