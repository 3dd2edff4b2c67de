/*
 * Parses one event JSON into an EventPayload that keeps the given uuid, the name and the data map.
 * A missing name or data, or a data value that is not an object, throws JSONException, and the
 * time field is not read.
 */
package ru.rustore.sdk.metrics.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class MetricsEventParser {
    @NotNull
    public static EventPayload parse(@NotNull String uuid, @NotNull String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String name = jsonObject.getString("name");
        JSONObject jsonObjectData = jsonObject.getJSONObject("data");

        ArrayList<Pair<String, String>> nameParam = new ArrayList<>();
        Iterator<String> keys = jsonObjectData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values become text, so true becomes "true".
            String data = jsonObjectData.get(key).toString();
            nameParam.add(new Pair<>(key, data));
        }
        Map<String, String> data = MapsKt.toMap(nameParam);

        return new EventPayload(uuid,  name, data);
    }
}
