/*
 * Routes TrackEvent objects to listeners that subscribed under an exact key built from the event's
 * tag and page id. It also matches events against rule segments that an AdContainer supplies.
 * register adds the listener to one list per key and returns a Subscription whose cancel removes
 * it again, while dispatch looks up the key and calls a snapshot of that list. A depth counter
 * shared by nested dispatch calls caps re-entry: past the limit, events are appended to
 * pendingEvents instead of being delivered. findMatchingRules walks the container's callbacks and
 * keeps each segment whose JSON rule fields all match the event.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.adsource.AdSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 按事件 key 精确订阅；dispatchDepth + pendingEvents 粗粒度重入保护。
 */
public final class EventDispatcher {

    /**
     * Dispatch depth at which new events are parked rather than delivered: calls entering at depth
     * 0 to 15 deliver, and a call arriving while 16 dispatches are already on the stack is queued.
     */
    private static final int MAX_DISPATCH_DEPTH = 16;

    /**
     * 事件键，equals/hashCode 基于事件的 (tag, pageId) 组合。
     */
    public static final class EventKey {
        /**
         * When built through keyOf, type holds the event tag and name holds the event page id.
         */
        private final String type;
        private final String name;

        public EventKey(String type, String name) {
            this.type = type;
            this.name = name;
        }

        /**
         * 从 TrackEvent 生成 EventKey。
         */
        public static EventKey keyOf(TrackEvent event) {
            // Public entry point; delegates to fromEvent so that every key derived from an event
            // uses the same (tag, pageId) pairing.
            return fromEvent(event);
        }

        private static EventKey fromEvent(TrackEvent event) {
            return new EventKey(event.getTag(), event.getPageId());
        }

        /**
         * Null-tolerant comparison: two nulls are equal, and null never equals a non-null string.
         */
        private static boolean equalStrings(String a, String b) {
            if (a == null) return b == null;
            return a.equals(b);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof EventKey)) return false;
            EventKey other = (EventKey) obj;
            // Both fields must match, so a key with a null type equals only another key with a
            // null type and the same name.
            return equalStrings(type, other.type)
                    && equalStrings(name, other.name);
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier combination with null fields counted as 0, which stays
            // consistent with equals so keys work in listenersByKey.
            int r = type != null ? type.hashCode() : 0;
            r = 31 * r + (name != null ? name.hashCode() : 0);
            return r;
        }
    }

    /** 监听器接口 */
    public interface EventListener {
        void onEvent(TrackEvent event);
    }

    /** 注册句柄，记录一次订阅的 key 与监听器 */
    private final class ListenerRegistration {
        /**
         * Holds a copy of the caller's key set, so later changes to that set do not alter what
         * cancel removes; null entries simply find no list.
         */
        private final Set<EventKey> keys;
        private final EventListener listener;

        private ListenerRegistration(Set<EventKey> keys, EventListener listener) {
            this.keys = new HashSet<>(keys);
            this.listener = listener;
        }

        /**
         * For each key, List.remove drops one occurrence of the listener. The key's list is
         * deleted once it is empty, and dispatch treats a missing list and an empty list alike.
         */
        private void removeListener() {
            for (EventKey key : keys) {
                List<EventListener> listeners = listenersByKey.get(key);
                if (listeners != null) {
                    listeners.remove(listener);
                    if (listeners.isEmpty()) {
                        listenersByKey.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Subscription token，注册句柄。
     */
    public static final class Subscription {
        /**
         * Null when register rejected its input; cancel then only sets the flag.
         */
        private final ListenerRegistration registration;
        /**
         * Plain field without synchronization; guards against running the removal twice.
         */
        private boolean cancelled;

        private Subscription(ListenerRegistration registration) {
            this.registration = registration;
        }

        /** 移除本次订阅关联的监听器，重复调用安全（内部受 cancelled 标志守卫） */
        public void cancel() {
            if (cancelled) return;
            cancelled = true;
            if (registration != null) {
                registration.removeListener();
            }
        }
    }

    /**
     * Key to listeners in registration order. Registering the same listener twice under one key
     * stores it twice, so it is called twice per dispatch.
     */
    private final Map<EventKey, List<EventListener>> listenersByKey = new HashMap<>();
    /**
     * Supplies the callback segments for findMatchingRules; may be null, in which case nothing
     * matches.
     */
    private final com.bytedance.sdk.openadsdk.adsource.AdContainer ruleSource;
    /**
     * Receives events that arrive at the depth limit; emptied by clear().
     */
    private final List<TrackEvent> pendingEvents = new ArrayList<>();
    /**
     * Number of dispatch calls currently on the stack, including nested calls made from listeners.
     */
    private int dispatchDepth;

    public EventDispatcher(com.bytedance.sdk.openadsdk.adsource.AdContainer ruleSource) {
        this.ruleSource = ruleSource;
    }

    /**
     * 注册精准订阅，同一个 listener 可以传入多个 key。
     */
    public Subscription register(Set<EventKey> keys, EventListener listener) {
        // A null set or listener yields an inert Subscription that registers nothing.
        if (keys == null || listener == null) {
            return new Subscription(null);
        }
        for (EventKey key : keys) {
            // Null keys are skipped here, but the registration below still receives the full set.
            if (key == null) continue;
            List<EventListener> list = listenersByKey.get(key);
            if (list == null) {
                list = new ArrayList<>();
                listenersByKey.put(key, list);
            }
            list.add(listener);
        }
        // ListenerRegistration is an inner class, so this Subscription removes from this
        // dispatcher's map when cancelled.
        return new Subscription(new ListenerRegistration(keys, listener));
    }

    /**
     * 将事件派发给该事件 key 下的监听器。
     * 深度达到 MAX_DISPATCH_DEPTH 时事件入队，不再派发。
     *
     * @return event 为 null 或因重入保护入队时 false，否则 true
     */
    public boolean dispatch(TrackEvent event) {
        if (event == null) return false;
        // The check runs before the increment, so a queued event never changes the depth.
        if (dispatchDepth >= MAX_DISPATCH_DEPTH) {
            pendingEvents.add(event);
            return false;
        }

        dispatchDepth++;
        boolean handled = false;
        try {
            EventKey key = EventKey.keyOf(event);
            List<EventListener> listeners = listenersByKey.get(key);
            if (listeners == null || listeners.isEmpty()) {
                // An event with no subscribers still counts as handled and returns true; the
                // finally block still decrements the depth.
                return true;
            }
            // 拷贝一份用于安全迭代（监听器内可能触发反注册）
            for (EventListener listener : new ArrayList<>(listeners)) {
                // Null entries in a list are skipped rather than failing the whole dispatch.
                if (listener != null) {
                    listener.onEvent(event);
                }
            }
            // Reached only when every listener has returned. An exception from a listener
            // propagates to the caller, and the finally block still restores the depth.
            handled = true;
        } finally {
            // Decrementing in finally keeps the counter balanced across both the early return and
            // thrown exceptions.
            dispatchDepth--;
        }
        return handled;
    }

    /** 释放所有监听器并重置状态 */
    public void clear() {
        // Existing Subscriptions are not notified; a later cancel finds no lists and does nothing.
        listenersByKey.clear();
        pendingEvents.clear();
        dispatchDepth = 0;
    }

    /**
     * Every key in ruleArgs must match the event's value read through MapUtils.getString, and a
     * rule value that is missing or empty matches anything. Null rule args match any event, while
     * non-null rule args with null event args fail. Example: rule args {"pageId":"p1"} against
     * extras {pageId:"p1", x:"y"} gives true, because extra event keys are ignored.
     */
    private boolean matchArgs(JSONObject ruleArgs, Map<String, Object> eventArgs) {
        if (ruleArgs == null) {
            return true;
        }
        if (eventArgs == null) {
            return false;
        }
        Iterator<String> keys = ruleArgs.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!matchValue(ruleArgs.optString(key, null), MapUtils.getString(eventArgs, key, null))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks four fields in order and stops at the first mismatch: name (or type when name is
     * absent) against the page id, protocol against the tag, pageId against the event name, then
     * args. Example: the rule {"type":"click","protocol":"topbar"} matches any event with tag
     * "topbar" and page id "click", whatever its name.
     */
    private boolean matchRule(AdSegment rule, TrackEvent event) {
        if (rule == null || rule.getRule() == null) {
            return false;
        }

        JSONObject json = rule.getRule();
        if (!matchValue(json.optString("name", json.optString("type", null)), event.getPageId())) {
            return false;
        }

        String expectProtocol = json.optString("protocol", null);
        if (!matchValue(expectProtocol, event.getTag())) {
            return false;
        }

        String pageId = json.optString("pageId", null);
        // 顶层 pageId 为空时回退到 args.pageId
        if (pageId == null || pageId.length() == 0) {
            JSONObject ruleArgs = json.optJSONObject("args");
            if (ruleArgs != null) {
                pageId = ruleArgs.optString("pageId", null);
            }
        }
        if (!matchValue(pageId, event.getEventName())) {
            return false;
        }

        return matchArgs(json.optJSONObject("args"), event.getExtras());
    }

    /** 期望值为 null 或空串时视为未配置，直接放行 */
    private boolean matchValue(String expected, String actual) {
        // The comparison is exact and case-sensitive.
        return expected == null || expected.length() == 0 || expected.equals(actual);
    }

    public List<AdSegment> findMatchingRules(TrackEvent event) {
        List<AdSegment> matched = new ArrayList<>();
        // Returns an empty list, never null, when there is no event or no rule source.
        if (event == null || ruleSource == null) {
            return matched;
        }
        List<AdSegment> callbacks = ruleSource.getCallbacks();
        // matched keeps the callbacks' order, and a segment is added each time it appears.
        for (int i = 0; i < callbacks.size(); i++) {
            AdSegment rule = callbacks.get(i);
            if (matchRule(rule, event)) {
                matched.add(rule);
            }
        }
        return matched;
    }
}
