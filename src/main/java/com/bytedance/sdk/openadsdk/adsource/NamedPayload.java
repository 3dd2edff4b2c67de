/*
 * Mutable holder that pairs a name with a JSON payload; both start null and are set through
 * setters.
 */
package com.bytedance.sdk.openadsdk.adsource;

import org.json.JSONObject;

/**
 * Named JSON payload.
 */
public final class NamedPayload {
    private String name;
    private JSONObject payload;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }
}
