// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig).
package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** No server: fetch activates nothing, so each key answers its set value or "" like an unset key. */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** Values a run or a test sets in place of the server's. */
    public static final Map<String, String> values = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public String getString(String key) {
        String v = values.get(key);
        standin.Recorder.record("remoteconfig", "get " + key);
        return v != null ? v : "";
    }

    /** Fetch and activate. */
    public void fetchAndActivate() {
        standin.Recorder.record("remoteconfig", "fetch");
    }
}
