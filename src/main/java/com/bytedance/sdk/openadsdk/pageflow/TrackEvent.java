/*
 * Mutable holder for one tracked page event: tag, page id, event name, extras, timestamp, duration
 * and sequence. Both factory methods fill every field through the setters, and the short form sets
 * all three numeric fields to 0. No setter validates its input.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import java.util.Map;

/**
 * 单事件记录。
 */
public final class TrackEvent {

    private String tag;
    private String pageId;
    private long timestamp;
    private long durationMs;
    private String eventName;
    private Map<String, Object> extras;
    /**
     * Nothing here enforces that sequence values are unique or increasing.
     */
    private long sequence;

    public TrackEvent() {
    }

    /**
     * Timestamp, duration and sequence all default to 0, so callers that need ordering or timing
     * must set them afterwards.
     */
    public static TrackEvent create(String tag, String pageId, String eventName, Map<String, Object> extras) {
        return create(tag, pageId, eventName, extras, 0, 0, 0);
    }

    public static TrackEvent create(String tag, String pageId, String eventName, Map<String, Object> extras,
                                    long timestamp, long durationMs, long sequence) {
        TrackEvent event = new TrackEvent();
        event.setTag(tag);
        event.setPageId(pageId);
        event.setEventName(eventName);
        event.setExtras(extras);
        event.setTimestamp(timestamp);
        event.setDurationMs(durationMs);
        event.setSequence(sequence);
        return event;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * Stores the caller's map reference as passed, null included. Later changes made by the caller
     * to that map show through getExtras.
     */
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }
}
