/*
 * Fills a SerializablePayload from a JSONObject where every key is optional. Absent or null keys,
 * and sub-objects that parse to null, leave the payload's existing fields untouched, so one
 * payload can be merged over several times. Only meta is always reassigned.
 */
package com.tappx.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigParser extends JsonParserBase {
    public final AdRendererInitializer owner;

    public ConfigParser(AdRendererInitializer owner) {
        this.owner = owner;
    }

    public static void parseConfig(SerializablePayload payload, JSONObject json) throws JSONException {
        // JSONObject.isNull is true both for a missing key and for an explicit JSON null, so
        // either case keeps the previous type.
        if (!json.isNull("b")) {
            payload.type = json.optString("b");
        }

        if (!json.isNull(JsonKeys.KEY_VALUE)) {
            payload.value = json.optString(JsonKeys.KEY_VALUE);
        }

        ProtocolSettings protocolSettings = parseSettings(json.optJSONObject(JsonKeys.KEY_PROTOCOL));
        if (protocolSettings != null) {
            payload.settings = protocolSettings;
        }

        ItemListState state = null;
        // The primary and secondary lists are built the same way: list state first, then items
        // from the nested items array. A missing object leaves the stored list as it was.
        JSONObject primary = json.optJSONObject(JsonKeys.KEY_STATE);
        if (primary != null) {
            state = new ItemListState();
            parseListState(state, primary);
            state.items = parseItems(primary.optJSONArray(JsonKeys.KEY_ITEMS));
        }

        if (state != null) {
            payload.state = state;
        }

        parseSection(json.optJSONObject(JsonKeys.KEY_META));

        ItemListState secondary = null;
        JSONObject secondaryJson = json.optJSONObject(JsonKeys.KEY_SECONDARY);
        if (secondaryJson != null) {
            secondary = new ItemListState();
            parseListState(secondary, secondaryJson);
            secondary.items = parseItems(secondaryJson.optJSONArray(JsonKeys.KEY_ITEMS));
        }

        if (secondary != null) {
            payload.secondaryList = secondary;
        }

        // Unlike the other fields, meta is assigned unconditionally with whatever parseMeta
        // returns for the whole object.
        payload.meta = parseMeta(json);
    }
}
