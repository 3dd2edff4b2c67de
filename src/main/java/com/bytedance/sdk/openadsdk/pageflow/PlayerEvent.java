/*
 * Immutable record of one player or page event: an EventType, the page identity, a session id, an
 * extra string, progress and duration, and a parameter map. The create factory builds events
 * without position data. isValid reports whether an event carries what is needed to identify its
 * page and session.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import androidx.core.provider.d_2;

import java.util.Collections;
import java.util.Map;

public final class PlayerEvent {

    public enum EventType {
        VISIBLE_COMMITTED,
        PLAYABLE_SHOWN,
        PROVIDER_STATE,
        RENDER_FINISH,
        LOADING_COMPLETE,
        LOADING_HIDDEN,
        INTERACTION,
        STAY_CURRENT,
        POPUP_VISIBLE,
        POPUP_HIDDEN,
        POPUP_SHOW_FAILED,
        WEB_REQUEST_PAUSE,
        WEB_REQUEST_RESUME,
        ACTIVITY_PAUSE,
        ACTIVITY_RESUME,
        JS_REWARD,
        BACKUP_HANDOFF_STARTED,
        BACKUP_HANDOFF_COMPLETED,
        PLAY_COMPLETE,
        PLAY_ERROR,
        PLAY_TIMEOUT,
        PLAY_START_TIMEOUT,
        RENDER_ERROR,
        SKIP_REQUESTED,
        CLOSE_REQUESTED,
        BACK_REQUESTED,
        REWARD_DIALOG_CONTINUE,
        RESULT_REQUESTED,
        RESULT_ROUTE_COMMITTED,
        RESULT_ROUTE_ROLLED_BACK,
        OVERLAY_REQUESTED,
        CLICK,
        PAGE_EXIT,
        DESTROY
    }

    private final EventType eventType;
    private final PageIdentity adInfo;
    private final String sessionId;
    private final String extra;
    private final int progress;
    private final int duration;
    private final Map<String, Object> params;

    /**
     * Sets progress and duration to 0 for events that carry no playback position.
     */
    public static PlayerEvent create(
            EventType eventType,
            PageIdentity adInfo,
            String sessionId,
            String extra,
            Map<String, Object> params) {
        return new PlayerEvent(
                eventType,
                adInfo,
                sessionId,
                extra,
                0,
                0,
                params);
    }

    public PlayerEvent(EventType eventType,
            PageIdentity adInfo,
            String sessionId,
            String extra,
            int progress,
            int duration,
            Map<String, Object> params) {
        this.eventType = eventType;
        this.adInfo = adInfo;
        this.sessionId = sessionId;
        this.extra = extra;
        this.progress = progress;
        this.duration = duration;
        // The map is not stored as passed; it goes through copyParams first.
        this.params = copyParams(params);
    }

    /**
     * A null or empty map becomes Collections.emptyMap(), which is shared and rejects writes; any
     * other map is passed to d_2.u and its result is stored.
     */
    private static Map<String, Object> copyParams(Map<String, Object> src) {
        return src == null || src.isEmpty() ? Collections.emptyMap() : d_2.u(src);
    }

    public EventType getEventType() {
        return eventType;
    }

    /**
     * Needs a type, a page identity that is itself valid, and a non-empty session id. Extra,
     * progress, duration and params are not checked, so an event with progress 0 can still be
     * valid.
     */
    public boolean isValid() {
        return eventType != null
                && adInfo != null
                && adInfo.isValid()
                && sessionId != null
                && sessionId.length() > 0;
    }

    public PageIdentity getAdInfo() {
        return adInfo;
    }

    public int getProgress() {
        return progress;
    }

    public int getDuration() {
        return duration;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getExtra() {
        return extra;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
