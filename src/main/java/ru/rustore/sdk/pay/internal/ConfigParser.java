/*
 * Reads the optional config object of a JSON response into a map from string keys to string
 * values, keeping the source key order. Any failure during reading goes to the tracer instead of
 * reaching the caller.
 */
package ru.rustore.sdk.pay.internal;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ConfigParser {
    public final TracerHolder tracerHolder;

    public ConfigParser(TracerHolder tracerHolder) {
        this.tracerHolder = tracerHolder;
    }

    // Falls back to an empty map and reports the error when the config cannot be read.
    public final Map parseConfig(JSONObject jsonObject) {
        // This starting value is both the result when the key is absent and the fallback when
        // reading fails.
        Object config = kotlin.collections.x.b;
        Object result;
        try {
            // A missing config key is not an error: the starting value is returned and nothing is
            // reported.
            if (!jsonObject.has("config")) {
                result = config;
            } else {
                JSONObject jsonObject2 = jsonObject.getJSONObject("config");
                Iterator<String> keys = jsonObject2.keys();
                Map linkedHashMap = new LinkedHashMap();
                while (keys.hasNext()) {
                    String configKey = keys.next();
                    // getString turns numbers and booleans into text. A JSON null makes it throw;
                    // the whole parse then falls to the catch and no partial map is returned.
                    String string = jsonObject2.getString(configKey);
                    linkedHashMap.put(configKey, string);
                }
                result = kotlin.collections.c0.g0(linkedHashMap);
            }
        } catch (Throwable throwable) {
            // The Throwable is wrapped as the result, so the check below can tell a failure apart
            // from a map.
            result = new kotlin.n_2(throwable);
        }
        Throwable exception = kotlin.o_2.p(result);
        if (exception == null) {
            config = result;
        } else {
            ru.ok.tracer.lite.crash.report.a_2.a(this.tracerHolder.tracer, exception);
        }
        return (Map) config;
    }
}
