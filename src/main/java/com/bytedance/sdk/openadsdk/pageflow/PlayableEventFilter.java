/*
 * Decides whether an action payload may run in response to a tracked event. The checks run in
 * order: a missing type, a locked emitter combined with a control action, the block list, a
 * visibility event combined with a control action, and finally the allow list. The
 * UniqueStringList supplies the allow list through getItems and the block list through getKeys.
 * Any action not explicitly allowed is rejected.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.adsource.RawPayload;
import com.bytedance.sdk.openadsdk.adsource.UniqueStringList;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 动作过滤：黑名单命中或特定状态下的页面/顶栏控制动作被拦截，
 * 其余动作须在允许列表中才放行。
 */
public final class PlayableEventFilter {
    /**
     * Page and top-bar control actions; these are rejected while the emitter is locked or when the
     * triggering event concerns visibility.
     */
    private static final Set<String> BLOCKED_ACTIONS = new HashSet<>(Arrays.asList(
            "page.goto", "page.close", "page.change_play_status",
            "page.mute", "page.unmute",
            "topbar.change_countdown_status", "topbar.mute", "topbar.unmute"));
    private final UniqueStringList filterList;

    public PlayableEventFilter(UniqueStringList filterList) {
        this.filterList = filterList;
    }

    private boolean isAllowed(String actionType) {
        // Without a filter list nothing is allowed, so shouldDispatch rejects every payload.
        if (filterList == null) return false;
        List<String> keys = filterList.getItems();
        return keys != null && keys.contains(actionType);
    }

    private boolean isBlocked(String actionType) {
        if (filterList == null) return false;
        List<String> blockKeys = filterList.getKeys();
        return blockKeys != null && blockKeys.contains(actionType);
    }

    /**
     * 过滤入口。
     *
     * @param payload   当前动作 payload
     * @param rule      当前事件
     * @param emitter  当前 emitter；其状态为 true 时拦截页面/顶栏控制动作
     */
    public boolean shouldDispatch(RawPayload payload,
                                  TrackEvent rule,
                                  EventTracker emitter) {
        if (payload == null || payload.getType() == null) {
            return false;
        }
        // A locked emitter blocks only the control actions; other types continue to the remaining
        // checks.
        if (emitter != null && emitter.isActionLocked()
                && BLOCKED_ACTIONS.contains(payload.getType())) {
            return false;
        }

        // The block list is checked before the allow list, so a type present in both lists is
        // rejected.
        if (isBlocked(payload.getType())) {
            return false;
        }
        // 可见性类事件触发时不执行页面/顶栏控制动作
        if (isVisibilityEvent(rule) && BLOCKED_ACTIONS.contains(payload.getType())) {
            return false;
        }

        // Default deny. For example, "page.goto" triggered by a page.visible event is rejected
        // even when allowed, but passes from any other event when it appears in the allow list.
        return isAllowed(payload.getType());
    }

    /** topbar 的 sound/close 点击，或 page.visible / page.invisible 事件 */
    private boolean isVisibilityEvent(TrackEvent trackEvent) {
        if (trackEvent == null) {
            return false;
        }
        // A top-bar click returns from this branch, so only the sound and close values count and
        // the page.visible check is skipped.
        if ("topbar".equals(trackEvent.getTag()) && "click".equals(trackEvent.getPageId())) {
            String value = MapUtils.getString(trackEvent.getExtras(), "value", null);
            return "sound".equals(value) || "close".equals(value);
        }

        return "page.visible".equals(trackEvent.getPageId())
                || "page.invisible".equals(trackEvent.getPageId());
    }
}
