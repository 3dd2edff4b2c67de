// Stand-in for the AppBrain SDK entry point (com.appbrain.AppBrain): remote settings and conversion events.
package com.appbrain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppBrain {
    private static final Settings SETTINGS = new Settings();
    private static final AdvertiserService ADVERTISER = new AdvertiserService();

    private AppBrain() { }

    public static Settings getSettings() { return SETTINGS; }

    public static AdvertiserService getAdvertiserService() { return ADVERTISER; }

    /** Server settings: none arrive, so every key answers its default. */
    public static final class Settings {
        public final Map<String, String> values = new HashMap<>();
        public final List<Runnable> listeners = new ArrayList<>();

        public String get(String key, String def) {
            String v = values.get(key);
            return v != null ? v : def;
        }

        /** When settings last arrived; 0 (never) unless a test sets it. */
        public long lastUpdateTime;

        public long getLastUpdateTime() { return lastUpdateTime; }

        /** Called once settings arrive; they never do here. */
        public void addListener(Runnable listener) {
            standin.Recorder.record("appbrain", "settings listener added (settings have not arrived)");
            listeners.add(listener);
        }
    }

    public static final class AdvertiserService {
        public void sendConversionEvent(String name, int value) {
            standin.Recorder.record("appbrain", "conversion " + name + " " + value);
        }
    }
}
