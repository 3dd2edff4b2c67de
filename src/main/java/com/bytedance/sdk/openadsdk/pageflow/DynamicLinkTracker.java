/*
 * Reports dynamic-link page failures as "dynamic_link_track" ad events. Each public report method
 * checks its inputs and a gate on the page config, then reportEvent packs the ad's extra data and
 * the config's error code, message, duration, count and limit into a one-record TrackEventBatch
 * tagged with the event name. reportDynamicLinkTrack then looks up the action for that tag in the
 * batch and forwards only its "pag_json_data" object to the event reporter.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.event.AdEventReporter;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.ts.decision.ExtraReader;
import com.bytedance.sdk.openadsdk.track.data.JsonDataProvider;

import org.json.JSONObject;

public final class DynamicLinkTracker {

    public static void reportActivityStartFailure(AdModel model, String sourceTemplate,
                                                  PlayablePageConfig pageConfig, long timestamp) {
        // Only configs flagged as dynamic links produce this event; anything else returns
        // silently.
        if (model == null || pageConfig == null || !pageConfig.isDynamicLink()) {
            return;
        }
        reportEvent(model, sourceTemplate, pageConfig, "activity_start_failure", timestamp);
    }

    public static void reportPreActivityFallback(AdModel model, String sourceTemplate,
                                                 PlayablePageConfig pageConfig, long timestamp) {
        // Gated on fallback eligibility rather than on the dynamic-link flag.
        if (model == null || pageConfig == null || !pageConfig.isFallbackEligible()) {
            return;
        }
        reportEvent(model, sourceTemplate, pageConfig, "pre_activity_fallback", timestamp);
    }

    public static void reportSingleAdMaterialCountLoadFailure(AdModel model, String sourceTemplate,
                                                              PlayablePageConfig pageConfig, long timestamp) {
        // No config flag is checked here, so any non-null config reports.
        if (model == null || pageConfig == null) {
            return;
        }
        reportEvent(model, sourceTemplate, pageConfig, "single_ad_material_count_load_failure", timestamp);
    }

    private static void reportEvent(AdModel model, String sourceTemplate, PlayablePageConfig pageConfig,
                                    String eventTag, long timestamp) {
        TrackEventBatch batch = new TrackEventBatch();
        // A non-positive timestamp, such as 0, is replaced by the current clock time.
        batch.setTimestamp(timestamp > 0 ? timestamp : System.currentTimeMillis());
        JSONObject payload = buildPayload(model);
        batch.addRecord(new TrackEventBatch.EventRecord(
                payload,
                MaterialErrorCodes.getErrorCode(pageConfig.getItems()),
                MaterialErrorCodes.getErrorMessage(pageConfig.getItems()),
                pageConfig.getDuration(),
                pageConfig.getCount(),
                pageConfig.getLimit()
        ));
        batch.setInfo(TrackEventBatch.EventInfo.create(pageConfig, eventTag));
        // The same tag given to EventInfo is used to find the action again inside the batch.
        reportDynamicLinkTrack(model, sourceTemplate, batch, eventTag);
    }

    private static JSONObject buildPayload(AdModel model) {
        // An extra that is already a JSONObject is returned itself rather than wrapped.
        Object extra = new ExtraReader().getExtra(model);
        if (extra instanceof JSONObject) {
            return (JSONObject) extra;
        }
        JSONObject payload = new JSONObject();
        if (extra != null && extra != JSONObject.NULL) {
            try {
                // Any other non-null value is wrapped under "dynamic_link_dsl"; put can throw, for
                // example on a non-finite number, and then the error is reported while an empty
                // payload is still returned.
                payload.put("dynamic_link_dsl", extra);
            } catch (Throwable throwable) {
                ErrorReporter.report(throwable, "", "", "", 0x45, "");
            }
        }
        return payload;
    }

    public static void reportDynamicLinkTrack(AdModel model, String sourceTemplate,
                                              TrackEventBatch batch, String tag) {
        if (model == null || batch == null) {
            return;
        }
        final ActionData data = batch.findAction(tag);
        if (data == null) {
            return;
        }
        // optJSONObject yields null when the key is missing or not an object, and that null is
        // what the data provider hands out.
        final JSONObject pagJsonData = data.getPayload().optJSONObject("pag_json_data");
        // The event time is taken from the clock here, not from the batch timestamp.
        AdEventReporter.report(System.currentTimeMillis(), model, sourceTemplate, "dynamic_link_track", new JsonDataProvider() {
            @Override
            public JSONObject getData() {
                return pagJsonData;
            }
        });
    }
}
