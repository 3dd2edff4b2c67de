/*
 * Mutable holder pairing a type string with a JSON object; both start null and are read back
 * unchanged through getters.
 */
package com.bytedance.sdk.openadsdk.adsource;

import org.json.JSONObject;

/**
 * Typed JSON payload.
 */
public final class RawPayload {
    private String type;
    private JSONObject json;

    public void setType(String type) {
        this.type = type;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return this.json;
    }

    public String getType() {
        return this.type;
    }
}
