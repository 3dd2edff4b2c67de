/*
 * Gathers everything parsed for one ad: its render targets, segments, preflight issues, flags,
 * payloads and model data. The list members drop null additions and are exposed only as read-only
 * views, so changes go through the add and set methods. findRender matches a render target by URL.
 * hasActiveTracking reports whether any stored preflight issue is fatal.
 */
package com.bytedance.sdk.openadsdk.adsource;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.material.PreflightIssue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Parsed ad container.
 */
public final class AdContainer {
    /**
     * These three lists are final and never null. The add methods never insert null, but
     * setTrackingEvents copies whatever the given list contains.
     */
    private final List<MaterialRequest> renders = new ArrayList<>();
    private final List<AdSegment> callbacks = new ArrayList<>();
    private final List<PreflightIssue> trackingEvents = new ArrayList<>();
    private String slotId;
    private AdFlags flags;
    private FeatureFlags featureFlags;
    private NamedPayload namedPayload;
    private UniqueStringList urls;
    private String title;
    private JSONObject extrasJson;
    private AdModel adData;
    private String adType;

    public AdFlags getFlags() {
        return this.flags;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getTitle() {
        return this.title;
    }

    public void addRender(MaterialRequest request) {
        if (request != null) {
            this.renders.add(request);
        }
    }

    public void setFlags(AdFlags flags) {
        this.flags = flags;
    }

    public void addCallback(AdSegment segment) {
        if (segment != null) {
            this.callbacks.add(segment);
        }
    }

    public void setFeatureFlags(FeatureFlags featureFlags) {
        this.featureFlags = featureFlags;
    }

    public void setNamedPayload(NamedPayload namedPayload) {
        this.namedPayload = namedPayload;
    }

    public void setUrls(UniqueStringList urls) {
        this.urls = urls;
    }

    public void setExtras(JSONObject extras) {
        this.extrasJson = extras;
    }

    public void setAdData(AdModel adData) {
        this.adData = adData;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void addTrackingEvent(PreflightIssue event) {
        if (event != null) {
            this.trackingEvents.add(event);
        }
    }

    /**
     * Read-only view backed by the live list, so later addCallback calls show through it.
     */
    public List<AdSegment> getCallbacks() {
        return Collections.unmodifiableList(this.callbacks);
    }

    public AdModel getAdData() {
        return this.adData;
    }

    public List<MaterialRequest> getRenders() {
        return Collections.unmodifiableList(this.renders);
    }

    /**
     * Stops at the first fatal issue and skips null entries, which setTrackingEvents can bring in.
     * An empty list yields false.
     */
    public boolean hasActiveTracking() {
        for (int index = 0; index < trackingEvents.size(); index++) {
            PreflightIssue event = trackingEvents.get(index);
            if (event != null && event.isFatal()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the list's contents rather than the list itself, so views returned earlier by
     * getTrackingEvents see the new entries. A null argument just clears the list.
     */
    public void setTrackingEvents(List<PreflightIssue> events) {
        trackingEvents.clear();
        if (events != null) {
            trackingEvents.addAll(events);
        }
    }

    public NamedPayload getNamedPayload() {
        return this.namedPayload;
    }

    public UniqueStringList getUrls() {
        return this.urls;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the first render whose URL equals targetUrl. A null target matches nothing, not even
     * a render with a null URL.
     */
    public MaterialRequest findRender(String targetUrl) {
        for (int index = 0; index < renders.size(); index++) {
            MaterialRequest request = renders.get(index);
            if (request == null) {
                continue;
            }
            if (targetUrl != null && targetUrl.equals(request.getUrl())) {
                return request;
            }
        }
        return null;
    }

    public JSONObject getExtras() {
        return this.extrasJson;
    }

    public List<PreflightIssue> getTrackingEvents() {
        return Collections.unmodifiableList(this.trackingEvents);
    }
}
