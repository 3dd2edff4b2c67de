/*
 * Turns preflight results and runtime drops into tagged ActionData sent to the AdHost sink. Each
 * public method builds a small JSON payload through putSafely and passes it to emit, which does
 * nothing when no sink was given.
 */
package com.bytedance.sdk.openadsdk.material;

import com.bytedance.sdk.openadsdk.adsource.RawPayload;
import com.bytedance.sdk.openadsdk.pageflow.ActionData;
import com.bytedance.sdk.openadsdk.pageflow.AdHost;
import com.bytedance.sdk.openadsdk.pageflow.TrackEvent;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreflightReporter {
    private final AdHost eventSink;

    public PreflightReporter(AdHost eventSink) {
        this.eventSink = eventSink;
    }

    public void reportPreflight(List<PreflightIssue> issues) {
        // A missing sink, or a null or empty list, emits nothing.
        if (this.eventSink == null || issues == null || issues.isEmpty()) {
            return;
        }
        // Sends only the issue count, not the codes or details.
        emit("dynamic_link_preflight", buildCountPayload("count", issues.size()));
    }

    public void reportActionDrop(RawPayload action, TrackEvent event, String reason) {
        JSONObject data = new JSONObject();
        putSafely(data, "reason", reason);
        putSafely(data, "action", action == null ? null : action.getType());
        // The event's getPageId value goes under "event" and its getEventName value under
        // "pageId", as in reportRuntimeDrop.
        putSafely(data, "event", event == null ? null : event.getPageId());
        putSafely(data, "pageId", event == null ? null : event.getEventName());
        emit("dynamic_link_action_drop", data);
    }

    public void reportRuntimeDrop(TrackEvent event, String reason) {
        JSONObject data = new JSONObject();
        putSafely(data, "reason", reason);
        putSafely(data, "event", event == null ? null : event.getPageId());
        putSafely(data, "pageId", event == null ? null : event.getEventName());
        emit("dynamic_link_runtime_drop", data);
    }

    private JSONObject buildCountPayload(String key, int value) {
        JSONObject o = new JSONObject();
        putSafely(o, key, Integer.valueOf(value));
        return o;
    }

    private void emit(String tag, JSONObject extras) {
        if (this.eventSink == null) {
            return;
        }
        ActionData data = new ActionData();
        data.setTag(tag);
        data.setExtras(extras);
        this.eventSink.dispatchAction(data);
    }

    private void putSafely(JSONObject root, String key, Object value) {
        // A JSONException is passed to ErrorReporter and the key is left unset, so building a
        // payload never throws.
        try {
            root.put(key, value);
        } catch (JSONException e) {
            ErrorReporter.report(e, "", "", "", 80, "");
        }
    }
}
