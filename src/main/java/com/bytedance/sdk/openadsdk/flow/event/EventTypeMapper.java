/*
 * Maps event types onto shorter names: video becomes ad, the three landing-page variants become
 * landingpage, aggregate_endcard becomes agg_endcard, and anything else, including null, returns
 * unchanged.
 */
package com.bytedance.sdk.openadsdk.flow.event;

public final class EventTypeMapper {
    public static String normalizeEventType(String eventType) {
        if ("video".equals(eventType)) {
            return "ad";
        }
        if ("landingpage".equals(eventType)
                || "direct_landingpage".equals(eventType)
                || "endcard_landingpage".equals(eventType)) {
            return "landingpage";
        }
        if ("aggregate_endcard".equals(eventType)) {
            return "agg_endcard";
        }
        return eventType;
    }
}
