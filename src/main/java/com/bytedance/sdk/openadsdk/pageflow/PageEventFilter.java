/*
 * Decides whether a page event may pass by joining a protocol and an action into "protocol:action"
 * and looking that key up in a fixed, unmodifiable set. Structured events, JSON events and raw
 * pairs all end in isAllowedEventName, so they share one rule. A null or empty part rejects the
 * event. getPageIdFromJson separately reads the page id from the top level of a JSON event or from
 * its args object.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * 事件白名单：按 protocol:name 判断事件是否允许通过。
 */
public final class PageEventFilter {

    // 不可变集合
    private static final Set<String> allowedEvents = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(
                    // UI 事件
                    "topbar:click",
                    "timer:tick",
                    "timer:finish",
                    "page:notify_change",
                    "page:page.notify_change",
                    "page:visible",
                    "page:page.visible",
                    "page:invisible",
                    "page:page.invisible",
                    "page:finish",
                    "page:page.finish",
                    "dialog:change",
                    "dialog:show",
                    "dialog:dismiss",
                    // 宿主生命周期事件
                    "host:lifecycle_change",
                    "host:pause",
                    "host:resume",
                    "host:stop",
                    "host:start",
                    "host:restart",
                    "host:back",
                    "host:attached_to_window",
                    "host:window_focus",
                    // 广告渲染事件
                    "ad:render_change",
                    // JS 请求事件，仅放行播放控制协议（play_control）
                    "jsb:play_control"
            ))
    );

    /**
     * 从结构化事件判断是否在白名单内。
     */
    public static boolean isAllowedEvent(TrackEvent event) {
        if (event == null) return false;
        // The event's tag is used as the protocol and its page id as the action, so tag "page"
        // with page id "visible" matches "page:visible".
        return isAllowedEventName(event.getTag(), event.getPageId());
    }

    /**
     * 从 JSON 判断是否在白名单内。
     */
    public static boolean isAllowedJsonEvent(JSONObject json) {
        if (json == null) return false;
        // With a null fallback, optString yields null when the key is absent, which the name check
        // then rejects.
        final String protocol = json.optString("protocol", null);
        // "name" wins; "type" is read only when "name" is absent, so
        // {"protocol":"host","type":"pause"} becomes "host:pause" and passes.
        final String action = json.optString("name", json.optString("type", null));
        return isAllowedEventName(protocol, action);
    }

    /**
     * 从 JSON 解析事件所属 pageId。
     */
    public static String getPageIdFromJson(JSONObject json) {
        if (json == null) return null;
        final String pageId = json.optString("pageId", null);
        // A top-level pageId counts only if non-empty; an empty string falls through to
        // args.pageId.
        if (pageId != null && pageId.length() > 0)
            return pageId;
        final JSONObject args = json.optJSONObject("args");
        if (args == null) return null;
        // The nested value is returned without a length check, so it may be null or empty.
        return args.optString("pageId", null);
    }

    /**
     * 判定 protocol+action 二元组是否在白名单内。
     */
    public static boolean isAllowedEventName(String protocol, String action) {
        // Empty parts are rejected before the key is built, so keys such as "host:" or ":pause"
        // are never looked up.
        if (protocol == null || protocol.length() <= 0)
            return false;
        if (action == null || action.length() <= 0)
            return false;
        // The match is exact and case-sensitive; for the "jsb" protocol only "jsb:play_control" is
        // listed.
        return allowedEvents.contains(new StringBuilder(protocol).append(':').append(action).toString());
    }
}
