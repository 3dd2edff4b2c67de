/*
 * Static helpers that prepare an ad model and forward clicks, custom events and play-time resets
 * to the tracking classes. Each returns early on a null model and runs initTracking, initRender
 * and initReport before its own work.
 */
package com.bytedance.sdk.openadsdk.component.reward.control;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.TemplateInfo;
import com.bytedance.sdk.openadsdk.core.video.VideoCounter;
import com.bytedance.sdk.openadsdk.event.AdEventReporter;
import com.bytedance.sdk.openadsdk.monitor.click.ClickTracker;
import com.bytedance.sdk.openadsdk.monitor.exposure.ExposureTracker;

import org.json.JSONObject;

public final class RewardEventHelper {

    /**
     * Builds click parameters from the tick count and click type, records the click on the view,
     * then records an exposure for the same model.
     */
    public static void trackClick(View view, AdModel adModel, int ticCount, int clickType, String scene) {
        if (adModel == null) {
            return;
        }
        ClickTracker.ClickParams params = new ClickTracker.ClickParams(ticCount);
        params.clickType = clickType;
        adModel.initTracking();
        adModel.initRender();
        adModel.initReport();
        ClickTracker.track(view, adModel, params);
        ExposureTracker.track(adModel);
    }

    public static void trackEvent(AdModel adModel, String eventName, JSONObject extParams, JSONObject report, String sceneCode) {
        if (adModel == null) {
            return;
        }
        adModel.initTracking();
        adModel.initRender();
        adModel.initReport();
        // Only this path clears the model cache, after the three init calls and before the event
        // is reported.
        adModel.clearCache();
        AdEventReporter.report(adModel, eventName, extParams, report);
    }

    public static void resetPlayTime(AdModel adModel, String reason) {
        if (adModel == null) {
            return;
        }
        // The init calls run on every non-null path, but play time is zeroed only when both the
        // template info and its counter exist.
        TemplateInfo info = adModel.getTemplateInfo();
        if (info == null) {
            adModel.initTracking();
            adModel.initRender();
            adModel.initReport();
            return;
        }
        VideoCounter counter = info.getCounter();
        if (counter == null) {
            adModel.initTracking();
            adModel.initRender();
            adModel.initReport();
            return;
        }
        adModel.initTracking();
        adModel.initRender();
        adModel.initReport();
        counter.setPlayTime(0L);
    }
}
