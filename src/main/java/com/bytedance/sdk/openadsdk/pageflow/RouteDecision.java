/*
 * Immutable result of a routing decision: an action, the related page identity, an optional
 * reason, an optional forwarded player event and an extras map. Named factories cover the common
 * actions, and create accepts any action, substituting STAY for null.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import androidx.core.provider.d_2;

import java.util.Collections;
import java.util.Map;

/**
 * 路由决策结果实体类。
 * 封装最终页面动作、关联的页面标识、原因说明以及附加信息。
 */
public final class RouteDecision {

    private final RouteAction action;
    /**
     * Set only by forwardExisting; every other factory passes null.
     */
    private final PlayerEvent existing;
    private final String reason;
    private final PageIdentity state;
    private final Map<String, Object> extras;

    /**
     * 获取当前决策相关联的页面标识。
     * @return 返回 PageIdentity，可能为 null。
     */
    public PageIdentity getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }

    public static RouteDecision stay(PageIdentity state) {
        return new RouteDecision(RouteAction.STAY, state, null, null, null);
    }

    private RouteDecision(RouteAction action, PageIdentity state, String reason,
                          PlayerEvent existing, Map<String, Object> extras) {
        this.action = action;
        this.state = state;
        this.reason = reason;
        this.existing = existing;
        // Extras pass through copyExtras, so a null or empty map becomes an empty map and
        // getExtras never returns null.
        this.extras = copyExtras(extras);
    }

    public RouteAction getAction() {
        return action;
    }

    public static RouteDecision create(RouteAction action, PageIdentity state, String reason,
                                       Map<String, Object> extras) {
        return new RouteDecision(action == null ? RouteAction.STAY : action,
                state, reason, null, extras);
    }

    public static RouteDecision dropStale(PageIdentity state) {
        return new RouteDecision(RouteAction.DROP_STALE, state, null, null, null);
    }

    /**
     * The page identity is taken from the event's ad info, so a null event gives a null state as
     * well as a null event.
     */
    public static RouteDecision forwardExisting(PlayerEvent existing) {
        return new RouteDecision(RouteAction.FORWARD_EXISTING,
                existing == null ? null : existing.getAdInfo(), null, existing, null);
    }

    public static RouteDecision dropDuplicate(PageIdentity state) {
        return new RouteDecision(RouteAction.DROP_DUPLICATE, state, null, null, null);
    }

    /**
     * 获取该路由决策的附加信息。
     * @return 键值对容器，不为 null。
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    private static Map<String, Object> copyExtras(Map<String, Object> extras) {
        // Null and empty inputs share the immutable Collections.emptyMap(); non-empty maps go
        // through the helper.
        return extras == null || extras.isEmpty() ? Collections.<String, Object>emptyMap()
                : d_2.u(extras);
    }

    /**
     * 路由动作枚举常量
     */
    public enum RouteAction {
        STAY,
        DROP_STALE,
        DROP_DUPLICATE,
        FORWARD_EXISTING,
        REWARD_CANDIDATE,
        GOTO_DECLARED_PAGE,
        EXECUTE_SKIP,
        EXECUTE_CLOSE,
        SHOW_REWARD_GIVE_UP,
        SHOW_NATIVE_CLOSE_BACKUP,
        SAFE_CLOSE
    }
}
