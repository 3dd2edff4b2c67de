/*
 * Keeps a LoadState snapshot as one JSON string in preferences and reads it back. setStats caches
 * the snapshot in memory and writes it out. getStats returns the cached snapshot when one is set.
 * Otherwise it parses the stored string through ConfigParser, and it falls back to a zeroed
 * LoadState when nothing is stored or parsing fails.
 */
package com.tappx.core;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatsStore {
    public final Preferences prefs;
    /**
     * In-memory copy, set only by setStats; while it is null, each getStats call reads preferences
     * again.
     */
    public LoadState stats = null;

    public final LoadState getStats() {
        if (this.stats != null) {
            return this.stats;
        }
        String statsJson = this.prefs.getString("fmbsFqoQ9gayIMOwwSQk", null);
        if (statsJson != null) {
            try {
                // A parse failure is printed and falls through to the default snapshot instead of
                // propagating.
                return ConfigParser.parseConfig(statsJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Default for a first run or unreadable data: zero retries and times, no label or message.
        LoadState stats = new LoadState();
        stats.retryCount = 0;
        stats.startTime = 0L;
        stats.endTime = 0L;
        stats.label = null;
        stats.message = null;
        return stats;
    }

    public StatsStore(Preferences preferences, ConfigParser configParser) {
        this.prefs = preferences;
    }

    public final void setStats(LoadState loadState) {
        this.stats = loadState;
        Preferences preferences = this.prefs;
        PreferencesEditor editor = new PreferencesEditor(preferences, preferences.sharedPreferences.edit());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ConfigParser.RETRY_COUNT_KEY, loadState.retryCount);
            // startTime is stored divided by ConfigParser.TIMEOUT_MS, while endTime is stored as
            // is.
            jsonObject.put(ConfigParser.START_TIME_KEY, loadState.startTime / ConfigParser.TIMEOUT_MS);
            jsonObject.put(ConfigParser.END_TIME_KEY, loadState.endTime);
            JSONObject details = new JSONObject();
            details.put(ConfigParser.LABEL_KEY, loadState.label);
            details.put(ConfigParser.MESSAGE_KEY, loadState.message);
            jsonObject.put(ConfigParser.DETAILS_KEY, details);
            JSONObject statusCounts = new JSONObject();
            // Each HTTP status bucket becomes one entry of a nested object, keyed by a fixed
            // string per enum ordinal, so an ordinal-3 entry is written under cd_408.
            for (Map.Entry<HttpStatusCode, RequestCount> entry : loadState.extras.entrySet()) {
                String key = null;
                // Keys follow the declaration order of HttpStatusCode
                switch (entry.getKey().ordinal()) {
                    case 0:
                        key = "cd_200";
                        break;
                    case 1:
                        key = "cd_204";
                        break;
                    case 2:
                        key = "cd_400";
                        break;
                    case 3:
                        key = "cd_408";
                        break;
                    case 4:
                        key = "cd_500";
                        break;
                    case 5:
                        key = "cd_502";
                        break;
                    case 6:
                        key = "cd_503";
                        break;
                    case 7:
                        key = "cd_certificado";
                        break;
                    case 8:
                        key = "cd_default";
                        break;
                }
                statusCounts.put(key, ConfigParser.toJson(entry.getValue()));
            }
            jsonObject.put(ConfigParser.STATUS_COUNTS_KEY, statusCounts);
        } catch (JSONException e) {
        }
        // This runs even after a JSONException, so the stored string then holds only the fields
        // put before the failure.
        editor.putString("fmbsFqoQ9gayIMOwwSQk", jsonObject.toString()).apply();
    }
}
